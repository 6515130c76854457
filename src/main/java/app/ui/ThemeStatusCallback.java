/*
 * RxJava callback for a ShopThemeStatus. It always calls markFlagC on the activity first; for a
 * non-null status it saves Data.EnableTheme in ThemeHelper's preferences under the theme-enable
 * key.
 */
package app.ui;

import rx.functions.Action1;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.theme.ShopThemeStatus;

public final class ThemeStatusCallback implements Action1 {
    private WelcomePageActivity activity;

    public ThemeStatusCallback(WelcomePageActivity welcomePageActivity) {
        this.activity = welcomePageActivity;
    }

    @Override
    public final void call(Object obj) {
        ShopThemeStatus shopThemeStatus = (ShopThemeStatus) obj;
        WelcomePageActivity.markFlagC(this.activity);
        if (shopThemeStatus != null) {
            ThemeHelper themeHelper = new ThemeHelper(this.activity);
            boolean z = shopThemeStatus.Data.EnableTheme;
            // apply() commits the change to memory at once and writes it to disk in the
            // background.
            themeHelper.preferences.edit().putBoolean("com.torlanix.theme.helper.ThemeEnable", z).apply();
        }
    }

    public ThemeStatusCallback() {
    }
}
