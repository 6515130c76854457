/*
 * Fixed side bar entry that navigates to LoginActivity and passes MemberZoneFragment's class name
 * under the realFragmentName extra, with a constant title and drawable. Badge and expansion are
 * not stored.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

public final class MemberLoginSideBarItem implements SideBarItem {
  @Override
  public final String getBadge() {
    return null;
  }

  @Override
  public final Bundle getBundle() {
    // A new Bundle is built on every call, so a caller may change it without affecting later
    // calls.
    Bundle bundle = new Bundle();
    bundle.putString("com.torlanix.extra.realFragmentName", MemberZoneFragment.class.getName());
    return bundle;
  }

  @Override
  public final int getDrawable() {
    return 2130838086;
  }

  @Override
  public final boolean getExpend() {
    return false;
  }

  @Override
  public final String getNavigateName() {
    return LoginActivity.class.getName();
  }

  @Override
  public final List<SideBarItem> getNextList() {
    return null;
  }

  @Override
  public final String getSideBarTitle() {
    return "\u6703\u54e1\u767b\u5165/\u8a3b\u518a";
  }

  @Override
  public final void setBadge(String sidebaritem) {}
  @Override
  public final void setExpend(boolean sidebaritem) {}
}
