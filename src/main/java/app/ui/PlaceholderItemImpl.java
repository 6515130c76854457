/*
 * A placeholder item where only the title varies. The icon is 0, the subtitle is empty, it is
 * never checked, it has no action and its style is 1.
 */
package app.ui;

import android.support.annotation.NonNull;

public final class PlaceholderItemImpl implements PlaceholderItem
{

	private String title;

	public PlaceholderItemImpl(@NonNull String title)
	{
		this.title = title;
	}

	@Override
	public final int getIconRes()
	{
		return 0;
	}

	@Override
	public final String getTitle()
	{
		return this.title;
	}

	/**
	 * The title is fixed by the constructor; setTitle and setChecked ignore their arguments.
	 */
	@Override
	public final void setTitle(String title)
	{

	}

	@Override
	public final String getSubtitle()
	{
		return "";
	}

	@Override
	public final boolean isChecked()
	{
		return false;
	}

	@Override
	public final void setChecked(boolean isChecked)
	{

	}

	@Override
	public final Runnable getAction()
	{
		return null;
	}

	@Override
	public final int getStyle()
	{
		return 1;
	}

}
