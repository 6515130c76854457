/*
 * Click handler for an action row that launches the router's search redirect from the holder's
 * activity.
 */
package app.ui;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
  private ActionListAdapter.ActionHolder holder;

  ActivityClickListener(ActionListAdapter.ActionHolder holder) {
    super();
    this.holder = holder;
  }

  public final void onClick(View view) {
    // Anything but VISIBLE counts as hidden, so both INVISIBLE and GONE let the click open search.
    boolean hidden = (holder.container.getVisibility() != View.VISIBLE);
    if (hidden) CategoryTreeFragment.Router.createSearchRedirect().launch(holder.activity);
  }
}
