/*
 * Fixed side bar entry with an empty title and a constant drawable, whose navigate name is the
 * plain string "SideBarGoToMall" rather than a class name. It has no bundle, badge or children,
 * and its setters do nothing.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

public final class SideBarGoToMallItem implements SideBarItem {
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
    return 2130837691;
  }

  @Override
  public final boolean getExpend() {
    return false;
  }

  @Override
  public final String getNavigateName() {
    return "SideBarGoToMall";
  }

  @Override
  public final List<SideBarItem> getNextList() {
    return null;
  }

  @Override
  public final String getSideBarTitle() {
    return "";
  }

  @Override
  public final void setBadge(String badge) {}
  @Override
  public final void setExpend(boolean expend) {}
}
