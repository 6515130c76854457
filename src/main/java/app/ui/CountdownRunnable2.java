/*
 * Drives a once-per-second resend countdown on PhoneVerifyFragment2. Each run shows the label with
 * the remaining seconds and reposts itself through longCountdown while the count is zero or more.
 * Once the count drops below zero, it restores and re-enables the resend button.
 */
package app.ui;

final class CountdownRunnable2 implements Runnable {
    private PhoneVerifyFragment2 activity;

    @Override
    public final void run() {
        activity.resendButton.setText((new StringBuilder()).append(activity.getString(0x7f0701ad)).append("(").append(activity.longCountdown.secondsLeft).append(")").toString());
        boolean countdown = activity.longCountdown.secondsLeft < 0;
        if (!countdown) {
            activity.longCountdown.postDelayed(this, 1000L);
        } else {
            activity.resendButton.setText(activity.getString(0x7f0701ad));
            activity.resendButton.setBackgroundResource(0x7f0200a8);
            activity.resendButton.setEnabled(true);
            activity.longCountdown.secondsLeft = activity.longCountdown.totalMillis / 1000;
            activity.longCountdown.removeCallbacks(this);
        }
        // This runs on both branches, so after a reset with totalMillis 60000 the count is left at
        // 59, not 60.
        activity.longCountdown.secondsLeft--;
    }

    CountdownRunnable2(PhoneVerifyFragment2 verifyfragment2) {
        this.activity = verifyfragment2;
    }
}
