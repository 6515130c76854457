/*
 * Click handler for an action row that opens the reward home through the router only while the
 * row's container is not visible.
 */
package app.ui;

import android.view.View;

final class VisibilityClickListener implements View.OnClickListener {
  private ActionListAdapter.ActionHolder holder;

  VisibilityClickListener(ActionListAdapter.ActionHolder holder) {
    super();
    this.holder = holder;
  }

  public final void onClick(View view) {
    boolean hidden = (holder.container.getVisibility() != View.VISIBLE);
    if (hidden) CategoryTreeFragment.Router.openRewardHome(holder.activity);
  }
}
