/*
 * Fades list rows in as they first appear. Each new view starts transparent and shifted down by
 * half the RecyclerView height, then animates to full opacity and its rest position over 500 ms.
 * Start delays follow a 150 ms lead plus 100 ms per position, measured from when the first row
 * began animating. Callers pass each bound row to animateItemAt, which animates a position only if
 * it is beyond the highest one already animated.
 */
package app.ui;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

public final class ItemFadeAnimator {
  private long animationStartTime;
  private int durationMs;
  private int firstPosition;
  private int initialDelayMs;
  private int itemDelayMs;
  private int lastPosition;
  private RecyclerView recyclerView;

  public ItemFadeAnimator(RecyclerView recyclerView) {
    this.initialDelayMs = 150;
    this.itemDelayMs = 100;
    this.durationMs = 500;
    this.recyclerView = recyclerView;
    this.animationStartTime = -1L;
  }

  public ItemFadeAnimator() {
  }

  private void animateView(int position, @NonNull View view) {

    if (animationStartTime == -1L) {
      animationStartTime = SystemClock.uptimeMillis();
    }

    view.setAlpha(0.0F);
    view.setTranslationY(recyclerView.getHeight() >> 1);
    view.animate().alpha(1.0F).translationY(0.0F).setDuration(durationMs)
        .setStartDelay(computeDelay(position)).start();
  }



  private int computeDelay(int position) {
    int delay;

    int childCount = recyclerView.getChildCount() + 1;

    // A row more than one screenful of children past the first animated position gets a flat 100
    // ms delay instead of a stagger.
    if (childCount < position - 1 - firstPosition) {
      delay = itemDelayMs;

    } else {

      int i2 = (position - firstPosition) * itemDelayMs;

      long currentTime = SystemClock.uptimeMillis();
      // With first 0, position 3, start 1000 and now 1100, this gives 1000 + 150 + 300 - 1100 =
      // 350 ms; a negative result is clamped to 0.
      long temp = -currentTime + animationStartTime + initialDelayMs + i2;

      delay = (int) temp;

      delay = Math.max(0, delay);
    }

    return delay;
  }

  public final void animateItemAt(int position, @NonNull View view) {

    if (position > lastPosition) {

      if (firstPosition == -1) {
        firstPosition = position;
      }

      animateView(position, view);
      lastPosition = position;
    }
  }

  /**
   * The static logging helpers share no state with the animation and all log under the fixed tag
   * greenDAO.
   */
  public static int d(String message) {
    return Log.d("greenDAO", message);
  }

  public static int w(String message) {
    return Log.w("greenDAO", message);
  }

  public static int w(String message, RuntimeException e) {
    return Log.w("greenDAO", message, e);
  }

  public static int e(String message, Throwable e) {
    return Log.e("greenDAO", message, e);
  }
}
