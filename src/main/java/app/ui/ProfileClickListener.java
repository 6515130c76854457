/*
 * Click handler for an action row that, while its container is not visible, launches a redirect to
 * TitledFragment with an empty Bundle.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

final class ProfileClickListener implements View.OnClickListener {
  private ActionListAdapter.ActionHolder holder;

  ProfileClickListener(ActionListAdapter.ActionHolder holder) {
    super();
    this.holder = holder;
  }

  public final void onClick(View view) {
    boolean hidden = (holder.container.getVisibility() != View.VISIBLE);
    if (hidden) CategoryTreeFragment.Router.createClassRedirect(TitledFragment.class, new Bundle()).launch(holder.activity);
  }
}
