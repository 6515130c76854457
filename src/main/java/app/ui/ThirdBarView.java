/*
 * A flip digit that, when its own countdown finishes, decrements the owning CountDownView's
 * secondTens digit.
 */
package app.ui;

import android.content.Context;

final class ThirdBarView extends FlipDigitView {

    private CountDownView owner;

    ThirdBarView(CountDownView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void onCountdownFinished() {
        owner.secondTens.decrement();
    }

}
