/*
 * Click handler that toggles masking of the password field in ConfirmDialogHost's edit layout. It
 * first logs an analytics event, but only when shared config is present.
 */
package app.ui;

import android.view.View;

final class PasswordMaskToggleListener implements View.OnClickListener
{
	private ConfirmDialogHost owner;

	PasswordMaskToggleListener(ConfirmDialogHost confirmDialogHost)
	{
		this.owner = confirmDialogHost;
	}

	@Override
	public final void onClick(View v)
	{
		SharedConfigHolder sharedConfigHolder = ConfirmDialogHost.getSharedConfig();
		String confirmdialog = this.owner.getString(2131231058);
		String action = this.owner.getString(2131231055);
		String alltime = this.owner.getString(2131231086);
		if (sharedConfigHolder.config != null)
		{
			AnalyticsTracker.sendEvent(confirmdialog, action, alltime);
		}
		AnimatedEditLayout animatedEditLayout = owner.editLayout;
		// An inputType of 129 or 19 counts as masked, so the mask is removed; any other value
		// applies the mask, and each click flips the state.
		if ((animatedEditLayout.inputType == 129 || animatedEditLayout.inputType == 19) ? true : false)
		{
			this.owner.editLayout.setTextNoMask();
		}
		else
		{
			this.owner.editLayout.setTextMask();
		}
	}
}
