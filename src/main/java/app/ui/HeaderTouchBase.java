package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * Base of the touch listeners that handle taps on a list's sticky section headers: it keeps the
 * list and the decoration that draws the headers. A subclass decides which touches it takes
 * (onInterceptTouchEvent) and who is told about header taps (setListener).
 */
public abstract class HeaderTouchBase implements RecyclerView.OnItemTouchListener {

    protected final RecyclerView recyclerView;
    protected final SidebarHeaderDecoration decoration;

    protected HeaderTouchBase(RecyclerView recyclerView, SidebarHeaderDecoration decoration) {
        this.recyclerView = recyclerView;
        this.decoration = decoration;
    }

    /**
     * This base stores no listener; each subclass keeps the one it is given.
     */
    public abstract void setListener(ServiceBinder listener);

    /**
     * Touches taken in onInterceptTouchEvent end here: the gesture was handled there, so the list
     * does not see them.
     */
    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }
}
