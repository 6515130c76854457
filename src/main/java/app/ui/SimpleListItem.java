/*
 * Holds one list row's icon, title, subtitle and action, as given to the constructor. After
 * construction only the checked flag changes, through setChecked.
 */
package app.ui;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class SimpleListItem implements PlaceholderItem {
	private int iconRes;
	private String title;
	private String subtitle;
	private boolean checked;
	private Runnable action;
	
	/**
	 * Title and subtitle are marked non-null, but the action may be null, so callers of getAction
	 * must check it before running it.
	 */
	public SimpleListItem(@DrawableRes int iconRes, @NonNull String title,
			@NonNull String subtitle, boolean checked,
			@Nullable Runnable action) {
		super();
		this.iconRes = iconRes;
		this.title = title;
		this.subtitle = subtitle;
		this.checked = checked;
		this.action = action;
	}

	/* (non-Javadoc)
	 * @see app.ui.PlaceholderItem#getIconRes()
	 */
	@Override
	public final int getIconRes() {
		return iconRes;
	}

	/* (non-Javadoc)
	 * @see app.ui.PlaceholderItem#getTitle()
	 */
	@Override
	public final String getTitle() {
		return title;
	}

	/* (non-Javadoc)
	 * @see app.ui.PlaceholderItem#getSubtitle()
	 */
	@Override
	public final String getSubtitle() {
		return subtitle;
	}

	/* (non-Javadoc)
	 * @see app.ui.PlaceholderItem#isChecked()
	 */
	@Override
	public final boolean isChecked() {
		return checked;
	}

	/* (non-Javadoc)
	 * @see app.ui.PlaceholderItem#getAction()
	 */
	@Override
	public final Runnable getAction() {
		return action;
	}

	/* (non-Javadoc)
	 * @see app.ui.PlaceholderItem#getStyle()
	 */
	@Override
	public final int getStyle() {
		// Every SimpleListItem reports style 0.
		return 0;
	}

	/* (non-Javadoc)
	 * @see app.ui.PlaceholderItem#setTitle(String)
	 */
	@Override
	public final void setTitle(String title) {
		
	}

	/* (non-Javadoc)
	 * @see app.ui.PlaceholderItem#setChecked(boolean)
	 */
	@Override
	public final void setChecked(boolean selected) {
		this.checked = selected;
	}
	
}
