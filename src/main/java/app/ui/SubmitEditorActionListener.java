/*
 * Treats the keyboard Done action as a submit by calling the fragment's checkMemberStatus.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SubmitEditorActionListener implements TextView.OnEditorActionListener {

    private LoginFragment fragment;

    SubmitEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            this.fragment.checkMemberStatus();
            return true;
        }

        // Returning false for other actions lets the default handling, such as moving focus, carry
        // on.
        return false;
    }
}
