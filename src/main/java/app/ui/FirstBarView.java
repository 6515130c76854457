/*
 * A flip digit that, when its own countdown finishes, decrements the owning CountDownView's
 * minuteTens digit.
 */
package app.ui;

import android.content.Context;

final class FirstBarView extends FlipDigitView {

    private CountDownView owner;

    FirstBarView(CountDownView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void onCountdownFinished() {
        owner.minuteTens.decrement();
    }

}
