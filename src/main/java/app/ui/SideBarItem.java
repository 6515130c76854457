/*
 * Contract for one side bar row: title, drawable, badge, a navigation target with its bundle, and
 * an optional child list with an expanded flag.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;

public interface SideBarItem {
  String getBadge();

  Bundle getBundle();

  int getDrawable();

  boolean getExpend();

  String getNavigateName();

  List<? extends SideBarItem> getNextList();

  String getSideBarTitle();

  void setBadge(String badge);

  void setExpend(boolean expend);
}
