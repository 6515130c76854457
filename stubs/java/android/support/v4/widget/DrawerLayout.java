// Stand-in for the Android Support Library's DrawerLayout: a container whose start and end edge children are drawers that open and close over the content.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Extends FrameLayout, so children are measured and laid out as in a frame. The library's
 * DrawerLayout is a plain ViewGroup that lays its drawers out off screen beside the content.
 */
public class DrawerLayout extends FrameLayout {

    private static final int STATE_IDLE = 0;

    private final ArrayList<DrawerListener> listeners = new ArrayList<DrawerListener>();
    private final ArrayList<View> openDrawers = new ArrayList<View>();

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    /**
     * Opens the drawer at once, with no slide animation. Listeners get one slide to 1, then the
     * opened call, then an idle state. The library's version animates the drawer and reports
     * dragging and settling states along the way.
     */
    public void openDrawer(int gravity) {
        View drawer = requireDrawer(gravity);
        if (openDrawers.contains(drawer)) {
            return;
        }
        openDrawers.add(drawer);
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        for (DrawerListener listener : new ArrayList<DrawerListener>(listeners)) {
            listener.onDrawerSlide(drawer, 1f);
            listener.onDrawerOpened(drawer);
            listener.onDrawerStateChanged(STATE_IDLE);
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = requireDrawer(gravity);
        if (!openDrawers.remove(drawer)) {
            return;
        }
        drawer.setVisibility(INVISIBLE);
        for (DrawerListener listener : new ArrayList<DrawerListener>(listeners)) {
            listener.onDrawerSlide(drawer, 0f);
            listener.onDrawerClosed(drawer);
            listener.onDrawerStateChanged(STATE_IDLE);
        }
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && openDrawers.contains(drawer);
    }

    // Drawers open and close at once, so a drawer is visible exactly when it is open.
    public boolean isDrawerVisible(int gravity) {
        return isDrawerOpen(gravity);
    }

    // A drawer starts closed.
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (drawerEdge(child) != 0 && !openDrawers.contains(child)) {
            child.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        openDrawers.remove(child);
    }

    // The absolute left or right edge a child sits on as a drawer, or 0 for content.
    private int drawerEdge(View child) {
        if (!(child.getLayoutParams() instanceof LayoutParams)) {
            return 0;
        }
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return edge == Gravity.LEFT || edge == Gravity.RIGHT ? edge : 0;
    }

    private View findDrawer(int gravity) {
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childEdge = drawerEdge(child);
            if (childEdge != 0 && childEdge == edge) {
                return child;
            }
        }
        return null;
    }

    private View requireDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + Gravity.toString(gravity));
        }
        return drawer;
    }

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }
}
