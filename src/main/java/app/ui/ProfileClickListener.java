package app.ui;

import android.os.Bundle;
import android.view.View;

final class ProfileClickListener implements View.OnClickListener {
  private ActionPanel.ActionHolder holder;

  ProfileClickListener(ActionPanel.ActionHolder holder) {
    super();
    this.holder = holder;
  }

  public final void onClick(View view) {
    // Opens the titled fragment with an empty argument bundle only when the container is not
    // visible.
    boolean hidden = (holder.container.getVisibility() != View.VISIBLE);
    if (hidden) MessageDialogFragment.Router.createClassRedirect(TitledFragmentH.class, new Bundle()).open(holder.activity);
  }
}
