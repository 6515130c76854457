/*
 * Dialog button handler that sends one request through its owner. The request combines the GUID
 * saved in shared preferences (null if none was saved), the type given at construction, an empty
 * string and the newrefereelogin flag, and it is the same whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    private OwnerActivity fragment;
    private int type;

    LoginDialogClickListener(OwnerActivity fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.sendRequest(AppCheckHelper.createGuidLocationRequest(fragment.getActivity().getSharedPreferences("com.torlanix.shared.preference", 0).getString("com.torlanix.app.guid", null), type, "", PreferenceHelper2.PreferenceStore.getBoolean("newrefereelogin", fragment.preferenceStore.preferences)));
    }
}
