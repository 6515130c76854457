/*
 * ListView adapter over the employee list, in which the first element is drawn with the header
 * layout and every later element with the row layout. Both show that entry's FullName. Each row
 * keeps its view holder in the view's tag. Declaring two view types makes the ListView hand back a
 * recycled convertView only for rows of the same type, so the tag cast always finds the matching
 * holder class.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlanix.data.model.referee.RefereeEmployeeListInfo;

import java.util.ArrayList;

/**
 * Adapter for the Refereee Employee ListView
 */

public final class RefereeEmployeeAdapter extends BaseAdapter {

	private static final int TYPE_HEADER = 0;
	private static final int TYPE_EMPLOYEE = 1;

	private LayoutInflater inflater;

	/**
	 * The constructor replaces this initial list with the argument, which is a raw ArrayList
	 * stored without a check.
	 */
	ArrayList<RefereeEmployeeListInfo> employees = new ArrayList<RefereeEmployeeListInfo>();

	public RefereeEmployeeAdapter(FragmentActivity activity, ArrayList employees) {

		this.inflater = LayoutInflater.from(activity);

		this.employees = employees;
	}

	@Override public final int getCount() {
		// An empty list gives zero rows, so no header is shown either.
		return employees.size();
	}

	@Override public final Object getItem(int position) {
		return employees.get(position);
	}

	@Override public final long getItemId(int position) {
		// Each row's id is the employee's own Id rather than its position.
		return employees.get(position).Id;
	}

	@Override public final int getItemViewType(int position) {
		// The header is the first employee entry itself, not an extra row, so the count stays
		// equal to the list size.
		if (position == 0) {
			return TYPE_HEADER;
		} else {
			return TYPE_EMPLOYEE;
		}
	}

	@Override public final int getViewTypeCount() {
		// Must equal the number of distinct values from getItemViewType, which are 0 and 1,
		// because ListView expects types in the range 0 to count minus 1.
		return 2;
	}

	@Override public final View getView(int position, View convertView, ViewGroup parent) {
		HeaderHolder headerHolder = null;
		ItemHolder itemHolder = null;
		final int type = getItemViewType(position);

		if (convertView == null) {
			// No view to reuse, so the layout for this type is inflated and its holder is attached
			// as the tag.
			switch (type) {
				case TYPE_HEADER:
					headerHolder = new HeaderHolder();
					convertView = inflater.inflate(R.layout.item_employee_header, parent, false);
					headerHolder.label = (TextView) convertView.findViewById(R.id.employee_header);
					convertView.setTag(headerHolder);
					break;

				case TYPE_EMPLOYEE:
					itemHolder = new ItemHolder();
					convertView = inflater.inflate(R.layout.item_employee_row, parent, false);
					itemHolder.label = (TextView) convertView.findViewById(R.id.employee_name);
					convertView.setTag(itemHolder);
					break;
			}
		} else {
			// A reused view already has a holder of the matching type in its tag, as explained in
			// the overview.
			switch (type) {
				case TYPE_HEADER:
					headerHolder = (HeaderHolder) convertView.getTag();
					break;

				case TYPE_EMPLOYEE:
					itemHolder = (ItemHolder) convertView.getTag();
					break;
			}
		}

		switch (type) {
			case TYPE_HEADER:
				headerHolder.label.setText(employees.get(position).FullName);
				break;
			case TYPE_EMPLOYEE:
				itemHolder.label.setText(employees.get(position).FullName);
				break;
		}

		return convertView;
	}

	final static class ItemHolder {
		TextView label;
	}

	final static class HeaderHolder {
		TextView label;
	}
}
