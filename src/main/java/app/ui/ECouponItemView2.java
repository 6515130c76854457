package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;

/**
 * Base coupon row view. Subclasses create and bind the content, and this class formats the count
 * and price labels.
 */
public abstract class ECouponItemView2 extends RelativeLayout
{
	/**
	 * Threshold for counts and prices. Counts at or above it display as "1000+", and prices at or
	 * above it use the smaller text size.
	 */
	private static int maxCount = 1000;
	protected ImageView imageView;
	protected TextView nameText;
	protected TextView descText;
	protected TextView countText;
	protected TextView priceText;
	protected TextView dateText;
	protected TextView expiryText;
	protected TextView valueText;
	ECouponDetail detail; // current data
	private ECouponListFilter statusHelper;

	public ECouponItemView2(Context context)
	{
		super(context);
	}

	public ECouponItemView2(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ECouponItemView2(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Update the UI with available data. Call this for every view recycle.
	 * @param item ECoupon detail that you expect the view to display.
	 * @param status Status of the above ECoupon Detail. Can be null if not needed.
	 */
	public void setup(ECouponDetail item, ECouponMemberECouponStatusList status)
	{
		this.detail = item;
		// A new filter is created on every setup call.
		statusHelper = new ECouponListFilter();

		// Create content if this view has no children.
		if (this.getChildCount() == 0)
		{
			View content = createContentView();
			bindContentView(content);
		}

		// Bind the data.
		bindDetail(item, status);
	}

	/**
	 * Same as {@link #setup(ECouponDetail, ECouponMemberECouponStatusList)} without a status.
	 * @param item ECoupon detail that you expect the view to display.
	 */
	public void setup(ECouponDetail item)
	{

		setup(item, null);
	}

	/**
	 * Create the contents of the item view.
	 * @return The created view content.
	 */
	protected abstract View createContentView();

	/**
	 * Bind the created content to this view.
	 * @param content The view created by {@link #createContentView}
	 */
	protected abstract void bindContentView(View content);

	/**
	 * Bind the detail object to the view.
	 * @param detail The ECoupon data to bind to the UI.
	 * @param status The ECoupon status to bind to the UI.
	 */
	protected abstract void bindDetail(ECouponDetail detail, ECouponMemberECouponStatusList status);

	/**
	 * Counts from 1 to 999 show the exact number. Zero has its own text. Counts of 1000 or more,
	 * and negative counts, show "1000+".
	 */
	final CharSequence formatCountLabel(int count)
	{
		CharSequence result;
		// set label status
		if (count < maxCount && count > 0)
		{
			result = formatRemainingCount(count);
		}
		else
		{
			if (count == 0)
			{
				result = "\u5df2\u88ab\u9818\u53d6\u4e00\u7a7a";
			}
			else
			{
				result = String.format("\u9084\u5269 %1$s \u5f35", new StringBuilder().append(maxCount).append("+").toString());
			}
		}
		return result;
	}

	private CharSequence formatRemainingCount(int count)
	{
		CharSequence remainingCountStyled;
		// Card-type coupons get plain text. Other types get the number colored within a prefix and
		// suffix.
		if (ECouponListFilter.isCardType(detail.TypeDef))
		{
			remainingCountStyled = String.format("\u9084\u5269 %1$s \u5f35", count);
		}
		else
		{
			SuffixText styledCount = new SuffixText(" \u5f35",
					new PrefixText("\u9084\u5269 ",
							new ColoredText(
									new PlainText(String.valueOf(count)),
									-1059328)));

			remainingCountStyled = styledCount.getText();
		}
		return remainingCountStyled;
	}

	/**
	 * A utility function that formats the price value. Pay attention to 
	 * the case when the value passed is equal to or greater than 1000.
	 * @param value price value to be formatted
	 * @return price
	 */
	static CharSequence formatPriceLabel(double value)
	{
		Resources r = TorlanixApplication.getAppResources();
		SizedText stylePadding;
		// Values of 1000 and above use size 45 instead of 60, keeping longer numbers inside the
		// label.
		if (value >= maxCount)
		{
			stylePadding = new SizedText(new PlainText(r.getString(2131231573, value)), 45);
		}
		else
		{
			stylePadding = new SizedText(new PlainText(r.getString(2131231573, value)), 60);
		}
		BoldSpannableItem schemeHeader = new BoldSpannableItem(stylePadding);
		CharSequence finalTemplate = new PrefixText("$", schemeHeader).getText();
		return finalTemplate;
	}
}
