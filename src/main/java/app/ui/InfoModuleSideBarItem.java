/*
 * Side bar entry for one LinkTargetType that opens the info module. getSideBarTitle looks up a
 * title by type name in a static map read through ReflectiveBootstrap, and getBundle packs a fixed
 * list id, the lower-cased type name and that title. getDrawable picks a value for Article, Album
 * or Video, and any other type gets 0 and an empty title.
 */
package app.ui;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class InfoModuleSideBarItem implements SideBarItem {
  private LinkTargetType infoType;

  /**
   * infoType must be non-null, since getBundle, getDrawable and getSideBarTitle call methods on
   * it.
   */
  public InfoModuleSideBarItem(LinkTargetType infoType) {
    this.infoType = infoType;
  }

  @Override
  public final String getBadge() {
    return null;
  }

  @Override
  public final Bundle getBundle() {
    Bundle bundle = new Bundle();
    bundle.putInt("infomoduleListId", 1021);
    // For example Article becomes "article"; toLowerCase uses the default locale.
    bundle.putString("infomoduleType", this.infoType.name().toLowerCase());
    // Repeats the reflective lookup, so the bundled title always matches the side bar label.
    bundle.putString("actionBarTitle", this.getSideBarTitle());
    bundle.putBoolean("isShowActionBarTitle", true);
    return bundle;
  }

  @Override
  public final int getDrawable() {
    if(this.infoType.equals(LinkTargetType.Article)) {
      return 2130838075;
    }
    if(this.infoType.equals(LinkTargetType.Album)) {
      return 2130838074;
    }
    if(this.infoType.equals(LinkTargetType.Video)) {
      return 2130838100;
    }
    return 0;
  }

  @Override
  public final boolean getExpend() {
    return false;
  }

  @Override
  public final String getNavigateName() {
    return InfoModuleNavigator.getNavigateName();
  }

  @Override
  public final List<SideBarItem> getNextList() {
    return null;
  }

  @Override
  public final String getSideBarTitle() {
    try {
      if(this.infoType.equals(LinkTargetType.Article)) {
        // A missing key yields null and becomes an empty string, while a non-String value makes
        // the cast throw ClassCastException.
        Object title = ((Map)ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article");
        if(title == null) {
          return "";
        } else {
          return (String)title;
        }
      } else if(this.infoType.equals(LinkTargetType.Album)) {
        Object title = ((Map)ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album");
        if(title == null) {
          return "";
        } else {
          return (String)title;
        }
      } else if(this.infoType.equals(LinkTargetType.Video)) {
        Object title = ((Map)ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video");
        if(title == null) {
          return "";
        } else {
          return (String)title;
        }
      }
      return "";
    } catch(Throwable e) {
      // Checked reflection exceptions leave this method unwrapped, even though its signature
      // declares none.
      throw rethrow(e);
    }
  }

  @Override
  public final void setBadge(String badge) {}
  @Override
  public final void setExpend(boolean expend) {}

  /**
   * The unchecked cast to T lets any Throwable be thrown as it is; the return type only lets
   * callers write "throw rethrow(e)".
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
    throw (T) exception;
  }
}
