/*
 * Draws each string choice as a single-choice row, checked when it equals the adapter's
 * selectedValue; the opening value is stored apart so the adapter's value can change freely.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice list: a pick marks its row at once (adapter.selectedValue), and cancelling puts
 * back the value held when the list opened (originalValue, ResetDialogClickListener).
 */
final class ResetDialog {
    final ChoiceAdapter adapter;
    final String originalValue;

    ResetDialog(Context context, List<String> values, String selectedValue) {
        this.adapter = new ChoiceAdapter(context, values);
        this.adapter.selectedValue = selectedValue;
        // Set from the same argument before any pick, so it still holds the opening value after
        // the adapter's selectedValue has moved on.
        this.originalValue = selectedValue;
    }

    static final class ChoiceAdapter extends BaseAdapter {
        private final Context context;
        private final List<String> values;
        String selectedValue;

        ChoiceAdapter(Context context, List<String> values) {
            this.context = context;
            // A null list counts as empty, so getCount gives 0 and no row is drawn; a given list
            // is held as is, not copied.
            this.values = values != null ? values : new ArrayList<String>();
        }

        @Override
        public int getCount() {
            return this.values.size();
        }

        @Override
        public String getItem(int position) {
            return this.values.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckedTextView row = (CheckedTextView) convertView;
            if (row == null) {
                row = (CheckedTextView) LayoutInflater.from(this.context)
                        .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            }
            String value = getItem(position);
            row.setText(value);
            // Set on every call because a recycled row keeps its old check; a null selectedValue,
            // or one not in the list, checks no row, and equal duplicates are all checked.
            row.setChecked(value.equals(this.selectedValue));
            return row;
        }
    }
}
