/*
 * Click listener that asks its LocationListCallback owner to retry each time the view is clicked.
 */
package app.ui;

import android.view.View;

final class RetryClickListener2 implements View.OnClickListener {
    private LocationListCallback owner;

    RetryClickListener2(LocationListCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View paramView) {
        this.owner.retry();
    }
}
