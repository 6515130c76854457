/*
 * Plain holder that implements SideBarItem from the four values given to its constructor, with
 * only the badge changeable later through setBadge. It never expands and has no child list, and
 * SideBarPageItem extends it to fix the drawable.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

public class BaseSideBarItem implements SideBarItem {
  /**
   * Null until setBadge is called, since the constructor does not set it.
   */
  private String badge;
  private Bundle bundle;
  private int drawable;
  private String navigateName;
  private String title;

  public BaseSideBarItem(String title, int drawable, String navigateName, Bundle bundle) {
    this.title = title;
    this.drawable = drawable;
    this.navigateName = navigateName;
    this.bundle = bundle;
  }

  @Override
  public String getBadge() {
    return this.badge;
  }

  @Override
  public Bundle getBundle() {
    return this.bundle;
  }

  @Override
  public int getDrawable() {
    return this.drawable;
  }

  @Override
  public boolean getExpend() {
    return false;
  }

  @Override
  public String getNavigateName() {
    return this.navigateName;
  }

  @Override
  public List<SideBarItem> getNextList() {
    return null;
  }

  @Override
  public String getSideBarTitle() {
    return this.title;
  }

  @Override
  public void setBadge(String badge) {
    this.badge = badge;
  }
  @Override
  public void setExpend(boolean expend) {}
}
