/*
 * Click handler whose onClick does nothing, so the view it is set on ignores clicks.
 */
package app.ui;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

    private LoginActivity view;

    EmptyClickListener(LoginActivity loginactivity) {
        view = loginactivity;
    }

    @Override
    public final void onClick(View view) {

    }
}
