/*
 * BaseSideBarItem with one fixed drawable value, so only the title, navigate name and bundle vary.
 */
package app.ui;

import android.os.Bundle;

public final class SideBarPageItem extends BaseSideBarItem {
  public SideBarPageItem(String title, String navigateName, Bundle bundle) {
    super(title, 2130838078, navigateName, bundle);
  }
}
