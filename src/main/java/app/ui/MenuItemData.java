/*
 * Holds the icon, title, subtitle and optional click action for one menu row, and serves them
 * through the PlaceholderItem getters. Its checked state is fixed at false and setChecked ignores
 * its argument.
 */
package app.ui;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 代表 MenuItem
 */
public final class MenuItemData implements PlaceholderItem {

	private int iconRes;
	private String title;
	private String description;
	// 點下去後執行的動作。
	private Runnable action;

	/**
	 * The action may be null, so callers of getAction must handle a row with no action.
	 */
	public MenuItemData(@DrawableRes int iconRes, @NonNull String title, @NonNull String description, @Nullable Runnable action) {
		this.iconRes = iconRes;
		this.title = title;
		this.description = description;
		this.action = action;
	}

	@Override
	public int getIconRes() {
		return this.iconRes;
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	@Override
	public String getSubtitle() {
		return this.description;
	}

	@Override
	public boolean isChecked() {
		return false;
	}

	@Override
	public void setChecked(boolean checked) {
	}

	@Override
	public void setTitle(String newTitle) {
		description = newTitle;
	}

	@Override
	public Runnable getAction() {
		return this.action;
	}

	@Override
	public int getStyle() {
		// Every instance reports the same style value.
		return 2;
	}

}
