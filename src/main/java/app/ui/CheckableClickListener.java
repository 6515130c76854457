/*
 * Click handler for a checkable coupon row. It flips the checked state in both the adapter's item
 * and the visible checkbox, then runs the holder's own click handling.
 */
package app.ui;

import android.view.View;

final class CheckableClickListener implements View.OnClickListener
{
	private CouponListAdapter2.CheckableHolder holder;
	private CouponListAdapter2 adapter;

	CheckableClickListener(final CouponListAdapter2.CheckableHolder holder, final CouponListAdapter2 adapter)
	{
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view)
	{
		final boolean isChecked = this.holder.checkBox.isChecked();
		this.adapter.items.get(this.holder.getPosition()).setChecked(!isChecked);
		this.holder.checkBox.setChecked(!isChecked);
		// Delegating last means the item's action runs after its checked flag has already been
		// updated.
		this.holder.onClick(view);
	}

}
