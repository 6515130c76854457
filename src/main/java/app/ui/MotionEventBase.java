package app.ui;

import android.view.MotionEvent;

/**
 * Base of the MotionEvent wrappers; subclasses read the pointer coordinates of the wrapped event.
 */
public abstract class MotionEventBase
{
    protected MotionEvent event;

    protected MotionEventBase(MotionEvent motionEvent)
    {
        this.event = motionEvent;
    }

    /**
     * Pointer indices follow MotionEvent, from 0 to getPointerCount() - 1.
     */
    public abstract float getX(int pointerIndex);

    public abstract float getY(int pointerIndex);
}
