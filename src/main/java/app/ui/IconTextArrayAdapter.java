/*
 * Fills drawer-style list rows from two parallel arrays, labels and icons; each position takes the
 * label and icon at the same index. getView draws the selected view with its indicator visible.
 * getDropDownView draws dropdown rows with the indicator hidden but still taking space. Both
 * colour the text, icon and indicator black and reuse convertView when one is given.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class IconTextArrayAdapter extends ArrayAdapter<Object> {

    /**
     * Drawable resource IDs; there must be at least as many as labels, since getCount follows
     * labels.
     */
    private int[] icons;
    private String[] labels;
    private int itemLayoutId;
    private LayoutInflater inflater;

    public IconTextArrayAdapter(FragmentActivity activity, String[] labels, int[] icons) {
        super(activity, R.layout.drawer_list_item, labels);
        this.inflater = LayoutInflater.from(activity);
        // The same row layout serves both the selected view and the dropdown rows.
        this.itemLayoutId = R.layout.drawer_list_item;
        this.icons = icons;
        this.labels = labels;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View actualConvertView = convertView;

        if (actualConvertView == null) {
            // Inflated with attachToRoot false, because the list adds the row to its parent
            // itself.
            actualConvertView = this.inflater.inflate(this.itemLayoutId, parent, false);
        }
        TextView titleView = (TextView) actualConvertView.findViewById(R.id.action_list_title);
        titleView.setTextColor(TorlanixApplication.getAppResources().getColor(android.R.color.black));
        titleView.setText(this.labels[position]);

        ImageView iconView = (ImageView) actualConvertView.findViewById(R.id.action_list_icon);
        iconView.setImageResource(this.icons[position]);

        ImageView indicator = (ImageView) actualConvertView.findViewById(R.id.action_list_indicator);
        indicator.setVisibility(View.VISIBLE);

        // Every tint call here passes black for both colour arguments.
        TintUtils.tintImageView(iconView, TorlanixApplication.getAppResources().getColor(android.R.color.black), TorlanixApplication.getAppResources().getColor(android.R.color.black));
        TintUtils.tintImageView(indicator, TorlanixApplication.getAppResources().getColor(android.R.color.black), TorlanixApplication.getAppResources().getColor(android.R.color.black));
        TintUtils.setTextColorTint(titleView, TorlanixApplication.getAppResources().getColor(android.R.color.black), TorlanixApplication.getAppResources().getColor(android.R.color.black));
        return actualConvertView;
    }

    @Override
    public int getCount() {
        // The count comes from labels. A longer icons array is read only up to this count, and a
        // shorter one throws ArrayIndexOutOfBoundsException in getView.
        return this.labels.length;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = this.inflater;
            view = inflater.inflate(this.itemLayoutId, parent, false);
        }
        ((LinearLayout) view).setGravity(19);
        TextView actionListTitle = (TextView) view.findViewById(R.id.action_list_title);
        actionListTitle.setTextColor(TorlanixApplication.getAppResources().getColor(android.R.color.black));
        actionListTitle.setText(this.labels[position]);

        ImageView actionListIcon = (ImageView) view.findViewById(R.id.action_list_icon);
        actionListIcon.setImageResource(this.icons[position]);

        ImageView actionListIndicator = (ImageView) view.findViewById(R.id.action_list_indicator);
        // INVISIBLE rather than GONE keeps the indicator's space in the row.
        actionListIndicator.setVisibility(View.INVISIBLE);
        TintUtils.tintImageView(actionListIcon, TorlanixApplication.getAppResources().getColor(android.R.color.black), TorlanixApplication.getAppResources().getColor(android.R.color.black));
        TintUtils.tintImageView(actionListIndicator, TorlanixApplication.getAppResources().getColor(android.R.color.black), TorlanixApplication.getAppResources().getColor(android.R.color.black));
        TintUtils.setTextColorTint(actionListTitle, TorlanixApplication.getAppResources().getColor(android.R.color.black), TorlanixApplication.getAppResources().getColor(android.R.color.black));
        return view;
    }
}
