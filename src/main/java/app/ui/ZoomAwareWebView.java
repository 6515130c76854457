/*
 * A WebView that asks an attached ProductRecyclerView to lay out again whenever a zoom step
 * succeeds. This lets the list react to the new content size.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ZoomAwareWebView extends WebView {

    /**
     * Optional. While it is null, zooming only affects the WebView itself.
     */
    private ProductRecyclerView recyclerView;

    public ZoomAwareWebView(Context context) {
        super(context);
    }

    public ZoomAwareWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomAwareWebView(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
    }


    @Override
    public boolean zoomIn() {
        boolean zoomResult = super.zoomIn();

        // A layout is requested only when the zoom actually changed. A step that fails returns
        // false and leaves the list alone.
        if (zoomResult && recyclerView != null) {
            recyclerView.requestLayout();
        }
        return zoomResult;
    }

    @Override
    public boolean zoomOut() {
        boolean zoomResult = super.zoomOut();

        if (zoomResult && recyclerView != null) {
            recyclerView.requestLayout();
        }
        return zoomResult;
    }

    /**
     * Pass null to stop zoom changes from reaching the list.
     */
    public void setRecyclerView(ProductRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * This override and the onLayout override below only call through to WebView.
     */
    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
