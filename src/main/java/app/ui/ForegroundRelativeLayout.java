/*
 * RelativeLayout that paints a foreground drawable over its content, read from the
 * NYViewsForeground styleable. The drawable lives in a ForegroundHelper. Size and measure
 * callbacks stretch it over the whole view, state and hotspot changes are passed on so stateful
 * drawables react to presses, and verifyDrawable accepts it so its own invalidations redraw the
 * layout.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * This layout has the capability of {@link android.R.attr#foreground} in
 * {@link android.widget.FrameLayout}.
 */
public class ForegroundRelativeLayout extends RelativeLayout
{
	private ForegroundHelper foregroundHelper;

	public ForegroundRelativeLayout(Context context)
	{
		this(context, null);
	}

	public ForegroundRelativeLayout(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ForegroundRelativeLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		final TypedArray typedArray =
				context.obtainStyledAttributes(attrs, R.styleable.NYViewsForeground, defStyle, 0);
		// A missing attribute gives a null drawable, which every override below checks for.
		foregroundHelper = ForegroundHelper.attach(typedArray.getDrawable(0), this);
		typedArray.recycle();
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Drawn after super.draw, so the foreground sits on top of the children.
		super.draw(canvas);

		if (foregroundHelper.drawable != null)
		{
			foregroundHelper.drawable.draw(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		if (foregroundHelper.drawable != null)
		{
			foregroundHelper.drawable.setBounds(0, 0, w, h);
			invalidate();
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (foregroundHelper.drawable != null)
		{
			foregroundHelper.drawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
			invalidate();
		}
	}

	@Override
	protected boolean verifyDrawable(Drawable who)
	{
		return super.verifyDrawable(who) || who == foregroundHelper.drawable;
	}

	@Override
	public void jumpDrawablesToCurrentState()
	{
		super.jumpDrawablesToCurrentState();

		if (foregroundHelper.drawable != null)
		{
			foregroundHelper.drawable.jumpToCurrentState();
		}
	}

	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();

		if (foregroundHelper.drawable != null && foregroundHelper.drawable.isStateful())
		{
			foregroundHelper.drawable.setState(getDrawableState());
		}
	}

	@Override
	public void drawableHotspotChanged(float x, float y)
	{
		super.drawableHotspotChanged(x, y);

		if (foregroundHelper.drawable != null)
		{
			// Drawable.setHotspot exists only from Lollipop on.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				foregroundHelper.drawable.setHotspot(x, y);
			}
		}
	}
}
