/*
 * Supplies the rows of a list of share targets, each row pairing a text label with an icon
 * drawable. The caller passes two parallel arrays, and getView reads both at the same position, so
 * entry i of labels must describe the same target as entry i of icons.
 */
package app.ui;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.R;

public final class IconListAdapter extends BaseAdapter {

    private final String[] labels;
    private final Integer[] icons;
    private FragmentActivity activity;

    public IconListAdapter(final FragmentActivity activity, final String[] labels, final Integer[] icons) {
        super();
        this.activity = activity;
        this.labels = labels;
        this.icons = icons;
    }

    /**
     * The count is fixed at six whatever the array lengths, so both arrays need at least six
     * entries or getView throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final int getCount() {
        return 6;
    }

    @Override
    public final Object getItem(final int position) {
        return null;
    }

    @Override
    public final long getItemId(final int position) {
        return 0;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {

        // Each row is inflated from fragment_share_icon_item with no parent; that layout must
        // contain views with the ids label and icon.
        LayoutInflater l = (LayoutInflater) this.activity.getSystemService(
        		Activity.LAYOUT_INFLATER_SERVICE);
        View detailLayout = l.inflate(R.layout.fragment_share_icon_item, null);

        TextView label = (TextView) detailLayout.findViewById(R.id.label);
        ImageView icon = (ImageView) detailLayout.findViewById(R.id.icon);

        label.setText(this.labels[position]);
        // The Integer is unboxed here, so a null icon entry throws NullPointerException.
        icon.setImageResource(this.icons[position]);
        return detailLayout;
    }
}
