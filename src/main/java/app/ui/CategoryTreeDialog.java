/*
 * Shows shop categories as a two-level expandable list in a dialog that is sized to its content
 * and scrolled to a given category. show() builds the dialog, wires the adapter and the expand and
 * collapse listeners, then sizes the window with expandToHeight and positions it with
 * selectCategory. The listeners receive this instance plus the same list, adapter, header and
 * window that expandToHeight takes. The dialog last shown is kept in a static holder, which lets
 * the static dismissDialog close it without a reference to this object.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

public final class CategoryTreeDialog {

    final Context context;
    private final int categoryId;

    /**
     * Shared by every instance, so only the most recently shown dialog is tracked; showing a
     * second one replaces the reference and dismissDialog closes only the newer one.
     */
    private static DialogHolder holder = new DialogHolder();

    public CategoryTreeDialog(Context context, int categoryId) {
        this.context = context;
        this.categoryId = categoryId;
    }

    public final void show() {

        // With no categories loaded yet, a load is started and no dialog appears; nothing in this
        // method reopens it, so show() must be called again once categories exist.
        if (ShopCategoryManager.getInstance().categories.size() == 0) {
            ShopCategoryManager.getInstance().loadCategories();
            return;
        }

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        holder.mDialog = dialog;

        LayoutInflater inflater = LayoutInflater.from(context);
        View headerView = inflater.inflate(R.layout.view_category_tree_header, null);
        final Window window = dialog.getWindow();
        // The content view is set after show(), replacing the window content the AlertDialog sets
        // up; the list and the close button are then looked up in that window.
        window.setContentView(headerView);

        final ExpandableListView listView = (ExpandableListView) window.findViewById(R.id.category_expandable_listview);
        final CategoryExpandableAdapter adapter = new CategoryExpandableAdapter(
                context, categoryId);
        // The inflater and list are set on the adapter before it is used, because selectCategory
        // later expands groups through adapter.listView.
        adapter.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adapter.listView = listView;
        adapter.notifyDataSetChanged();

        listView.setAdapter(adapter);
        listView.setOnGroupExpandListener(
                new ExpandGroupListener(this, listView, adapter, headerView, window));
        listView.setOnGroupCollapseListener(
                new CollapseGroupListener(this, listView, adapter, headerView, window));
        // -1 means no group is expanded, so the first height covers the group rows and the header
        // only.
        expandToHeight(context, listView, adapter, headerView, window, -1);
        selectCategory(listView, adapter, categoryId);

        window.findViewById(R.id.dismiss_category_tree_imagebutton)
                .setOnClickListener(new CategoryTreeCloseListener(this));
    }


    /* package */
    static void expandToHeight(final Context context, ExpandableListView listview,
                                       CategoryExpandableAdapter adapter, View headerView,
                                       Window window, int expandGroupPosition) {
        // Heights come from fresh row views measured with UNSPECIFIED specs, so each row counts at
        // its natural height rather than as the list currently lays it out.
        int height = measureContentHeight(listview, adapter, expandGroupPosition);
        headerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The header is measured the same way and added, since the window holds the header as well
        // as the list.
        height += headerView.getMeasuredHeight();

        WindowManager.LayoutParams params = window.getAttributes();

        // Limit the dialog to 400dp.
        if (height / context.getResources().getDisplayMetrics().density > 400) {
            // Heights are in pixels, so dividing by density gives dp; e.g. at density 2.0, 1000px
            // is 500dp, over the cap, so the window gets 800px.
            params.height = (int) (400 * context.getResources().getDisplayMetrics().density);
        } else {
            params.height = height;
        }
        window.setAttributes(params);

        height = params.height;
    }

    /**
     * Sums every group row and, when groupPosition is not -1, each child row of that group; e.g.
     * three 48px groups plus an expanded group with two 40px children give 144 + 80 = 224px.
     */
    private static int measureContentHeight(ExpandableListView listView,
                                                    CategoryExpandableAdapter adapter, int groupPosition) {

        int height = 0;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            View groupView = adapter.getGroupView(i, false, null, listView);
            groupView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT));
            groupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += groupView.getMeasuredHeight();
        }

        if (groupPosition == -1) {
            return height;
        }

        for (int i = 0; i < adapter.getChildrenCount(groupPosition); i++) {
            View childView = adapter.getChildView(groupPosition, i, false, null, listView);
            childView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += childView.getMeasuredHeight();
        }
        return height;
    }

    /**
     * findCategoryPosition yields {group, child}; a child of -1 means the category is itself a
     * group, so only that row is selected; otherwise the child is selected, and its group is
     * expanded and stored as adapter.selectedGroup only when it has children.
     */
    private static void selectCategory(ExpandableListView listView,
                                       CategoryExpandableAdapter adapter, int categoryId) {
        int[] position = ShopCategoryManager.getInstance()
                .findCategoryPosition(categoryId);
        int groupPosition = position[0];
        int childPosition = position[1];
        if (childPosition == -1) {
            listView.setSelection(groupPosition);
        } else {
            listView.setSelectedChild(groupPosition, childPosition, true);
            if (adapter.getChildrenCount(groupPosition) > 0) {
                adapter.listView.expandGroup(groupPosition);
                adapter.selectedGroup = groupPosition;
            }
        }
    }

    /**
     * With no dialog open this only clears the holder; otherwise the dialog is dismissed and
     * forgotten, so a second call does nothing.
     */
    public static void dismissDialog() {
        DialogHolder current = holder;
        if (current.mDialog != null) {
            current.mDialog.dismiss();
        }
        current.mDialog = null;
    }

    public static final class DialogHolder {
        AlertDialog mDialog;
    }
}
