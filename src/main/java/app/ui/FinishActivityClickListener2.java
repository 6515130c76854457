/*
 * Dialog button handler that finishes the activity hosting the given MemberInfoFragment, whichever
 * button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

final class FinishActivityClickListener2 implements DialogInterface.OnClickListener {
    private MemberInfoFragment fragment;

    FinishActivityClickListener2(MemberInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.getActivity().finish();
    }
}
