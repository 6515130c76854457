/*
 * Reacts to a click on an account row only while the holder's view is not visible, and branches on
 * the code of the current login provider. The first provider checked opens the password-change
 * fragment through a TargetActivityLaunch. Facebook and third-party logins instead get an alert
 * with their own message and one button handled by DismissClickListener9. Any other provider does
 * nothing.
 */
package app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

final class AccountTypeClickListener implements View.OnClickListener {
    private ActionListAdapter.ActionHolder holder;

    AccountTypeClickListener(ActionListAdapter.ActionHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The guard reads the holder's view: while it is shown, the click is ignored entirely.
        boolean isVisible = this.holder.view.getVisibility() == View.VISIBLE;
        if (isVisible) {
            return;
        }
        boolean isOwner = LoginManager2.getInstance().getLoginType().code == LoginProvider.Torlanix.code;
        if (isOwner) {
            FragmentActivity activity = this.holder.activity;
            // Launch command for the password-change fragment, with a redirect action, enter and
            // exit animations and an empty extras bundle.
            TargetActivityLaunch command = new TargetActivityLaunch();
            command.targetClass = ChangePasswordFragment.class;
            command.action = "com.torlanix.CONTENT_REDIRECT";
            command.enterAnim = 2130968606;
            command.exitAnim = 2130968605;
            command.extras = new Bundle();
            command.launch(activity);
            return;
        }
        boolean isFacebook = LoginManager2.getInstance().getLoginType().code == LoginProvider.Facebook.code;
        if (isFacebook) {
            new AlertDialog.Builder(this.holder.activity).setMessage(this.holder.activity.getString(2131231229)).setPositiveButton(this.holder.activity.getString(2131231180), new DismissClickListener9(this)).show();
            return;
        }
        boolean aBoolean = LoginManager2.getInstance().getLoginType().code == LoginProvider.ThirdParty.code;
        if (aBoolean) {
            new AlertDialog.Builder(this.holder.activity).setMessage(this.holder.activity.getString(2131231236)).setPositiveButton(this.holder.activity.getString(2131231180), new DismissClickListener9(this)).show();

        }
    }
}
