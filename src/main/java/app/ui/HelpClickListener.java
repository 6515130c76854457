package app.ui;

import android.view.View;

final class HelpClickListener implements View.OnClickListener {
    private BaseActivity activity;

    HelpClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Shows the alpha alert; the stored activity is not used.
        AlertHelper.showAlphaAlert();
    }
}
