/*
 * A NextStepItem whose overrides return a fixed drawable resource from getShopId and a fixed label
 * from getName.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

public final class DoneMenuItem extends NextStepItem {

    public DoneMenuItem(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public final int getShopId() {
        return R.drawable.f_done;
    }

    @Override
    public final String getName() {
        return "完成";
    }
}
