/*
 * A menu entry that holds an icon resource, a title and an optional action, and exposes them
 * through PlaceholderItem. The subtitle is always null.
 */
package app.ui;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class MenuItemModel implements PlaceholderItem {

    private int mIconRes;

    private String mTitle;

    private Runnable mAction;

    public MenuItemModel(@DrawableRes int iconRes, @NonNull String title, @Nullable final Runnable action ) {
        mIconRes = iconRes;
        mTitle = title;
        mAction = action;
    }

    @Override
    public final int getIconRes()  {
        return mIconRes;
    }

    @Override
    public final String getTitle() {
        return mTitle;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    /**
     * setTitle and setChecked do nothing, so the title stays the constructor value and isChecked
     * always returns false.
     */
    @Override
    public final void setTitle(final String title) {
    }

    @Override
    public final boolean isChecked() {
        return false;
    }

    @Override
    public final void setChecked(boolean checked) {
    }

    @Override
    public final Runnable getAction() {
        return mAction;
    }

    /**
     * Every instance returns the same fixed style.
     */
    @Override
    public final int getStyle() {
        return 3;
    }

}
