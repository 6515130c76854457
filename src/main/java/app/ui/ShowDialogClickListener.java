/*
 * Opens a confirm dialog for clearing the browse history: OK runs ClearBrowseHistoryListener, and
 * Cancel has no listener.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {

    final BrowseHistoryFragment fragment;

    ShowDialogClickListener(BrowseHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AlertDialogFragment.AlertDialogBuilder factory = new AlertDialogFragment.AlertDialogBuilder(fragment.getActivity());
        String title = factory.activity.getString(R.string.dialog_clear);
        factory.title = title;
        String message = factory.activity.getString(R.string.dialog_clear_message);
        factory.message = message;
        // Takes this object, so the listener can reach the fragment's adapter and empty view
        // through the fragment field.
        DialogInterface.OnClickListener listener = new ClearBrowseHistoryListener(this);
        String text = factory.activity.getString(R.string.ok);
        factory.positiveText = text;
        factory.positiveListener = listener;
        String text2 = factory.activity.getString(R.string.cancel);
        factory.negativeText = text2;
        factory.negativeListener = null;
        factory.show2();
    }
}
