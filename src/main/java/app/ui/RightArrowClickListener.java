package app.ui;

import android.view.View;

// custom used right arrow on click listener
final class RightArrowClickListener implements View.OnClickListener {

    /**
     * Reads the owner's current strategy on every click.
     */
    private RelativeTitleBar owner;

    RightArrowClickListener(RelativeTitleBar b) {
        owner = b;
    }

    @Override
    public final void onClick(View v) {
        // Ignored while no strategy is set.
        if(owner.clickStrategy != null)
            owner.clickStrategy.showNext();
    }

}
