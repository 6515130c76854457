/*
 * Turns a click on any view into a back press on the target given at construction.
 */
package app.ui;

import android.view.View;

final class BackClickListener3 implements View.OnClickListener {
    private BackPressable target;

    BackClickListener3(BackPressable target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.onBackPressed();
    }
}
