package app.ui;

import android.view.View;

final class HelpClickListener implements View.OnClickListener {
    private BaseActivity activity;

    HelpClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The alpha-build alert (AlertHelper.showAlphaAlert, no context) is stripped from this
        // build, as the other debug hooks are; the stored activity is not used.
    }
}
