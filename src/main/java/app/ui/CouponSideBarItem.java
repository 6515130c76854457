/*
 * Coupon group entry whose look follows its child list. The constructor adds two SideBarPageItem
 * children only when a static map read through ReflectiveBootstrap contains the key "ECoupon",
 * otherwise the list stays empty. isAllSubItems then chooses the bundle, drawable, navigate name
 * and title, and expansion and badge live in fields set by the setters.
 */
package app.ui;

import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CouponSideBarItem implements SideBarItem {
  private String badge;
  private boolean expended;
  private ArrayList<SideBarItem> items = new ArrayList<SideBarItem>();

  /**
   * If the reflected field holds null, containsKey throws NullPointerException; reflection
   * failures surface as the declared checked exceptions.
   */
  public CouponSideBarItem() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
    if(((Map)ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("ECoupon")) {
      this.items.add(new SideBarPageItem("\u8f38\u5165\u6298\u50f9\u5238\u865f", TorlanixDialogFragment.PickECouponDialog.class.getName(), new Bundle()));
      this.items.add(new SideBarPageItem("\u6298\u50f9\u5238\u5c08\u5340", CouponSalePageFragment.class.getName(), new Bundle()));
    }
  }

  @Override
  public final String getBadge() {
    return this.badge;
  }

  @Override
  public final Bundle getBundle() {
    if(this.isAllSubItems()) {
      Bundle bundle = new Bundle();
      bundle.putBoolean("com.torlanix.extra.loadHomeBtn", true);
      return bundle;
    }
    return null;
  }

  @Override
  public final int getDrawable() {
    if(this.isAllSubItems()) {
      return 2130838078;
    }
    return 2130838092;
  }

  @Override
  public final boolean getExpend() {
    return this.expended;
  }

  @Override
  public final String getNavigateName() {
    if(this.isAllSubItems()) {
      return CouponSalePageFragment.class.getName();
    }
    return null;
  }

  @Override
  public final List<SideBarItem> getNextList() {
    return this.items;
  }

  @Override
  public final String getSideBarTitle() {
    if(this.isAllSubItems()) {
      return "\u6298\u50f9\u5238 / \u8f38\u5165\u5377\u865f";
    }
    return "\u6298\u50f9\u5238 / \u9650\u6642\u6298\u6263\u6d3b\u52d5";
  }

  /**
   * Returns false at the first child that is not a SideBarPageItem, and true for a null or empty
   * list. As built by the constructor the list holds only SideBarPageItem entries, so it is true
   * unless a caller adds another kind through the list getNextList returns.
   */
  public final boolean isAllSubItems() {
    if(this.items != null) {
      int i = 0;
      while(i < this.items.size()) {
        if(!(this.items.get(i) instanceof SideBarPageItem)) {
          return false;
        }
        ++i;
      }
    }
    return true;
  }

  @Override
  public final void setBadge(String s) {
      this.badge = s;
  }
  @Override
  public final void setExpend(boolean flag) {
    this.expended = flag;
  }
}
