package app.ui;

import android.view.View;

final class VisibilityClickListener implements View.OnClickListener {
  private ActionPanel.ActionHolder holder;

  VisibilityClickListener(ActionPanel.ActionHolder holder) {
    super();
    this.holder = holder;
  }

  public final void onClick(View view) {
    // Opens the reward screen only when the container is not visible.
    boolean hidden = (holder.container.getVisibility() != View.VISIBLE);
    if (hidden) MessageDialogFragment.Router.openRewardHome(holder.activity);
  }
}
