/*
 * Opens the clicked view's own context menu on each click, and nothing more.
 */
package app.ui;

import android.view.View;

final class ContextMenuClickListener3 implements View.OnClickListener {
  private InfomoduleDetailFragment owner;

  ContextMenuClickListener3(InfomoduleDetailFragment owner) {
    super();
    this.owner = owner;
  }

  @Override public final void onClick(View view) {
    view.showContextMenu();
  }
}
