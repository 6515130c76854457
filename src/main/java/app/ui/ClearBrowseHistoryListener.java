/*
 * Clears the browse history when the dialog's confirm button is pressed. It empties the stored
 * record, empties the list shown by the fragment and reveals the fragment's empty view.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.torlanix.category.newcategory.SalePageCategoryAdapter;

final class ClearBrowseHistoryListener implements DialogInterface.OnClickListener {

    private ShowDialogClickListener parent;

    ClearBrowseHistoryListener(ShowDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentActivity activity = parent.fragment.getActivity();
        SharedPreferences preferences = activity.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();
        // commit writes synchronously, so the stored record is already empty before the on-screen
        // list is cleared.
        editor.putString("com.torlanix.browse.record", "").commit();
        SalePageCategoryAdapter adapter = parent.fragment.adapter;
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        parent.fragment.emptyView.setVisibility(View.VISIBLE);
    }

}
