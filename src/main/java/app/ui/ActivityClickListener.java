package app.ui;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {
  private ActionPanel.ActionHolder holder;

  ActivityClickListener(ActionPanel.ActionHolder holder) {
    super();
    this.holder = holder;
  }

  public final void onClick(View view) {
    // Opens search only when the container is not visible.
    boolean hidden = (holder.container.getVisibility() != View.VISIBLE);
    if (hidden) MessageDialogFragment.Router.createSearchRedirect().open(holder.activity);
  }
}
