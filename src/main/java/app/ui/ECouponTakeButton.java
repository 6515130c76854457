package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;

/**
 * Take button for one coupon. The coupon type chooses a state object, and that state decides the
 * look and the click action.
 */
public class ECouponTakeButton extends RelativeLayout implements View.OnClickListener
{
	public Button button;
	public ECouponDetail detail;
	public ECouponState state;

	private ECouponTakeListener listener;

	public ECouponTakeButton(Context context)
	{
		super(context);
		initView();

	}

	public ECouponTakeButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	public ECouponTakeButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView();
	}

	private void initView()
	{
		View rootView = inflate(this.getContext(), 2130903121, null);
		this.button = (Button) rootView.findViewById(2131689741);
		this.button.setText("\u6211\u8981\u9818\u53d6  ");
		this.button.setTextColor(Color.WHITE);
		this.button.setOnClickListener(this);
		TintUtils.setCheckableButtonBackground(this.button);
		this.button.setTextColor(Color.WHITE);
		// The button starts disabled. Only applyState enables it, once setup supplies a detail.
		this.button.setEnabled(false);
		addView(rootView);
	}

	public void setup(ECouponDetail detail)
	{
		this.detail = detail;
		// With a null detail, no state is set. A later click with a listener and a login would
		// then hit a null state.
		if (this.detail != null)
		{
			new ECouponListFilter();

			// The card-type check runs first, so a card type always uses NormalState whatever its
			// TypeDef text. TypeDef must be non-null for the comparisons that follow.
			if (ECouponListFilter.isCardType(detail.TypeDef))
			{
				this.state = new NormalState(detail);
			}
			else if (detail.TypeDef.toLowerCase().equals("firstdownload"))
			{
				this.state = new FirstDownloadState(detail);
			}
			else if (detail.TypeDef.toLowerCase().equals("code"))
			{
				this.state = new HiddenState(detail);
			}
			else
			{
				this.state = new NormalState(detail);
			}
			this.state.applyButtonState(button);
		}
	}

	public void setOnECouponTakeButtonClickListener(ECouponTakeListener l)
	{
		this.listener = l;
	}

	@Override
	public void onClick(View v)
	{

		if (listener != null)
		{
			// Check authentication.
			boolean isLoggedIn = AppComponents.getInstance(getContext()).dataStore.preferences.getString("com.torlanix.cookie.auth", null) != null;
			if (isLoggedIn)
			{
				AnalyticsTracker.sendEvent("ui_action", "btn_press", "領取一般券");
				state.onTakeClick(listener);
			}
			else
			{
				listener.onLoginRequired();
			}
		}
	}

	/**
	 * Disables the button only for first-download coupons. Other states are left unchanged.
	 */
	public void setInvalidate()
	{
		if (this.state instanceof FirstDownloadState)
		{
			Button button = this.button;
			button.setText(2131230994);
			button.getBackground().setLevel(1);
			button.setTextColor(-6710887);
			button.setEnabled(false);
		}
	}

	/**
	 * Action to be performed when a specific ECoupon take button is clicked.
	 */
	public abstract static class ECouponState
	{
		ECouponDetail detail;

		public ECouponState(ECouponDetail detail)
		{
			this.detail = detail;
		}

		/**
		 * Shows the button as disabled because the coupon is sold out.
		 * @param button Instance of the button to be adjusted.
		 */
		protected static void setSoldOutStyle(Button button)
		{
			button.setEnabled(false);
			button.getBackground().setLevel(1); // alternate background sold out
			button.getContext();
			button.setText("\u6298\u50f9\u5238\u5df2\u88ab\u9818\u5b8c");
			button.setTextColor(-6710887);
		}

		protected static void setClaimedStyle(Button button)
		{
			button.setEnabled(false);
			button.getBackground().setLevel(1); // alternate background claimed
			button.getContext();
			button.setText("\u5df2\u9818\u53d6");
			button.setTextColor(-6710887);
		}

		/**
		 * Set the button state to represent this current ECoupon take button.
		 * @param button Button to be adjusted.
		 */
		abstract void applyButtonState(Button button);

		/**
		 * Set the button state to represent the status of the ECoupon.
		 * @param button Button to be adjusted.
		 * @param status Status of the ECoupon, or null.
		 */
		public abstract void applyState(Button button, ECouponMemberECouponStatusList status);

		/**
		 * Handles the event when the take button is clicked.
		 * @param listener Listener to notify.
		 */
		abstract void onTakeClick(ECouponTakeListener listener);
	}

	/**
	 * Contains simple handler methods that delegate the task of 
	 * responding to user actions to other parts of the program.
	 */
	public static interface ECouponTakeListener
	{
		/**
		 * User clicked on the take button but is not logged in.
		 */
		void onLoginRequired();

		/**
		 * User clicked on an ECoupon take button.
		 * @param detail ECoupon object about to be taken.
		 */
		void onTake(ECouponDetail detail);

		/**
		 * User clicked on a first-download ECoupon take button.
		 * @param detail ECoupon object about to be taken.
		 */
		void onFirstDownloadTake(ECouponDetail detail);
	}

	final static class FirstDownloadState extends ECouponTakeButton.ECouponState
	{
		public FirstDownloadState(ECouponDetail detail)
		{
			super(detail);
		}

		@Override
		final void applyButtonState(Button button)
		{
			TintUtils.setAltCheckableButtonBackground(button);
			applyState(button, null);
		}

		@Override
		public final void applyState(Button button, ECouponMemberECouponStatusList status)
		{
			button.setEnabled(true);
			// Branches are checked in order: expired, then claimed, then sold out, then device
			// already picked, then outside the register period. Only the first match applies, and
			// the button stays enabled if none match.
			long programEndMillis = detail.EndDateTime.getTimeLong();
			if (System.currentTimeMillis() > programEndMillis)
			{
				// The coupon is expired
				button.setVisibility(View.GONE);
			}
			else if (status != null && status.HasNormalCoupon)
			{
				// The coupon is claimed
				setClaimedStyle(button);
			}
			else if (detail.CouponTotalCount == 0)
			{
				// The coupon is sold out
				setSoldOutStyle(button);
			}
			else if (new ECouponCache(button.getContext()).preferences.getBoolean("com.ecoupon.is.firstdownload.picked", false))
			{
				// The coupon is already redeemed if the device record exists.
				button.setText(2131230994);
				button.getBackground().setLevel(1); // alternate background sold out
				button.setTextColor(-6710887);
				button.setEnabled(false);
			}
			else
			{
				// The shared instance is created lazily before first use.
				if (AppMigration.instance == null)
				{
					AppMigration.instance = new AppMigration();
				}
				if (!PreferenceHelper.isWithinPeriod(AppMigration.instance.getRegisterDate(), detail))
				{
					// The register date is outside the coupon's period
					button.setText(2131230994);
					button.getBackground().setLevel(1); // alternate background sold out
					button.setTextColor(-6710887);
					button.setEnabled(false);
				}
			}
		}

		@Override
		final void onTakeClick(ECouponTakeListener listener)
		{
			if (listener != null)
			{
				listener.onFirstDownloadTake(this.detail);
			}
		}
	}

	/**
	 * Coupons of type "code" are never shown with a take button and ignore clicks.
	 */
	final static class HiddenState extends ECouponTakeButton.ECouponState
	{
		public HiddenState(ECouponDetail detail)
		{
			super(detail);
		}

		@Override
		final void applyButtonState(Button button)
		{
			button.setVisibility(View.GONE);
		}

		@Override
		public final void applyState(Button button, ECouponMemberECouponStatusList status)
		{
			// The button should always be hidden.
			button.setVisibility(View.GONE);
		}

		@Override
		final void onTakeClick(ECouponTakeListener listener)
		{
			// Do nothing.
		}
	}

	final static class NormalState extends ECouponTakeButton.ECouponState
	{
		public NormalState(ECouponDetail detail)
		{
			super(detail);
		}

		@Override
		final void applyButtonState(Button button)
		{
			TintUtils.setCheckableButtonBackground(button);
			applyState(button, null);
		}

		@Override
		public final void applyState(Button button, ECouponMemberECouponStatusList status)
		{
			// Enabled by default. Only expired, claimed or sold-out status changes that below.
			button.setEnabled(true);
			long programEndMillis = detail.EndDateTime.getTimeLong();
			if (System.currentTimeMillis() > programEndMillis)
			{
				// The coupon is expired
				button.setVisibility(View.GONE);
			}
			else if (status != null && status.HasNormalCoupon)
			{
				// The coupon is claimed
				setClaimedStyle(button);
			}
			else if (detail.CouponTotalCount == 0)
			{
				// The coupon is sold out
				setSoldOutStyle(button);
			}
		}

		@Override
		final void onTakeClick(ECouponTakeListener listener)
		{
			if (listener != null)
			{
				listener.onTake(this.detail);
			}
		}
	}
}
