package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.data.model.newo2o.LocationListRoot;

import java.util.ArrayList;

/**
 * The shop's store list (O2O): asks for the device location, then for the stores near it
 * (request 1301), and shows them with their distance. Without location services the list is asked
 * for without coordinates, after offering to open the location settings.
 */
public class LocationListCallback extends BaseRequestFragment2 implements LocationHelper.LocationCallback {

    static final String ARG_SHOP_ID = "com.torlanix.o2oshop.shoplist.ShopId";
    static final String EXTRA_LOCATION_LIST = "com.torlanix.extra.dotnet.locationList";

    private int shopId;
    private RecyclerView recyclerView;
    private View progressBar;
    private View retryView;
    private LocationListAdapter adapter;
    private LocationHelper locationHelper;
    private Location location;
    private boolean loaded;

    public static LocationListCallback newInstance(int shopId) {
        LocationListCallback fragment = new LocationListCallback();
        Bundle args = new Bundle();
        args.putInt(ARG_SHOP_ID, shopId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The side bar and the home tab open the list without a shop id: the app's own shop then.
        Bundle args = getArguments();
        this.shopId = args != null && args.containsKey(ARG_SHOP_ID)
                ? args.getInt(ARG_SHOP_ID) : ApiConfig.getConfig().shopId;
        this.locationHelper = LocationHelper.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_list, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.progressBar = view.findViewById(R.id.progress);
        this.retryView = view.findViewById(R.id.location_list_retry);
        view.findViewById(R.id.button_retry).setOnClickListener(new RetryClickListener2(this));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        this.adapter = new LocationListAdapter(getActivity(), new LocationListAdapter.LocationListCallbacks(this));
        this.recyclerView.setAdapter(this.adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.loaded) {
            return;
        }
        if (this.locationHelper.isLocationAvailable()) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.locationHelper.listener = this;
            this.locationHelper.requestLocationUpdates();
            // A fix already known is used at once; a fresh one reloads the list when it comes.
            if (this.locationHelper.lastLocation != null) {
                loadLocations(this.locationHelper.lastLocation);
            }
        } else {
            loadLocations(null);
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.connection_location_off_title)
                    .setMessage(R.string.connection_location_off_message)
                    .setPositiveButton(android.R.string.ok, new ConfirmClickListener2(this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    @Override
    public void onDestroyView() {
        if (this.locationHelper.listener == this) {
            this.locationHelper.listener = null;
            this.locationHelper.removeLocationUpdates();
        }
        super.onDestroyView();
    }

    @Override
    public void onLocationUpdated(Location location) {
        this.locationHelper.removeLocationUpdates();
        this.locationHelper.listener = null;
        if (isAdded()) {
            loadLocations(location);
        }
    }

    @Override
    public void onLocationFailed() {
        this.locationHelper.listener = null;
        if (isAdded() && !this.loaded) {
            loadLocations(null);
        }
    }

    /**
     * Asks again for the list (retry button), near the last known location if any.
     */
    void retry() {
        this.retryView.setVisibility(View.GONE);
        loadLocations(this.location);
    }

    /**
     * The "location is off" dialog's confirm: opens the system location settings.
     */
    void openLocationSettings() {
        if (getActivity() != null) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    private void loadLocations(Location location) {
        this.location = location;
        this.progressBar.setVisibility(View.VISIBLE);
        String latitude = location != null ? String.valueOf(location.getLatitude()) : null;
        String longitude = location != null ? String.valueOf(location.getLongitude()) : null;
        onRequestReady(AppCheckHelper.createNearbyShopRequest(this.shopId, latitude, longitude));
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        if (!this.pendingRequests.contains(request)) {
            return;
        }
        this.pendingRequests.remove(request);
        if (request.getRequestType() != 1301 || !isAdded()) {
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        LocationListRoot root = resultData != null ? (LocationListRoot) resultData.getParcelable(EXTRA_LOCATION_LIST) : null;
        if (root == null || root.getDatum() == null) {
            this.retryView.setVisibility(View.VISIBLE);
            return;
        }
        this.loaded = true;
        ArrayList<LocationListDataList> stores = root.getDatum().getLists();
        this.adapter.items.clear();
        if (stores == null || stores.isEmpty()) {
            // One placeholder row of type 1 shows the empty state.
            LocationListDataList empty = new LocationListDataList();
            empty.setType(1);
            this.adapter.items.add(empty);
        } else {
            this.adapter.items.addAll(stores);
        }
        this.adapter.location = this.location;
        this.adapter.locationAvailable = this.location != null;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        super.onRequestConnectionError(request, statusCode);
        showRetry();
    }

    @Override
    public void onRequestDataError(Request request) {
        super.onRequestDataError(request);
        showRetry();
    }

    private void showRetry() {
        if (isAdded() && this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
            this.retryView.setVisibility(View.VISIBLE);
        }
    }
}
