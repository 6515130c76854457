/*
 * ShopInfo entry with a fixed label. getShopId returns a button drawable id and the final
 * getStatus returns 0; FinishItem extends it.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

public class NextStepItem implements ShopInfo {
    private FragmentActivity activity;

    public NextStepItem(FragmentActivity ac) {
        this.activity = ac;
    }
    @Override
    public String getName() {
        return "下一步";
    }

    @Override
    public int getShopId() {
        return R.drawable.next_1_1_button;
    }

    @Override
    public final int getStatus() {
        return 0;
    }
}
