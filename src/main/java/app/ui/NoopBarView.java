/*
 * A flip digit whose finished countdown does nothing, so it decrements no other digit.
 */
package app.ui;

import android.content.Context;

final class NoopBarView extends FlipDigitView {

    private CountDownView owner;

    NoopBarView(CountDownView owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void onCountdownFinished() {

    }

}
