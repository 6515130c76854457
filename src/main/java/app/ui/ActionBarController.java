/*
 * Keeps a per-fragment navigation mode and turns it into support ActionBar display options. The
 * static putBackMode and putHomeMode write a mode into a Bundle under EXTRA_MODE. restoreState
 * reads the mode from a saved-state Bundle and records the fragment's class name as title.
 * applyToActivity then applies the mode to the host activity, through NavigationListener callbacks
 * or by replacing display flags. navigationMode must be set, by the mode constructor or
 * restoreState, before applyToActivity runs. setTitle and setCustomView2 swap the bar's title for
 * a custom view whatever the mode is.
 */
package app.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

/**
 * Custom ActionBar Utility
 *
 */
public class ActionBarController {

    /**
     * ShowAsHome adds the home flag and ShowAsBack the home-as-up flag. KeepOriginal leaves a
     * non-listener activity's options untouched and fires no listener callback.
     */
    public enum NavigationMode {
        ShowAsHome,
        ShowAsBack,
        KeepOriginal
    }

    /**
     * An activity implementing this keeps its own display options and gets one callback matching
     * the mode, instead of having its flags replaced.
     */
    public interface NavigationListener {
        void onHomeSelected();

        void onBackSelected();
    }

    /**
     * The simple class name prefixes EXTRA_MODE, so the Bundle key depends on this class's name.
     */
    private static final String TAG = ActionBarController.class.getSimpleName();

    /**
     * The constant EXTRA_MODE.
     */
    private static final String EXTRA_MODE = TAG + "com.torlanix.datadroid.appcompat.actionbar.mode";

    /**
     * The constant DEFAULT_MODE.
     */
    private static final NavigationMode DEFAULT_MODE = NavigationMode.KeepOriginal;

    /**
     * The Mode.
     */
    public NavigationMode navigationMode;

    /**
     * The Title.
     */
    private String title;

    /**
     * Instantiates a new Action bar controller.
     */
    public ActionBarController() {
    }

    /**
     * Instantiates a new Action bar controller.
     *
     * @param mode the mode
     */
    public ActionBarController(NavigationMode mode) {
        this.navigationMode = mode;
    }

    /**
     * Always starts from DISPLAY_SHOW_CUSTOM and adds at most one mode flag. For example,
     * ShowAsBack gives SHOW_CUSTOM | HOME_AS_UP, and KeepOriginal gives SHOW_CUSTOM alone. The
     * caller sets this value rather than OR-ing it in, so every other option the bar had is
     * cleared.
     */
    private int getDisplayFlags() {
        int flags = ActionBar.DISPLAY_SHOW_CUSTOM;
        switch (navigationMode) {
            case ShowAsHome:
                flags |= ActionBar.DISPLAY_SHOW_HOME;
                break;
            case ShowAsBack:
                flags |= ActionBar.DISPLAY_HOME_AS_UP;
                break;
        }
        return flags;
    }

    /**
     * A null value yields KeepOriginal. A non-null value of another Serializable type raises
     * ClassCastException and falls back to DEFAULT_MODE, which is also KeepOriginal. The field is
     * assigned on every path by the final statement.
     */
    private void restoreMode(Serializable savedModeObj) {
        NavigationMode savedMode = NavigationMode.KeepOriginal;
        if (savedModeObj != null) {
            try {
                savedMode = (NavigationMode) savedModeObj;
            } catch (ClassCastException e) {
                savedMode = DEFAULT_MODE;
            }
            this.navigationMode = savedMode;
        } else {
            savedMode = NavigationMode.KeepOriginal;
        }
        this.navigationMode = savedMode;
    }

    /**
     * Put back mode.
     *
     * @param args the args
     */
    public static final void putBackMode(Bundle args) {
        // Unlike putHomeMode, this creates no Bundle; withBackButton in FragmentLaunch creates one
        // before calling.
        if (args == null) {
            throw new NullPointerException("argument is NULL");
        }
        args.putSerializable(EXTRA_MODE, NavigationMode.ShowAsBack);
    }

