package app.ui;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The member zone's log-out row: asks first; confirming signs the member out (LogoutClickListener2).
 */
final class LogoutPromptClickListener implements View.OnClickListener {

    private Fragment fragment;

    LogoutPromptClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(this.fragment.getActivity())
                .setMessage("\u78ba\u5b9a\u8981\u767b\u51fa\u55ce\uff1f")
                .setPositiveButton("\u78ba\u8a8d", new LogoutClickListener2(this.fragment))
                .setNegativeButton("\u53d6\u6d88", null)
                .show();
    }
}
