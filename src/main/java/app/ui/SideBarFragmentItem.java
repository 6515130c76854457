/*
 * Side bar entry with a title from the caller that navigates to FavoriteFragment and uses a fixed
 * drawable. Only the badge is stored and can change, and each getBundle call returns a new empty
 * Bundle.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

public final class SideBarFragmentItem implements SideBarItem {
  private String badge;
  /**
   * Set once by the constructor, with no setter.
   */
  private String title;

  public SideBarFragmentItem(String title) {
    this.title = title;
  }

  @Override
  public final String getBadge() {
    return this.badge;
  }

  @Override
  public final Bundle getBundle() {
    // New and empty per call, so a caller may fill it without affecting later calls.
    return new Bundle();
  }

  @Override
  public final int getDrawable() {
    return 2130838081;
  }

  @Override
  public final boolean getExpend() {
    return false;
  }

  @Override
  public final String getNavigateName() {
    return FavoriteFragment.class.getName();
  }

  @Override
  public final List<SideBarItem> getNextList() {
    return null;
  }

  @Override
  public final String getSideBarTitle() {
    return this.title;
  }

  @Override
  public final void setBadge(String badge) {
    this.badge = badge;
  }
  @Override
  public final void setExpend(boolean expend) {}
}
