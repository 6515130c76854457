package app.ui;

import android.view.View;

/**
 * The category tree dialog's close button: it dismisses the dialog.
 */
final class CategoryTreeCloseListener implements View.OnClickListener {
    private CategoryTreeDialog owner;

    CategoryTreeCloseListener(CategoryTreeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CategoryTreeDialog.dismissDialog();
    }
}
