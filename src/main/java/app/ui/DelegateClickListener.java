/*
 * Forwards clicks to the ECouponViewHolder's listener. It reads the field at click time, so a
 * listener set later still receives clicks, and nothing happens while the field is null.
 */
package app.ui;

import android.view.View;

final class DelegateClickListener implements View.OnClickListener {
    private ECouponViewHolder owner;


    DelegateClickListener(ECouponViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View itemView) {
        if (this.owner.listener != null) {
            this.owner.listener.onItemClick(itemView);
        }
    }
}
