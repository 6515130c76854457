/*
 * Final-step variant of NextStepItem: it overrides the label and the drawable returned by
 * getShopId, and keeps the inherited status of 0.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

public final class FinishItem extends NextStepItem {
    public FinishItem(FragmentActivity ac) {
        super(ac);
    }
    @Override
    public final int getShopId() {
        return R.drawable.BU_s;
    }

    @Override
    public final String getName() {
        return "完成";
    }
}
