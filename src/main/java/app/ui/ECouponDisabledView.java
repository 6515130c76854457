/*
 * A coupon row variant with its own layout for the status label: ECouponItemView sets the
 * inherited expiryText, and this class shows, hides and recolors it through the three hooks.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public final class ECouponDisabledView
		extends ECouponItemView
{
	public ECouponDisabledView(Context context)
	{
		super(context);
	}

	public ECouponDisabledView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ECouponDisabledView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected final View createContentView()
	{
		LayoutInflater inflater = LayoutInflater.from(getContext());

		// With attachToRoot true, the layout's children are added to this view and inflate returns
		// this view itself, so bindContentView searches this view for the ids.
		return inflater.inflate(R.layout.e_coupon_item_disabled, this, true);
	}

	@Override
	protected final void showStatusView()
	{
		this.expiryText.setVisibility(VISIBLE);
	}

	@Override
	protected final void hideStatusView()
	{
		// INVISIBLE rather than GONE keeps the label's space in the layout, so the row is laid out
		// the same whether or not the status shows.
		this.expiryText.setVisibility(INVISIBLE);
	}

	@Override
	protected final void applyGrayStyle()
	{
		// Replaces the text color that bindContentView tinted; bindDetail calls this on every
		// bind, before it shows or hides the label.
		this.expiryText.setTextColor(Color.parseColor("#999999"));
	}
}
