/*
 * Text view that carries a prebuilt scale animation, which callers start through the public
 * animatorSet field. Each constructor builds the animation once from mode and duration, so
 * changing either afterwards only takes effect after another setAnimation() call.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class BounceTextView extends TextView {

    public static int DEFAULT_DURATION = 800;
    public static int SHORT_DURATION = 500;

    public static int DEFAULT_MODE = 1;

    public AnimatorSet animatorSet;

    public AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public int duration = DEFAULT_DURATION;

    /**
     * 0 selects the bounce-in; any other value selects the shrink-out.
     */
    public int mode = 0;

    public int phase = 0;

    public BounceTextView(Context context) {
        super(context);
        setAnimation();
    }

    public BounceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAnimation();
    }

    public BounceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAnimation();
    }

    public void setAnimation() {
        if(this.mode == 0) {
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(this.duration);
            animatorSet.setInterpolator(interpolator);
            animatorSet.setStartDelay(0);
            // Pop-in: the scale runs 0, 1.3, 0.7, 1.15, 0.9, 1 in evenly spaced steps, which is
            // 160 ms per step at the 800 ms default, while alpha stays at 1.
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(this, "alpha", 1f, 1f, 1f, 1f, 1f, 1f),
                    ObjectAnimator.ofFloat(this, "ScaleX", 0f, 1.3f, 0.7f, 1.15f, 0.9f, 1f),
                    ObjectAnimator.ofFloat(this, "ScaleY", 0f, 1.3f, 0.7f, 1.15f, 0.9f, 1f));
        } else {
            // Shrink-out from full size to nothing; alpha stays pinned at 1 here too.
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(this.duration);
            animatorSet.setInterpolator(interpolator);
            animatorSet.setStartDelay(0);
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(this, "alpha", 1f, 1f),
                    ObjectAnimator.ofFloat(this, "ScaleX", 1f, 0f),
                    ObjectAnimator.ofFloat(this, "ScaleY", 1f, 0f));
        }
    }

}
