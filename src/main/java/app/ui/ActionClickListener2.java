/*
 * Click handler for an action row that opens content, or the login screen, through the router.
 */
package app.ui;

import android.view.View;

final class ActionClickListener2 implements View.OnClickListener {
  private ActionListAdapter.ActionHolder holder;

  ActionClickListener2(ActionListAdapter.ActionHolder holder) {
    super();
    this.holder = holder;
  }

  public final void onClick(View view) {
    // Anything but VISIBLE counts as hidden, so both INVISIBLE and GONE allow the click to act.
    boolean hidden = (holder.container.getVisibility() != View.VISIBLE);
    if (hidden) CategoryTreeFragment.Router.openContentOrLogin(holder.activity);
  }
}
