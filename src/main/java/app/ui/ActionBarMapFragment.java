/*
 * Combines a Google map fragment with control of the host's action bar and options menu. The
 * constructor creates an ActionBarController in KeepOriginal mode. onCreate lets the controller
 * restore state from the fragment arguments, and onResume applies it to the attached activity.
 * onAttach stores the host as an AppCompatActivity, which onOptionsItemSelected and onResume rely
 * on, and onDetach clears it.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.android.gms.maps.SupportMapFragment;

public class ActionBarMapFragment extends SupportMapFragment {

    private ActionBarController actionBarController;
    public AppCompatActivity activity;

    public CartMenuItems menuHolder;

    public ActionBarMapFragment() {
        super();

        actionBarController = new ActionBarController(ActionBarController.NavigationMode.KeepOriginal);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // restoreState receives whatever getArguments() returns, which is null when no arguments
        // were set.
        actionBarController.restoreState(args, this);

        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home
                && actionBarController.navigationMode == ActionBarController.NavigationMode.ShowAsBack) {
            activity.onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onAttach(Activity activity) {

        if (!(activity instanceof AppCompatActivity)) {
            throw new IllegalStateException(getClass().getSimpleName()
                    + " must be attached to a FragmentActivity!");
        }
        this.activity = (AppCompatActivity) activity;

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
        actionBarController.applyToActivity(this, activity);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Initialize the menu items wrapper
        super.onCreateOptionsMenu(menu, inflater);
        // A new holder is made each time the menu is created, so menuHolder stays null until the
        // menu first exists.
        menuHolder = new CartMenuItems(menu);
    }
}
