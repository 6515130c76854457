/*
 * Builds a minutes-and-seconds countdown display from four digit views and separator images, and
 * advances it from messages posted to its handler. Construction lays out the digits, shows the
 * initial time derived from startTime, and creates a Timer. Message 0 takes one second off
 * startTime and tells the seconds-ones digit to step down. Message 1 cancels the timer, clears the
 * countdown flag and notifies the finish callback.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.Timer;

// custom used count down view
public class CountDownView extends LinearLayout {

    /**
     * The four digit views each get a reset number (5 for tens, 9 for ones) and a minimum of 0,
     * which matches the ranges of clock digits.
     */
    NoopBarView minuteTens;
    FirstBarView minuteOnes;
    SecondBarView secondTens;
    private ThirdBarView secondOnes;

    public Timer timer;

    /**
     * Remaining time in seconds; construction sets it to 600, and each tick message lowers it by
     * one.
     */
    int startTime;

    private boolean countDown;

    /**
     * Created first in initViews so that tick messages can reach this view.
     */
    CountDownHandler handler;

    private ActionCallback2 finishCallback;

    public CountDownView(Context context) {
        super(context);

        initViews(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    private void initViews(Context context) {
        handler = new CountDownHandler(this);

        // The digits below are computed from this value only once, so a later setStartTime changes
        // the counter but not what is shown.
        setStartTime(600);

        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);

        ImageView colon = new ImageView(context);
        colon.setImageResource(R.drawable.count_down_nam);

        RelativeLayout rightCounter = new RelativeLayout(context);
        RelativeLayout.LayoutParams rrcParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rrcParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightCounter.setLayoutParams(rrcParams);

        RelativeLayout leftCounter = new RelativeLayout(context);
        leftCounter.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A single LayoutParams instance is shared by both digit rows and all four digit views, so
        // editing it changes all of them.
        LayoutParams llcParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        llcParams.gravity = Gravity.CENTER;

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(HORIZONTAL);
        layout.setBackgroundResource(R.drawable.count_back_two);
        layout.setLayoutParams(llcParams);
        LinearLayout layout2 = new LinearLayout(context);
        layout2.setOrientation(HORIZONTAL);
        layout2.setBackgroundResource(R.drawable.count_back_two);
        layout2.setLayoutParams(llcParams);

        minuteTens = new NoopBarView(this, context);
        minuteTens.resetNumber = 5;
        minuteTens.minNumber = 0;

        minuteOnes = new FirstBarView(this, context);
        minuteOnes.resetNumber = 9;
        minuteOnes.minNumber = 0;

        minuteTens.setGravity(Gravity.CENTER);
        minuteOnes.setGravity(Gravity.CENTER);

        minuteTens.setLayoutParams(llcParams);
        minuteOnes.setLayoutParams(llcParams);

        layout.addView(minuteTens);
        layout.addView(minuteOnes);

        layout.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams colonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        colonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        colon.setLayoutParams(colonParams);

        // The colon is added after the digit row, so in this RelativeLayout it is drawn over the
        // row, centred vertically.
        rightCounter.addView(layout);
        rightCounter.addView(colon);

        rightCounter.setGravity(Gravity.CENTER);
        // The minute group is added first, so it sits leftmost in this horizontal row.
        addView(rightCounter);

        secondTens = new SecondBarView(this, context);
        // colon
        colon = new ImageView(context);
        colon.setImageResource(R.drawable.dotdarkgray);
        // A dot image separates the minute group from the second group.
        addView(colon);

        secondTens.resetNumber = 5;
        secondTens.minNumber = 0;

        secondOnes = new ThirdBarView(this, context);
        secondOnes.resetNumber = 9;
        secondOnes.minNumber = 0;

        colon = new ImageView(context);
        colon.setImageResource(R.drawable.count_down_nam);

        RelativeLayout.LayoutParams rlColonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlColonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        colon.setLayoutParams(rlColonParams);

        secondTens.setLayoutParams(llcParams);
        secondOnes.setLayoutParams(llcParams);

        layout2.addView(secondTens);
        layout2.addView(secondOnes);
        layout2.setGravity(Gravity.CENTER);

        leftCounter.addView(layout2);
        leftCounter.addView(colon);

        leftCounter.setGravity(Gravity.CENTER);
        addView(leftCounter);

        // With the default 600 s, minutes = 10, which takes the two-digit branch: tens shows 1 and
        // ones shows 0.
        int minutes = startTime / 60;

        if (minutes < 10) {
            // Just one
            minuteTens.showNumber(0);
            minuteOnes.showNumber(minutes);
            minuteTens.setHook(false);
            minuteTens.setHook(false);
        } else {
            // Have many digits
            minuteTens.setHook(true);
            minuteOnes.setHook(true);

            minuteTens.showNumber(( minutes % 60) / 10);
            minuteOnes.showNumber(( minutes % 60) % 10);
        }

        // The seconds digits use the whole startTime: 600 % 60 = 0, so both show 0 and the display
        // reads 10:00.
        int seconds = startTime;

        if (seconds < 10) {
            // Just one
            secondTens.showNumber(0);
            secondOnes.showNumber(seconds);
            secondTens.setHook(false);
            secondOnes.setHook(false);
        } else {
            // Have many digits
            secondTens.setHook(true);
            secondOnes.setHook(true);

            secondTens.showNumber(( seconds % 60) / 10);
            secondOnes.showNumber(( seconds % 60) % 10);
        }

        // The timer is only created here; the finish message cancels it and sets it to null.
        if(timer == null)
            timer = new Timer();

        invalidate();
    }

    public void setCountDownFinishedCallback(ActionCallback2 c) {
        finishCallback = c;
    }

    public void setStartTime(int t) {
        this.startTime = t;
    }

    public synchronized void setCountDown(boolean b) {
        this.countDown = b;
    }

    // Handler for count down ticks
    static final class CountDownHandler extends Handler {

        private final WeakReference<CountDownView> ownerRef;

        // held only weak reference to avoid memory leaking
        public CountDownHandler(CountDownView owner) {
            super();
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public final void handleMessage(Message msg) {
            final CountDownView owner = ownerRef.get();
            switch (msg.what) {
                case 0:
                    // On each tick, only the seconds-ones view is told directly to step down; this
                    // handler touches no other digit.
                    owner.startTime -= 1;
                    owner.secondOnes.decrement();
                    break;
                case 1:
                    // Count down finished: stop the timer and notify
                    if(owner.timer != null) {
                        // A cancelled Timer cannot schedule again, so it is dropped along with the
                        // cancel.
                        owner.timer.cancel();
                        owner.timer = null;
                    }
                    owner.setCountDown(false);
                    owner.setCountDown(false);
                    // The callback is optional; when none is set, the countdown just stops.
                    if(owner.finishCallback != null)
                        owner.finishCallback.notifyReady();
                    break;
                default:
                    break;
            }
        }
    }
}
