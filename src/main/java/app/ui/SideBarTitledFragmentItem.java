/*
 * Keeps a title from the caller and a badge that can be set; getNavigateName returns
 * NotifyFragment's class name, getDrawable a constant, and getBundle a new empty Bundle on each
 * call.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

/**
 * Side bar entry that opens the notification list.
 */
public final class SideBarTitledFragmentItem implements SideBarItem {
  /**
   * Null until setBadge is called; any string, null included, is stored as given.
   */
  private String badge;
  /**
   * Fixed at construction, with no setter.
   */
  private String title;

  public SideBarTitledFragmentItem(String title) {
    this.title = title;
  }

  @Override
  public final String getBadge() {
    return this.badge;
  }

  @Override
  public final Bundle getBundle() {
    return new Bundle();
  }

  @Override
  public final int getDrawable() {
    return 2130838088;
  }

  @Override
  public final boolean getExpend() {
    return false;
  }

  @Override
  public final String getNavigateName() {
    return NotifyFragment.class.getName();
  }

  @Override
  public final List<SideBarItem> getNextList() {
    return null;
  }

  @Override
  public final String getSideBarTitle() {
    return title;
  }

  @Override
  public final void setBadge(String s) {
      this.badge = s;
  }
  @Override
  public final void setExpend(boolean flag) {}
}
