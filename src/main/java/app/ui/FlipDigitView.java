/*
 * Abstract flip-clock digit drawn from one bitmap per digit, each split into top and bottom halves
 * shown by four image views. decrement chooses the next value, and setNumber loads its halves into
 * nextTopBitmap and nextBottomBitmap. It then starts the flip-out animation on the top flip view;
 * FlipOutListener swaps bitmaps and runs the flip-in animation on the bottom flip view, whose own
 * listener completes the step. Subclasses implement onCountdownFinished, which runs when the digit
 * wraps at zero with the hook enabled.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class FlipDigitView extends RelativeLayout {
    Bitmap bottomBitmap;
    ImageView bottomCurrentView;
    ImageView bottomFlipView;
    Rotate3dAnimation flipInAnimation;
    private Rotate3dAnimation flipOutAnimation;
    /**
     * When true, decrement at zero calls onCountdownFinished and loads resetNumber instead of
     * going below zero.
     */
    private boolean hookEnabled;
    /**
     * Top half now on screen; FlipOutListener puts it on the top flip view as the flip begins.
     */
    Bitmap currentTopBitmap;
    /**
     * Halves of the upcoming digit, staged by setNumber and consumed by the flip listeners.
     */
    Bitmap nextBottomBitmap;
    Bitmap nextTopBitmap;
    /**
     * Value last set by showNumber, setNumber or decrement; it starts at 0, matching the initial
     * face.
     */
    private int number;
    /**
     * Value loaded after a wrap from zero when the hook is on.
     */
    public int resetNumber;
    ImageView topCurrentView;
    ImageView topFlipView;
    public int minNumber;

    public abstract void onCountdownFinished();

    public FlipDigitView(Context context) {
        super(context);
        initViews(context);
    }

    public FlipDigitView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public FlipDigitView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated without a parent and then added as a child, so addView does the attaching.
        View inflate = LayoutInflater.from(context).inflate(2130903149, null);
        this.topCurrentView = (ImageView) inflate.findViewById(2131689803);
        this.bottomCurrentView = (ImageView) inflate.findViewById(2131689806);
        this.topFlipView = (ImageView) inflate.findViewById(2131689804);
        this.bottomFlipView = (ImageView) inflate.findViewById(2131689807);
        // The initial face uses the same resource as digit 0, split at half its height; the source
        // is recycled once the halves exist.
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), 2130838049);
        Bitmap[] splitBitmap = AlertDialogFragment.AlertDialogBuilder.splitBitmap(decodeResource, decodeResource.getHeight() / 2, decodeResource.getWidth());
        decodeResource.recycle();
        this.currentTopBitmap = splitBitmap[0];
        this.topCurrentView.setImageBitmap(splitBitmap[0]);
        this.bottomCurrentView.setImageBitmap(splitBitmap[1]);
        this.bottomCurrentView.setVisibility(View.VISIBLE);
        this.topFlipView.setImageBitmap(splitBitmap[0]);
        this.bottomFlipView.setImageBitmap(splitBitmap[1]);
        addView(inflate);
        invalidate();
        // Flip-out turns 0 to 90 degrees in 200 ms, accelerating; flip-in turns 90 to 0 in 200 ms,
        // decelerating, so one step takes 400 ms.
        this.flipOutAnimation = new Rotate3dAnimation(0.0f, 90.0f, 100.0f);
        this.flipOutAnimation.setInterpolator(new AccelerateInterpolator());
        this.flipOutAnimation.setDuration(200);
        this.flipOutAnimation.setAnimationListener(new FlipOutListener(this));
        this.flipInAnimation = new Rotate3dAnimation(90.0f, 0.0f, 0.0f);
        this.flipInAnimation.setInterpolator(new DecelerateInterpolator());
        this.flipInAnimation.setDuration(200);
        this.flipInAnimation.setAnimationListener(new BitmapSwapListener(this));
    }

    /**
     * Shows a digit at once on all four views, with no animation; values outside 0-9 leave the
     * views and the number unchanged.
     */
    public final void showNumber(int i) {
        Bitmap loadDigitBitmap = loadDigitBitmap(i);
        if (loadDigitBitmap != null) {
            Bitmap[] splitBitmap = AlertDialogFragment.AlertDialogBuilder.splitBitmap(loadDigitBitmap, loadDigitBitmap.getHeight() / 2, loadDigitBitmap.getWidth());
            loadDigitBitmap.recycle();
            this.topCurrentView.setImageBitmap(splitBitmap[0]);
            this.bottomCurrentView.setImageBitmap(splitBitmap[1]);
            this.topFlipView.setImageBitmap(splitBitmap[0]);
            this.bottomFlipView.setImageBitmap(splitBitmap[1]);
            this.currentTopBitmap = splitBitmap[0];
            this.number = i;
        }
        invalidate();
    }

    /**
     * Only stages the halves for the next flip, and nothing visible changes until the animation
     * runs; values outside 0-9 keep the old staged halves and number.
     */
    public void setNumber(int i) {
        Bitmap loadDigitBitmap = loadDigitBitmap(i);
        if (loadDigitBitmap != null) {
            Bitmap[] splitBitmap = AlertDialogFragment.AlertDialogBuilder.splitBitmap(loadDigitBitmap, loadDigitBitmap.getHeight() / 2, loadDigitBitmap.getWidth());
            loadDigitBitmap.recycle();
            this.nextTopBitmap = splitBitmap[0];
            this.nextBottomBitmap = splitBitmap[1];
            this.number = i;
        }
        invalidate();
    }

    /**
     * Maps 0-9 to their bitmaps; any other value gives null, which both callers treat as no
     * change.
     */
    private Bitmap loadDigitBitmap(int i) {
        switch (i) {
            case 0:
                return BitmapFactory.decodeResource(getResources(), 2130838049);
            case 1:
                return BitmapFactory.decodeResource(getResources(), 2130838050);
            case 2:
                return BitmapFactory.decodeResource(getResources(), 2130838051);
            case 3:
                return BitmapFactory.decodeResource(getResources(), 2130838052);
            case 4:
                return BitmapFactory.decodeResource(getResources(), 2130838053);
            case 5:
                return BitmapFactory.decodeResource(getResources(), 2130838054);
            case 6:
                return BitmapFactory.decodeResource(getResources(), 2130838055);
            case 7:
                return BitmapFactory.decodeResource(getResources(), 2130838056);
            case 8:
                return BitmapFactory.decodeResource(getResources(), 2130838057);
            case 9:
                return BitmapFactory.decodeResource(getResources(), 2130838058);
            default:
                return null;
        }
    }

    public void setHook(boolean z) {
        this.hookEnabled = z;
    }

    /**
     * Steps down by one; with the hook on and the number at zero it calls onCountdownFinished,
     * then stages resetNumber, e.g. 0 becomes 5 when resetNumber is 5. The flip animation starts
     * in every case.
     */
    public final void decrement() {
        if (this.number != 0 || !this.hookEnabled) {
            int i = this.number - 1;
            this.number = i;
            setNumber(i);
        } else {
            onCountdownFinished();
            setNumber(this.resetNumber);
        }
        this.topFlipView.startAnimation(this.flipOutAnimation);
    }
}
