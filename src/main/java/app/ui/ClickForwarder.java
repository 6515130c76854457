/*
 * Click handler that forwards any click to LoginFragment.submitCellPhone.
 */
package app.ui;

import android.view.View;

final class ClickForwarder
    implements android.view.View.OnClickListener
{
    private LoginFragment owner;

    ClickForwarder(LoginFragment ownerFragment)
    {
        owner = ownerFragment;
    }

    public final void onClick(View view)
    {
        owner.submitCellPhone();
    }
}
