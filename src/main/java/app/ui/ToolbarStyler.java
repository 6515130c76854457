/*
 * Adjusts a LoginActivity's toolbar in response to playback callbacks. Play and pause hide the
 * options menu's close item, and play also sets a tinted back arrow as the navigation icon. Stop
 * picks the toolbar logo from a boolean read by reflection. Seek re-runs the activity's toolbar
 * setup with the title hidden. Release turns off the action bar's home and title display and
 * routes navigation clicks to the activity's back handling.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;

import java.lang.reflect.Field;

/**
 * Applies the toolbar states of a {@link LoginActivity}.
 */
public final class ToolbarStyler implements PlaybackListener {

    final LoginActivity activity;

    ToolbarStyler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlay() {
        activity.optionsMenu.closeItem.setVisible(false);
        Drawable navigationIcon = activity.getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        navigationIcon = TintUtils.tintDrawable(navigationIcon, -1, -1);
        activity.toolbar.setNavigationIcon(navigationIcon);
    }

    @Override
    public final void onPause() {
        activity.optionsMenu.closeItem.setVisible(false);
    }

    @Override
    public final void onStop() {
        boolean showShopLogo;

        try {
            // the logo flag is read reflectively; any failure is passed on unchanged
            Field showShopLogoIntField = ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02cb");
            showShopLogo = showShopLogoIntField.getBoolean(null);
        } catch (Throwable th) {
            // rethrow never returns. Placing it behind throw tells the compiler that execution
            // stops here, so showShopLogo counts as assigned on the path below.
            throw ToolbarStyler.<RuntimeException>rethrow(th);
        }

        if (showShopLogo) {
            activity.toolbar.setLogo(activity.getResources().getDrawable(R.drawable.shop_logo_white));
        } else {
            activity.toolbar.setLogo(activity.getResources().getDrawable(R.drawable.logo_app));
        }
    }

    @Override
    public final void onSeek() {
        activity.setupToolbar(activity.toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public final void onRelease() {
        final ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);

        activity.toolbar.setNavigationOnClickListener(new BackClickListener2(this));
    }

    /**
     * With the explicit RuntimeException type argument, a checked Throwable is thrown as is, with
     * no wrapping and no throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
