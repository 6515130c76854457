/*
 * Base list fragment that drives the action bar through an ActionBarController and keeps a cart
 * menu helper. The controller's state is read from the fragment arguments in onCreate and applied
 * to the host activity on every resume. The activity field holds a value only between attach and
 * detach, and menuHelper only once the options menu has been created.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class ListMenuFragment extends ListFragment {
	
	public AppCompatActivity activity;
	private ActionBarController toolbarHelper = new ActionBarController(ActionBarController.NavigationMode.KeepOriginal);
	public CartMenuItems menuHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle args = getArguments();
		toolbarHelper.restoreState(args, this);
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onAttach(Activity activity) {
		// Checked before super.onAttach, so a host that is not an AppCompatActivity fails right at
		// attach with an IllegalStateException.
		if (activity instanceof AppCompatActivity) {
        	this.activity = (AppCompatActivity) activity;
        } else {
        	throw new IllegalStateException(getClass().getSimpleName()
        			+ " must be attached to a AppCompatActivity.");
        }
		
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		this.activity = null;
		super.onDetach();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Applied on every resume, so coming back to this fragment puts its action bar settings in
		// place again.
		toolbarHelper.applyToActivity(this, activity);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		AnalyticsTracker.setScreenName2(null);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home means back only in ShowAsBack mode; returning false for everything else lets the
		// activity or other fragments handle the item.
		if (item.getItemId() == android.R.id.home
				&& toolbarHelper.navigationMode == ActionBarController.NavigationMode.ShowAsBack) {
			activity.onBackPressed();
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	    super.onCreateOptionsMenu(menu, inflater);
	    // A new helper is made each time the menu is created, replacing the one from the menu
	    // before.
	    menuHelper = new CartMenuItems(menu);
	}
}
