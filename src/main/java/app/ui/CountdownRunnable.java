package app.ui;

/**
 * Ticks the countdown text once a second; when the count drops below zero it
 * enables the text and resets the handler's seconds for the next run.
 */
final class CountdownRunnable implements Runnable {
    private PhoneVerifyFragment2 fragment;

    CountdownRunnable(PhoneVerifyFragment2 f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        fragment.countdownText.setText(fragment.getString(R.string.countdown_string, fragment.shortCountdown.secondsLeft));

        // The text shows a count running down to 0 and then switches to countdown_zero, so a 15
        // second count makes 17 ticks.
        boolean timeIsUp = fragment.shortCountdown.secondsLeft < 0;
        if (!timeIsUp) {
            fragment.shortCountdown.postDelayed(this, 1000);
            fragment.shortCountdown.secondsLeft--;
        } else {
            fragment.countdownText.setText(fragment.getString(R.string.countdown_zero));
            fragment.countdownText.setEnabled(true);
            // Puts back the full count so the next post starts fresh.
            fragment.shortCountdown.secondsLeft = fragment.shortCountdown.totalMillis / 1000;
            fragment.shortCountdown.removeCallbacks(this);
        }
    }
}
