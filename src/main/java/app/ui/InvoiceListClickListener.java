package app.ui;

import android.os.Bundle;
import android.view.View;

/**
 * The member zone's invoices row: opens the member's invoice list page (InvoiceListFragment) only
 * while the row's cover is hidden, as the orders row does.
 */
final class InvoiceListClickListener implements View.OnClickListener {
    private ActionListAdapter.ActionHolder holder;

    InvoiceListClickListener(ActionListAdapter.ActionHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // A visible container is the shown cover and makes the tap do nothing; GONE or INVISIBLE
        // opens the list.
        boolean hidden = (holder.container.getVisibility() != View.VISIBLE);
        if (hidden) CategoryTreeFragment.Router.createClassRedirect(InvoiceListFragment.class, new Bundle()).launch(holder.activity);
    }
}
