/*
 * Builds the referee form in code: a store spinner, a single-choice employee list with a header
 * row, and a confirm button. Requests go through sendRequest into pendingRequests. The store list
 * reply fills locations, a location fix re-sorts the stores by distance, and each store selection
 * requests that store's employees when the employee column is shown. On confirm, the choice is
 * sent directly if an employee row is checked; otherwise it is sent after a confirmation dialog.
 * locations and the spinner adapter must stay in the same order, because a position in one indexes
 * the other.
 */
package app.ui;

import android.app.AlertDialog;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.referee.RefereeEmployeeList;
import com.torlanix.data.model.referee.RefereeEmployeeListInfo;
import com.torlanix.data.model.referee.RefereeInsert;
import com.torlanix.data.model.referee.RefereeLocationList;
import com.torlanix.data.model.referee.RefereeLocationListInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The referee (worker) page: the member names the store, and when the shop shows the employee
 * column also the employee, that referred them. Stores come from request 9001 (nearest first once
 * a location is known), employees of the chosen store from 9002, and the choice is sent as 9003
 * with the device guid and the stored "newrefereelogin" flag. A saved referee is kept as
 * "newrefereeStore"/"newrefereeName", which the side bar then shows instead of this page.
 * Opened by the side bar's referee row and, after the referee setting (9000), by the router's
 * worker page (argument "com.torlanix.isshow.worker").
 */
