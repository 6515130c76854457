/*
 * Same behaviour as BaseSideBarItem but final: the constructor takes title, drawable, navigate
 * name and bundle, and only the badge changes later. It never expands and has no children.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

public final class SimpleSideBarItem implements SideBarItem {
  private String badge;
  private Bundle bundle;
  private int drawable;
  private String navigateName;
  private String title;

  /**
   * Nothing is checked, so a null title, navigate name or bundle is stored and later returned as
   * given.
   */
  public SimpleSideBarItem(String s, int i, String s1, Bundle bundle1) {
    this.title = s;
    this.drawable = i;
    this.navigateName = s1;
    this.bundle = bundle1;
  }

  @Override
  public final String getBadge() {
    return this.badge;
  }

  @Override
  public final Bundle getBundle() {
    return this.bundle;
  }

  @Override
  public final int getDrawable() {
    return this.drawable;
  }

  @Override
  public final boolean getExpend() {
    return false;
  }

  @Override
  public final String getNavigateName() {
    return this.navigateName;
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
  public final void setBadge(String s) {
    this.badge = s;
  }

  @Override
  public final void setExpend(boolean flag) {}
}