    /**
     * Put home mode.
     *
     * @param child the child
     */
    public static void putHomeMode(Fragment child) {
        // A fragment without arguments gets a fresh Bundle attached first, so the mode always
        // lands in its arguments.
        Bundle args = child.getArguments();
        if (args == null) {
            args = new Bundle();
            child.setArguments(args);
        }
        args.putSerializable(EXTRA_MODE, NavigationMode.ShowAsHome);
    }

    /**
     * Restore state.
     *
     * @param savedInstanceState the saved instance state
     * @param fragment           the fragment
     */
    public final void restoreState(Bundle savedInstanceState, Fragment fragment) {
        // The title is the fragment's fully qualified class name, stored on every branch. A nested
        // fragment always gets DEFAULT_MODE. A top-level fragment takes the saved mode only when
        // the key is present.
        String title = fragment.getClass().getName();
        NavigationMode savedMode = NavigationMode.KeepOriginal;
        if (fragment.getParentFragment() != null) {
            this.navigationMode = DEFAULT_MODE;
        } else if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_MODE)) {
            restoreMode(savedInstanceState.getSerializable(EXTRA_MODE));
        } else {
            this.navigationMode = DEFAULT_MODE;
        }
        this.title = title;
    }

    /**
     * Apply to activity.
     *
     * @param fragment the fragment
     * @param activity the activity
     */
    public final void applyToActivity(Fragment fragment, AppCompatActivity activity) {
        // Nested fragments leave the bar to their parent.
        if (fragment.getParentFragment() != null) {
            return;
        }

        if (activity instanceof NavigationListener) {
            // Existing options are kept and only SHOW_CUSTOM is OR-ed in. getSupportActionBar must
            // return a bar here, since its result is dereferenced.
            int flags = activity.getSupportActionBar().getDisplayOptions();
            flags |= ActionBar.DISPLAY_SHOW_CUSTOM;
            activity.getSupportActionBar().setDisplayOptions(flags);
            if (navigationMode == NavigationMode.ShowAsBack) {
                ((NavigationListener) activity).onBackSelected();
            } else if (navigationMode == NavigationMode.ShowAsHome) {
                ((NavigationListener) activity).onHomeSelected();
            }
        } else if (navigationMode != NavigationMode.KeepOriginal) {
            // Non-listener activities get their options replaced wholesale by getDisplayFlags.
            int flags = getDisplayFlags();
            activity.getSupportActionBar().setDisplayOptions(flags);
        }
    }

    /**
     * Sets title.
     *
     * @param title    the title
     * @param activity the activity
     */
    public static void setTitle(@NonNull String title, AppCompatActivity activity) {
        // Returns without effect when there is no activity or no support ActionBar.
        if (activity == null || activity.getSupportActionBar() == null) {
            return;
        }

        // The title is shown as a single-line white TextView, ellipsized at the end and filling
        // the bar's width.
        TextView tv = new TextView(activity);
        tv.setText(title);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextAppearance(activity, 2131427546);
        tv.setTextColor(Color.WHITE);
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
        // The built-in title is turned off so only the custom view shows. That view is drawn only
        // while DISPLAY_SHOW_CUSTOM is set, as applyToActivity and getDisplayFlags ensure.
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        activity.getSupportActionBar().setCustomView(tv, lp);
    }

    /**
     * Sets custom view 2.
     *
     * @param customView the custom view
     * @param activity   the activity
     */
    public static void setCustomView2(View customView, AppCompatActivity activity) {
        if (activity == null || activity.getSupportActionBar() == null) {
            return;
        }

        // Same as setTitle, but the caller's view is sized to its content instead of the bar's
        // full width.
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
        ActionBar bar = activity.getSupportActionBar();
        bar.setDisplayShowTitleEnabled(false);
        bar.setCustomView(customView, lp);
    }

}