public class OwnerActivity extends BaseRequestFragment2 implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    public static final String ARG_SHOW_WORKER = "com.torlanix.isshow.worker";

    /**
     * Holds the preferences that store the saved referee and the login flag sent with 9003.
     */
    PreferenceHelper2.PreferenceStore preferenceStore;
    private boolean showWorker;
    /**
     * Kept in spinner order: every reload or sort is followed by showLocations, so a spinner
     * position indexes this list.
     */
    private final ArrayList<RefereeLocationListInfo> locations = new ArrayList<RefereeLocationListInfo>();
    /**
     * Position 0 is the header row, so real employees start at index 1.
     */
    private final ArrayList<RefereeEmployeeListInfo> employees = new ArrayList<RefereeEmployeeListInfo>();
    private ArrayAdapter<String> locationAdapter;
    private RefereeEmployeeAdapter employeeAdapter;
    private Spinner locationSpinner;
    private ListView employeeList;
    private LocationHelper locationHelper;
    private Location myLocation;
    /**
     * The store whose employees were last shown. It is zero until the first 9002 reply.
     */
    private int staffLocationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferenceStore = PreferenceHelper2.create(TorlanixApplication.getInstance());
        Bundle args = getArguments();
        // Without arguments, the employee column is hidden.
        this.showWorker = args != null && args.getBoolean(ARG_SHOW_WORKER, false);
        this.locationHelper = LocationHelper.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView locationLabel = new TextView(getActivity());
        locationLabel.setText("\u63a8\u85a6\u9580\u5e02");
        root.addView(locationLabel);

        this.locationSpinner = new Spinner(getActivity());
        this.locationAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item) {
            // The store's id: the spinner keeps the picked store picked when the stores are re-sorted.
            @Override
            public long getItemId(int position) {
                // Reads locations by position, so this list and the adapter must hold the same
                // entries in the same order.
                return locations.get(position).Id;
            }
        };
        this.locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.locationSpinner.setAdapter(this.locationAdapter);
        this.locationSpinner.setOnItemSelectedListener(this);
        root.addView(this.locationSpinner);

        // The employee list starts with its header row (RefereeEmployeeAdapter shows position 0 as
        // the header).
        this.employees.add(new RefereeEmployeeListInfo("\u670d\u52d9\u4eba\u54e1"));
        this.employeeAdapter = new RefereeEmployeeAdapter(getActivity(), this.employees);
        this.employeeList = new ListView(getActivity());
        this.employeeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.employeeList.setAdapter(this.employeeAdapter);
        this.employeeList.setVisibility(this.showWorker ? View.VISIBLE : View.GONE);
        // A height of 0 with weight 1 lets the list fill the space left between the spinner and
        // the button.
        root.addView(this.employeeList, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        Button submit = new Button(getActivity());
        submit.setText("\u78ba\u8a8d");
        submit.setOnClickListener(this);
        root.addView(submit);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            ActionBarController.setTitle("\u63a8\u85a6\u4eba", this.activity);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.setScreenName2("\u63a8\u85a6\u4eba");
        AnalyticsTracker.sendScreenView();
        // A new listener is set on each start and cleared again in onStop.
        this.locationHelper.listener = new LocationListener(this);
        this.locationHelper.requestLocationUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The store list is requested only while none is held, so returning to the page keeps the
        // loaded order. The memory cache flag lets a repeated request be answered from the
        // in-memory cache.
        if (this.locations.isEmpty()) {
            Request request = new Request(9001);
            request.setMemoryCacheEnabled(true);
            request.put("com.torlanix.extra.shopId", "1021");
            sendRequest(request);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared so the helper holds no listener pointing at a stopped fragment.
        this.locationHelper.listener = null;
    }

    /**
     * Sends the request and keeps it pending for onRequestFinished.
     */
    final void sendRequest(Request request) {
        onRequestReady(request);
    }

    /**
     * A location fix: the stores are ordered by their distance to it.
     */
    static void handleLocationUpdate(OwnerActivity owner) {
        // A null fix leaves myLocation null, and sortLocations then does nothing.
        owner.myLocation = owner.locationHelper.getLastLocation();
        owner.sortLocations();
    }

    private void sortLocations() {
        // Sorting needs both a fix and the store list. Whichever arrives second triggers it: the
        // fix through handleLocationUpdate, or the list through the 9001 reply.
        if (this.myLocation == null || this.locations.isEmpty()) {
            return;
        }
        final Location from = this.myLocation;
        Collections.sort(this.locations, new Comparator<RefereeLocationListInfo>() {
            @Override
            public int compare(RefereeLocationListInfo a, RefereeLocationListInfo b) {
                // Sorts nearest first. For example, stores at 800 m, at 2 km, and one with
                // unparseable coordinates end up in that order, because the last scores
                // Float.MAX_VALUE.
                return Float.compare(distanceTo(from, a), distanceTo(from, b));
            }
        });
        // Rewriting the adapter from the sorted list keeps spinner positions matching locations.
        showLocations();
    }

    /** A store without readable coordinates sorts last. */
    static float distanceTo(Location from, RefereeLocationListInfo store) {
        try {
            float[] result = new float[1];
            // Latitude and Longitude are strings. A null or non-numeric value makes parseDouble
            // throw, which is caught below.
            Location.distanceBetween(from.getLatitude(), from.getLongitude(),
                    Double.parseDouble(store.Latitude), Double.parseDouble(store.Longitude), result);
            return result[0];
        } catch (RuntimeException e) {
            return Float.MAX_VALUE;
        }
    }

    private void showLocations() {
        // If called before onCreateView, nothing is shown; only the list is kept.
        if (this.locationAdapter == null) {
            return;
        }
        // Clearing, then adding one name per store, keeps adapter positions aligned with
        // locations.
        this.locationAdapter.clear();
        for (RefereeLocationListInfo location : this.locations) {
            this.locationAdapter.add(location.Name);
        }
        this.locationAdapter.notifyDataSetChanged();
    }

    private RefereeLocationListInfo selectedLocation() {
        // Returns null when no spinner exists, when nothing is selected (-1), or when the position
        // is past the end of the list.
        int position = this.locationSpinner != null ? this.locationSpinner.getSelectedItemPosition() : -1;
        return position >= 0 && position < this.locations.size() ? this.locations.get(position) : null;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The employees of the chosen store are fetched only when the column is shown.
        RefereeLocationListInfo location = selectedLocation();
        // Each selection sends a new 9002. A late answer for a store that is no longer picked is
        // dropped in onRequestFinished.
        if (this.showWorker && location != null) {
            Request request = new Request(9002);
            request.setMemoryCacheEnabled(true);
            request.put("com.torlanix.extra.shopId", "1021");
            request.put("com.torlanix.extra.locationId", String.valueOf(location.Id));
            sendRequest(request);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
        RefereeLocationListInfo location = selectedLocation();
        if (location == null) {
            return;
        }
        // getCheckedItemPosition returns -1 when nothing is checked. Position 0 is the header, so
        // it is not accepted as an employee.
        int checked = this.employeeList.getCheckedItemPosition();
        if (this.showWorker && checked > 0 && checked < this.employees.size()) {
            // The guid may be null if the device never stored one; it is passed on as it is.
            sendRequest(AppCheckHelper.createGuidLocationRequest(
                    getActivity().getSharedPreferences("com.torlanix.shared.preference", 0).getString("com.torlanix.app.guid", null),
                    location.Id, String.valueOf(this.employees.get(checked).Id),
                    PreferenceHelper2.PreferenceStore.getBoolean("newrefereelogin", this.preferenceStore.preferences)));
        } else {
            // Without an employee the store alone is sent, once the member confirms.
            new AlertDialog.Builder(getActivity())
                    .setMessage("\u78ba\u5b9a\u63a8\u85a6\u9580\u5e02\u70ba" + location.Name + "\uff1f")
                    .setPositiveButton("\u78ba\u5b9a", new LoginDialogClickListener(this, location.Id))
                    .setNegativeButton("\u53d6\u6d88", null)
                    .show();
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        // Replies not sent through sendRequest, or already handled, are ignored.
        if (!this.pendingRequests.contains(request)) {
            return;
        }
        this.pendingRequests.remove(request);
        switch (request.getRequestType()) {
            case 9001: {
                RefereeLocationList list = resultData.getParcelable("com.torlanix.extra.referee.list");
                // The old list is replaced even when the reply is empty or failed, which leaves
                // the spinner empty.
                this.locations.clear();
                if (list != null && list.getDatum() != null && list.getDatum().LocationList != null) {
                    this.locations.addAll(list.getDatum().LocationList);
                }
                // showLocations runs first so the spinner shows the server's order even without a
                // fix. sortLocations then reorders and shows the list again if a fix is known.
                showLocations();
                sortLocations();
                return;
            }
            case 9002: {
                // Only the answer for the store now picked is shown.
                RefereeLocationListInfo location = selectedLocation();
                // Compared as strings because the request stores the id as text. For example, if
                // store 12 and then store 15 are picked quickly, the late reply for 12 is dropped.
                if (location == null || !String.valueOf(location.Id).equals(request.getString("com.torlanix.extra.locationId"))) {
                    return;
                }
                RefereeEmployeeList list = resultData.getParcelable("com.torlanix.extra.employee.referee.list");
                // The header row stays at position 0.
                while (this.employees.size() > 1) {
                    // Removing from the end until one entry remains clears the previous store's
                    // staff.
                    this.employees.remove(this.employees.size() - 1);
                }
                if (list != null && list.getDatum() != null && list.getDatum().EmployeeList != null) {
                    this.employees.addAll(list.getDatum().EmployeeList);
                }
                // A ticked staff member stays ticked when the same store's staff come again, as when
                // a location fix re-sorts the stores.
                if (location.Id != this.staffLocationId) {
                    this.employeeList.clearChoices();
                }
                // Recorded so the next reply for the same store keeps the checked row.
                this.staffLocationId = location.Id;
                this.employeeAdapter.notifyDataSetChanged();
                return;
            }
            case 9003: {
                RefereeInsert insert = resultData.getParcelable("com.torlanix.extra.referee.insert");
                if (insert == null) {
                    return;
                }
                // The save counts only if the return code is API0001 and data is present. Any
                // other code shows the server's message and keeps the page open.
                if (ApiCode.API0001.toString().equals(insert.getReturnCode()) && insert.getDatum() != null) {
                    this.preferenceStore.preferences.edit()
                            .putString("newrefereeStore", insert.getDatum().LocationName)
                            .putString("newrefereeName", insert.getDatum().Name)
                            .apply();
                    AppUiUtils.showShortToast(getActivity(), "\u5df2\u5132\u5b58\u63a8\u85a6\u4eba");
                    // finish() closes the whole host activity, not just this fragment.
                    getActivity().finish();
                } else {
                    AppUiUtils.showShortToast(getActivity(), insert.getMessage());
                }
                return;
            }
            default:
                return;
        }
    }
}
