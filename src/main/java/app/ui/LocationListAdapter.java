/*
 * RecyclerView adapter over a list of LocationListDataList entries that starts empty. Each entry's
 * getType picks its row layout: 0 gives a location row, 1 gives an empty-state row. Binding hands
 * each holder the activity, its entry, the callbacks, the current location and the availability
 * flag. The location, flag, loader and items fields are package-visible and are not set by this
 * class apart from the empty list.
 */
package app.ui;

import android.app.Activity;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torlanix.data.model.newo2o.LocationListDataList;

import java.util.ArrayList;

public final class LocationListAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private LocationListCallbacks callbacks;
    Location location;
    boolean locationAvailable;
    LocationDistanceComparator loader;
    ArrayList<LocationListDataList> items;

    /**
     * The holder receives the current location and flag values at bind time, so they must be
     * assigned before binding to be reflected in rows.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LocationListViewHolder) holder).bind(this.activity, this.items.get(position), this.callbacks, this.location,
                this.locationAvailable);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than 0 or 1 falls back to the location row, the same as type 0.
        switch (viewType) {
            case 0: {
                return new LocationListViewHolder.LocationItemViewHolder(LayoutInflater.from(parent
                        .getContext()).inflate(2130903225, parent, false));
            }
            case 1: {
                return new LocationListViewHolder.EmptyLocationViewHolder(LayoutInflater
                        .from(parent.getContext()).inflate(2130903223, parent,
                                false));
            }
        }

        return new LocationListViewHolder.LocationItemViewHolder(LayoutInflater.from(parent
                .getContext()).inflate(2130903225, parent, false));
    }

    public LocationListAdapter(Activity activity, LocationListCallbacks callbacks) {
        super();
        this.activity = activity;
        this.items = new ArrayList<>();
        this.callbacks = callbacks;
    }

    @Override
    public final int getItemViewType(int position) {
        // The entry's own type drives onCreateViewHolder, so only types 0 and 1 get distinct
        // layouts.
        return this.items.get(position).getType();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Wraps the LocationListCallback passed to every bound holder. Its package-private constructor
     * limits creation to this package.
     */
    public static final class LocationListCallbacks {
        LocationListCallback listener;

        LocationListCallbacks(LocationListCallback listener) {
            super();
            this.listener = listener;
        }
    }
}
