/*
 * Timer task that signals the countdown view through its Handler, so the work runs on the
 * handler's looper rather than the timer thread: message 0 while startTime is above zero,
 * otherwise message 1.
 */
package app.ui;

import java.util.TimerTask;

public final class CountdownTimerTask extends TimerTask {
    private CountDownView countdown;

    public CountdownTimerTask(CountDownView countDownView) {
        this.countdown = countDownView;
    }

    @Override
    public final void run() {
        if (this.countdown.startTime > 0) {
            this.countdown.handler.sendEmptyMessage(0);
        } else {
            this.countdown.handler.sendEmptyMessage(1);
        }
    }
}
