/*
 * A dialog button handler that closes the activity hosting the given MemberInfoFragment, whichever
 * button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class FinishActivityClickListener implements DialogInterface.OnClickListener {
    private MemberInfoFragment fragment;

    FinishActivityClickListener(MemberInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.getActivity().finish();
    }
}
