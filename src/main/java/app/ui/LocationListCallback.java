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
import android.widget.ExpandableListView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.newo2o.CityAreaListRoot;
import com.torlanix.data.model.newo2o.LocationListByCityRoot;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.data.model.newo2o.LocationListRoot;
import com.torlanix.event.NewStoreTreeEvent;

import java.util.ArrayList;
import java.util.Collections;

import de.greenrobot.event.EventBus;

/**
 * The shop's store list (O2O): asks for the device location, then for the stores near it
 * (request 1301), and shows them with their distance. Without location services the list is asked
 * for without coordinates, after offering to open the location settings. The city and area tree
 * (request 11004, StoreTreeAdapter) picks the stores of a city (11001) or an area (11002) instead,
 * nearest first from the device's location when it is known; its first entry is the nearby list.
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
    private ExpandableListView storeTree;
    private StoreTreeAdapter storeTreeAdapter;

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
        this.storeTree = (ExpandableListView) view.findViewById(R.id.store_tree);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.loaded) {
            return;
        }
        Request cityAreas = new Request(11004);
        cityAreas.put("shopId", Integer.toString(this.shopId));
        cityAreas.setMemoryCacheEnabled(true);
        onRequestReady(cityAreas);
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
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A store-tree pick: the nearby list (type 0), a city's stores (1) or an area's (2). The oversea
     * entry (3) has no list operation in the app, so it asks for nothing.
     */
    public void onEventMainThread(NewStoreTreeEvent event) {
        int id = event.getMap().get("com.torlanix.storetree.store_id");
        int type = event.getMap().get("com.torlanix.storetree.store_type");
        if (type == 0) {
            loadLocations(this.location);
        } else if (type == 1) {
            this.progressBar.setVisibility(View.VISIBLE);
            onRequestReady(AppCheckHelper.createCityShopListRequest(this.shopId, id, 0));
        } else if (type == 2) {
            this.progressBar.setVisibility(View.VISIBLE);
            onRequestReady(AppCheckHelper.createAreaShopListRequest(this.shopId, id, 0));
        }
    }

    @Override
    public void onDestroyView() {
        if (this.locationHelper.listener == this) {
            this.locationHelper.listener = null;
            this.locationHelper.removeLocationUpdates();
        }
        this.loaded = false;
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
        if (!isAdded()) {
            return;
        }
        if (request.getRequestType() == 11004) {
            showStoreTree(resultData != null ? (CityAreaListRoot) resultData.getParcelable("com.torlanix.extra.cityarea.list") : null);
            return;
        }
        if (request.getRequestType() == 11001 || request.getRequestType() == 11002) {
            this.progressBar.setVisibility(View.GONE);
            LocationListByCityRoot byCity = resultData != null ? (LocationListByCityRoot) resultData.getParcelable(
                    request.getRequestType() == 11001 ? "com.torlanix.location.list.bycity" : "com.torlanix.extra.location.list.byarea") : null;
            if (byCity == null || byCity.getDatum() == null) {
                this.retryView.setVisibility(View.VISIBLE);
                return;
            }
            ArrayList<LocationListDataList> stores = byCity.getDatum().getLists();
            // Nearest first from the device's location, when it is known.
            if (stores != null && this.location != null) {
                this.adapter.loader = new LocationDistanceComparator();
                this.adapter.loader.setOrigin(this.location.getLatitude(), this.location.getLongitude());
                Collections.sort(stores, this.adapter.loader);
            }
            showStores(stores);
            return;
        }
        if (request.getRequestType() != 1301) {
            return;
        }
        this.progressBar.setVisibility(View.GONE);
        LocationListRoot root = resultData != null ? (LocationListRoot) resultData.getParcelable(EXTRA_LOCATION_LIST) : null;
        if (root == null || root.getDatum() == null) {
            this.retryView.setVisibility(View.VISIBLE);
            return;
        }
        showStores(root.getDatum().getLists());
    }

    /**
     * The city and area tree above the list, its nearby entry chosen until another is picked.
     */
    private void showStoreTree(CityAreaListRoot root) {
        if (root == null || root.getCityAreaListData() == null || root.getCityAreaListData().getLists() == null) {
            return;
        }
        this.storeTreeAdapter = new StoreTreeAdapter(getActivity(), root, 0, 0);
        this.storeTreeAdapter.inflater = LayoutInflater.from(getActivity());
        this.storeTreeAdapter.listView = this.storeTree;
        this.storeTree.setAdapter(this.storeTreeAdapter);
        this.storeTree.setVisibility(View.VISIBLE);
    }

    private void showStores(ArrayList<LocationListDataList> stores) {
        this.loaded = true;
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
