/*
 * Group-expand listener for the category tree list. It recomputes the list height through
 * CategoryTreeDialog.expandToHeight, using the dialog context, adapter, anchor view and window it
 * was built with. It forwards the expanded group's position, where CollapseGroupListener passes
 * -1.
 */
package app.ui;

import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;

final class ExpandGroupListener
		implements ExpandableListView.OnGroupExpandListener
{

  private CategoryTreeDialog owner;

  private ExpandableListView listView;

  private CategoryExpandableAdapter holder;

  private View anchorView;

  private Window holderWindow;

  ExpandGroupListener(CategoryTreeDialog treeDialog, ExpandableListView clt, CategoryExpandableAdapter expandableAdapter, View v, Window w) {
    owner = treeDialog;
    listView = clt;
    holder = expandableAdapter;
    anchorView = v;
    holderWindow = w;
  }

  @Override
  public final void onGroupExpand(int groupPosition) {
    CategoryTreeDialog.expandToHeight(owner.context, listView, holder, anchorView, holderWindow, groupPosition);
  }
}
