/*
 * Forwards pointer-indexed X and Y reads to the wrapped MotionEvent held by the base class.
 */
package app.ui;

import android.view.MotionEvent;

/**
 * A class wrapper for an Android MotionEvent.
 */
public final class MultiTouchMotionEvent extends MotionEventBase
{
    protected MultiTouchMotionEvent(MotionEvent motionEvent)
    {
        super(motionEvent);
    }

    @Override
    public final float getX(int pointerIndex)
    {
        // The pointer index is passed on unchanged, so any range check is left to MotionEvent.
        return this.event.getX(pointerIndex);
    }

    @Override
    public final float getY(int pointerIndex)
    {
        return this.event.getY(pointerIndex);
    }
}
