/*
 * On click, opens store details for the row item captured at construction. The store is put as a
 * Parcelable under "o2oStore", and a NavigationTarget aimed at ShopDetailFragment, with the
 * redirect action and two animation resources, is launched from the callbacks' listener activity.
 * With null callbacks the click does nothing.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.torlanix.data.model.newo2o.LocationListDataList;

/**
 * 跳到店家詳細資訊的 Fragment。
 *
 */
final class StoreItemClickListener
    implements View.OnClickListener {

    private LocationListViewHolder.LocationItemViewHolder holder;
    private LocationListAdapter.LocationListCallbacks listener;
    private LocationListDataList item;

    StoreItemClickListener(LocationListViewHolder.LocationItemViewHolder
                               holder, LocationListAdapter.LocationListCallbacks listener,
                           LocationListDataList item) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (this.listener != null) {
            LocationListAdapter.LocationListCallbacks callbacks = this.listener;
            LocationListDataList store = this.item;
            // The activity is read at click time, not when the row was bound.
            FragmentActivity activity = callbacks.listener.getActivity();
            Bundle bundle = new Bundle();
            bundle.putParcelable("o2oStore", store);
            NavigationTarget launcher = new NavigationTarget();
            launcher.targetClass = ShopDetailFragment.class;
            launcher.action = "com.torlanix.CONTENT_REDIRECT";
            launcher.enterAnim = 2130968606;
            launcher.exitAnim = 2130968605;
            launcher.arguments = bundle;
            launcher.launch(activity);
        }
    }
}
