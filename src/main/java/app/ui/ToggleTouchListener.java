/*
 * Touch listener that acts only while the owner's panel is visible and its handle is enabled. It
 * then toggles the checkbox, disables and hides the handle, and hides the panel.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ToggleTouchListener
  implements View.OnTouchListener
{
  private ToolbarHelper owner;

  public ToggleTouchListener(ToolbarHelper paramBrandingToggleView)
  {
    this.owner = paramBrandingToggleView;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if ((this.owner.panel.getVisibility() == View.VISIBLE) && (this.owner.handle.handleEnabled))
    {
      this.owner.checkBox.toggle();
      this.owner.handle.setIsHandle(false);
      this.owner.hidePanel();
      this.owner.handle.setVisibility(View.GONE);
    }
    // Every touch event is consumed, including those the check above ignores.
    return true;
  }
}
