/*
 * Holds the side-bar navigator passed to its constructor, but its click callback takes no action
 * for any button.
 */
package app.ui;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
    private SideBarAdapter.SideBarNavigator listener;

    DialogClickListener(SideBarAdapter.SideBarNavigator listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
