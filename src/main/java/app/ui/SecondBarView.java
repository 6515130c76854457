/*
 * A flip digit that, when its own countdown finishes, decrements the owning CountDownView's
 * minuteOnes digit.
 */
package app.ui;

import android.content.Context;

final class SecondBarView extends FlipDigitView {

    private CountDownView owner;

    SecondBarView(CountDownView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void onCountdownFinished() {
        owner.minuteOnes.decrement();
    }

}
