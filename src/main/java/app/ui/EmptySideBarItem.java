/*
 * Null object for SideBarItem: each getter returns null, false or 0 and both setters do nothing,
 * so it carries no title, target, icon or children.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

public final class EmptySideBarItem implements SideBarItem {
  @Override
  public final String getBadge() {
    return null;
  }

  @Override
  public final Bundle getBundle() {
    return null;
  }

  @Override
  public final int getDrawable() {
    return 0;
  }

  @Override
  public final boolean getExpend() {
    return false;
  }

  @Override
  public final String getNavigateName() {
    return null;
  }

  @Override
  public final List<SideBarItem> getNextList() {
    return null;
  }

  @Override
  public final String getSideBarTitle() {
    return null;
  }

  /**
   * Ignored, so getBadge stays null.
   */
  @Override
  public final void setBadge(String badge) {}
  @Override
  public final void setExpend(boolean expend) {}
}
