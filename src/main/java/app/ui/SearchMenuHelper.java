/*
 * Sets up an activity's search menu item. setupSearchMenu inflates the menu, gives the item a
 * tinted SearchView, and wires its searchable info, query listener and suggestion listener.
 * setupMenuItemClick inflates the same menu but only attaches a click listener. An instance
 * instead carries a notification builder made for a geofence service.
 */
package app.ui;

import android.app.SearchManager;
import android.graphics.Color;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

public final class SearchMenuHelper
{
  public NotificationCompat.Builder builder;

  public SearchMenuHelper(LbsGeofenceIntentService paramLbsGeofenceIntentService)
  {
    this.builder = RadioBannerClickListener.createNotification(paramLbsGeofenceIntentService);
  }

  public SearchMenuHelper()
  {
  }

  private static void configureSearchView(BaseActivity paramBaseActivity, SearchView paramSearchView)
  {
    SearchManager localSearchManager = (SearchManager)paramBaseActivity.getSystemService("search");
    EditText localEditText = (EditText)paramSearchView.findViewById(android.support.design.R.id.search_src_text);
    // The search text field may not be found in this SearchView, so the text colour is set only
    // when it exists.
    if (localEditText != null)
    {
      localEditText.setTextColor(Color.WHITE);
    }
    paramSearchView.setSearchableInfo(localSearchManager.getSearchableInfo(paramBaseActivity.getComponentName()));
    paramSearchView.setOnQueryTextListener(new SearchQueryListener2(paramBaseActivity));
    paramSearchView.setOnSuggestionListener(new SearchSuggestionClickListener(paramSearchView, paramBaseActivity));
  }

  public static MenuItem setupMenuItemClick(BaseActivity paramBaseActivity, Menu paramMenu)
  {
    // Both setup methods inflate the same menu and look up the same item, so calling both on one
    // menu would inflate it twice.
    paramBaseActivity.getMenuInflater().inflate(2131755010, paramMenu);
    MenuItem localMenuItem = paramMenu.findItem(2131690437);
    localMenuItem.setOnMenuItemClickListener(new ConfirmMenuListener(paramBaseActivity));
    return localMenuItem;
  }

  public static MenuItem setupSearchMenu(BaseActivity paramBaseActivity, Menu paramMenu)
  {
    paramBaseActivity.getMenuInflater().inflate(2131755010, paramMenu);
    MenuItem localMenuItem = paramMenu.findItem(2131690437);
    // The action view is set before getActionView is called, so the cast below receives the
    // inflated SearchView.
    localMenuItem.setActionView(2130903201);
    TintUtils.tintMenuIcon(localMenuItem);
    SearchView localSearchView = (SearchView)localMenuItem.getActionView();
    TintUtils.tintSearchView(localSearchView);
    configureSearchView(paramBaseActivity, localSearchView);
    return localMenuItem;
  }
}
