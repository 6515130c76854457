/*
 * Animation callback that runs when the panel's animation ends: it hides the panel, sets the
 * overlay's bottom margin to the negative of the panel's height, and enables the check box and
 * root view. The start, cancel and repeat callbacks do nothing.
 */
package app.ui;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;

final class PanelAnimatorListener
        implements Animator.AnimatorListener
{
    private ToolbarHelper panel;

    PanelAnimatorListener(ToolbarHelper toolbarHelper)
    {
        this.panel = toolbarHelper;
    }

    @Override
    public final void onAnimationStart(Animator animator)
    {
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        if (this.panel.panel != null)
        {
            // INVISIBLE still reserves the panel's layout space, so getHeight below still returns
            // its size; for a 240 px panel, the margin becomes -240.
            this.panel.panel.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.panel.overlay.getLayoutParams();
            layoutParams.bottomMargin = (-this.panel.panel.getHeight());
            this.panel.overlay.setLayoutParams(layoutParams);
            this.panel.checkBox.setEnabled(true);
            this.panel.root.setEnabled(true);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator)
    {
    }

    @Override
    public final void onAnimationRepeat(Animator animator)
    {
    }
}
