/*
 * Click handler on a phone-verify fragment. It sends an analytics event when shared config is
 * loaded, hides the soft keyboard for the phone input, and, only if the button container is gone,
 * slides it upward over 550 ms and hides the countdown text.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;

final class SearchPanelHideListener implements View.OnClickListener
{
	final PhoneVerifyFragment2 owner;

	SearchPanelHideListener(PhoneVerifyFragment2 o)
	{
		owner = o;
	}

	@Override
	public final void onClick(View view)
	{
		SharedConfigHolder configHolder = SharedConfigHolder.getInstance();

		String category = this.owner.getString(R.string.verify_input_phone_analytics_category);
		String action = this.owner.getString(R.string.verify_input_phone_analytics_action);
		String label = this.owner.getString(R.string.verify_input_phone_analytics_label);

		// The analytics event is sent only once the shared config has been loaded; the rest of the
		// click runs either way.
		if (configHolder.config != null)
		{
			AnalyticsTracker.sendEvent(category, action, label);
		}

		Context context = this.owner.hostActivity;
		View editText = this.owner.phoneInput;
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);

		// A container that is already visible or invisible is left alone, so repeated clicks do
		// not restart the slide.
		if (this.owner.buttonContainer.getVisibility() == View.GONE)
		{
			// translationY runs from the fragment view's height to minus the container's height;
			// with a view 800px tall and a container 120px tall it moves from 800 to -120.
			ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.owner.buttonContainer, "translationY", new float[] {
					this.owner.getView().getHeight(), -this.owner.buttonContainer.getHeight() });
			objectAnimator.addListener(new AnimatorStartListener(this));
			objectAnimator.setInterpolator(new DecelerateInterpolator());
			objectAnimator.setDuration(550L);
			objectAnimator.start();
			// INVISIBLE keeps the countdown's space in the layout, unlike GONE.
			this.owner.countdownText.setVisibility(View.INVISIBLE);
		}
	}
}
