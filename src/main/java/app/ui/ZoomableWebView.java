/*
 * WebView that sends empty messages to a FadeHandler when the user scrolls, double-taps or scales.
 * A scroll change or a double tap sends 1 and then 0, and double taps and scale ends also log an
 * analytics event. Every touch first goes through a GestureDetector and then to the WebView's own
 * handling, so the detector only observes and never consumes the event. setMyHandler must be
 * called before any scroll, because onScrollChanged uses the handler without a null check.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.webkit.WebView;

public class ZoomableWebView extends WebView {
  private Context context;
  private ProductPlusWebActivity.FadeHandler handler;
  private GestureDetector gestureDetector;

  public ZoomableWebView(Context context) {
    super(context);
    this.context = context;
    // Each constructor builds its own detector around a new GestureListener.
    this.gestureDetector = new GestureDetector(this.getContext(), new GestureListener());
  }

  public ZoomableWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    this.gestureDetector = new GestureDetector(this.getContext(), new GestureListener());
  }

  public ZoomableWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    this.gestureDetector = new GestureDetector(this.getContext(), new GestureListener());
  }

  public void setMyHandler(ProductPlusWebActivity.FadeHandler handler) {
    this.handler = handler;
    // Message 0 is sent at once when the handler is assigned.
    handler.sendEmptyMessage(0);
  }

  @Override public boolean onTouchEvent(MotionEvent paramMotionEvent) {
    // The detector's result is ignored and super always gets the event, so native scrolling and
    // zooming keep working.
    this.gestureDetector.onTouchEvent(paramMotionEvent);
    return super.onTouchEvent(paramMotionEvent);
  }

  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    // On every scroll step, message 1 is sent first and then message 0.
    handler.sendEmptyMessage(1);
    this.handler.sendEmptyMessage(0);
    this.computeVerticalScrollOffset();
  }

  final class GestureListener extends GestureDetector.SimpleOnGestureListener
    implements ScaleGestureDetector.OnScaleGestureListener {

    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
      ZoomableWebView.this.handler.sendEmptyMessage(1);
      ZoomableWebView.this.handler.sendEmptyMessage(0);
      AnalyticsTracker.sendEvent("ui_action", "btn_press",
        "\u5546\u54c1\u9801HTML_\u653e\u5927\u7e2e\u5c0f");
      // Returns the base result so that the detector does not consume the event.
      return super.onDoubleTapEvent(motionEvent);
    }

    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
      // Sends 1 on every scale step and returns true to accept the step.
      ZoomableWebView.this.handler.sendEmptyMessage(1);
      return true;
    }

    public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
      // Returning true lets the scale gesture continue after it begins.
      ZoomableWebView.this.handler.sendEmptyMessage(1);
      return true;
    }

    public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
      // Sends 0 when scaling ends and logs the same analytics event as a double tap.
      ZoomableWebView.this.handler.sendEmptyMessage(0);
      AnalyticsTracker.sendEvent("ui_action", "btn_press",
        "\u5546\u54c1\u9801HTML_\u653e\u5927\u7e2e\u5c0f");
    }
  }
}
