/*
 * One-shot layout listener. Once the panel has a measured height, it shifts the panel and the
 * overlay up by that height and sets the overlay's bottom margin to the negative of it.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

final class PanelLayoutListener
        implements View.OnLayoutChangeListener
{
    private ToolbarHelper panel;

    PanelLayoutListener(ToolbarHelper toolbarHelper)
    {
        this.panel = toolbarHelper;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
    {
        // Removing itself first makes this run only once; the setLayoutParams call below requests
        // another layout pass that would otherwise call it again.
        this.panel.panel.removeOnLayoutChangeListener(this);
        this.panel.panel.setTranslationY(-this.panel.panel.getHeight());
        this.panel.overlay.setTranslationY(-this.panel.panel.getHeight());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.panel.overlay.getLayoutParams();
        layoutParams.bottomMargin = (-this.panel.panel.getHeight());
        this.panel.overlay.setLayoutParams(layoutParams);
    }
}
