/*
 * Keeps FacebookItem's behaviour but reports a fixed next-step label and a status of 0.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

public final class NextStepItem2 extends FacebookItem {
    public NextStepItem2(FragmentActivity activity) { super(activity); }

    @Override
    public String getName() { return "下一步"; }

    @Override
    public int getStatus() { return 0; }
}
