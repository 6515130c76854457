package app.ui;

import android.animation.Animator;
import android.widget.RelativeLayout;

/**
 * Finishes the panel expand animation: the overlay, now back in place below the panel, drops the
 * negative margin it kept while shifted, and the controls are enabled again (the counterpart of
 * PanelAnimatorListener).
 */
final class PanelShowAnimatorListener
        implements Animator.AnimatorListener
{
    private ToolbarHelper panel;

    PanelShowAnimatorListener(ToolbarHelper toolbarHelper)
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
        // Skips everything when the panel has been released meanwhile.
        if (this.panel.panel != null)
        {
            // This cast holds only while the overlay's parent is a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.panel.overlay.getLayoutParams();
            // Changing the params object alone is not applied until setLayoutParams requests a new
            // layout.
            layoutParams.bottomMargin = 0;
            this.panel.overlay.setLayoutParams(layoutParams);
            // The controls are enabled here only, when the animation ends; onAnimationCancel does
            // nothing.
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
