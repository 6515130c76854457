/*
 * Group-collapse listener for the category tree list. It recomputes the list height through
 * CategoryTreeDialog.expandToHeight, using the dialog context, adapter, anchor view and window it
 * was built with. It passes -1 where ExpandGroupListener passes the expanded group's position.
 */
package app.ui;

import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;

final class CollapseGroupListener
		implements ExpandableListView.OnGroupCollapseListener
{

  private CategoryTreeDialog owner;

  private ExpandableListView listView;

  private CategoryExpandableAdapter holder;

  private View anchorView;

  private Window holderWindow;

  CollapseGroupListener(CategoryTreeDialog treeDialog, ExpandableListView clt, CategoryExpandableAdapter expandableAdapter, View v, Window w) {
    owner = treeDialog;
    listView = clt;
    holder = expandableAdapter;
    anchorView = v;
    holderWindow = w;
  }

  @Override
  public final void onGroupCollapse(int groupPosition) {
    CategoryTreeDialog.expandToHeight(owner.context, listView, holder, anchorView, holderWindow, -1);
  }
}
