package app.ui;

import android.view.View;

final class ActionClickListener2 implements View.OnClickListener {
  private ActionPanel.ActionHolder holder;

  ActionClickListener2(ActionPanel.ActionHolder holder) {
    super();
    this.holder = holder;
  }

  public final void onClick(View view) {
    // Opens content or login only when the container is not visible.
    boolean hidden = (holder.container.getVisibility() != View.VISIBLE);
    if (hidden) MessageDialogFragment.Router.openContentOrLogin(holder.activity);
  }
}
