/*
 * Holds a foreground drawable for a view. attach makes the view the drawable's callback, so the
 * drawable's invalidations reach that view; it turns view drawing off when the drawable is null.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ForegroundHelper
{
	Drawable drawable;

	private ForegroundHelper()
	{
	}

	protected static final ForegroundHelper attach(Drawable drawable, View view)
	{
		ForegroundHelper fh = new ForegroundHelper();
		fh.drawable = drawable;
		if (drawable == null)
		{
			view.setWillNotDraw(true);
		}
		else
		{
			drawable.setCallback(view);
			view.setWillNotDraw(false);
			view.requestLayout();
			view.invalidate();
		}
		return fh;
	}
}
