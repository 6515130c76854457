/*
 * Passes a left-arrow tap to the title bar's click strategy as a step back; the strategy is read
 * at click time, and null is ignored.
 */
package app.ui;

import android.view.View;

// custom used left arrow on click listener
final class LeftArrowClickListener implements View.OnClickListener {

    private RelativeTitleBar owner;

    LeftArrowClickListener(RelativeTitleBar b) {
        owner = b;
    }

    @Override
    public final void onClick(View v) {
        if(owner.clickStrategy != null)
            owner.clickStrategy.showPrevious();
    }

}
