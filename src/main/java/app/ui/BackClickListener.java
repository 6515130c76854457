/*
 * Handles a click on a sale page by first setting the activity's mask view background to
 * transparent, then handing control to the activity's onBackPressed, in that order.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

/**
 * Clears the mask background and goes back when pressed.
 */
final class BackClickListener implements View.OnClickListener {

    private SalePageActivity activity;

    BackClickListener(SalePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View maskView = this.activity.maskView;
        this.activity.getResources();
        maskView.setBackgroundColor(Color.TRANSPARENT);
        this.activity.onBackPressed();
    }
}
