package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * A base fragment that turns on its options menu, keeps a typed reference to its host activity,
 * and asks the login activity to re-check its state whenever it stops. It also gives subclasses
 * static shortcuts to several app singletons.
 */
public class BaseFragment extends Fragment {
  public FragmentActivity hostActivity;

  /**
   * Does nothing when the session singleton has no service. Otherwise it swaps the fragment into
   * paymentFragmentContainer of that service's activity without adding to the back stack. The
   * commit runs asynchronously, so the fragment is not attached yet when this returns.
   */
  public static void replaceFragment(BaseFragment fragment) {
    SessionSingleton singleton = SessionSingleton.getInstance();
    if (singleton.service != null) {
      FragmentTransaction transaction =
          singleton.service.activity.getSupportFragmentManager().beginTransaction();
      transaction.replace(R.id.paymentFragmentContainer, fragment);
      transaction.commit();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }
  
  @Override public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    // The cast throws ClassCastException if the fragment is attached to a plain Activity, so hosts
    // must be FragmentActivity instances.
    this.hostActivity = (FragmentActivity)activity;
  }
  
  @Override public void onStop() {
    super.onStop();
    // Whenever a fragment stops while the login activity is held, that activity checks whether
    // the login has completed.
    if (SharedConfigHolder.getInstance().config != null) {
      LoginActivity.checkLoginState(SharedConfigHolder.getInstance().config.controller);
    }
  }
  
  /**
   * Each of these accessors simply returns the getInstance() of the singleton type it declares,
   * whatever its name.
   */
  protected static ShopSingleton getUserManager() {
      return ShopSingleton.getInstance();
  }
  
  protected static SharedConfigHolder getShopManager() {
      return SharedConfigHolder.getInstance();
  }
  
  protected static SessionSingleton getSessionManager() {
      return SessionSingleton.getInstance();
  }
  
  protected static SettingsHolder getCartManager() {
      return SettingsHolder.getInstance();
  }
  
  public static ApiHolder getNavigationManager() {
      return ApiHolder.getInstance();
  }
}
