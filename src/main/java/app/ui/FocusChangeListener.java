/*
 * A focus-change callback built around one ProductPlusWebHolder, whose handler takes no action on
 * focus changes.
 */
package app.ui;

import android.view.View;

final class FocusChangeListener implements View.OnFocusChangeListener {

    private ProductPlusWebHolder holder;

    FocusChangeListener(ProductPlusWebHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
    }
}
