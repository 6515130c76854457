/*
 * ShopInfo entry with a fixed label that returns a button drawable id from getShopId and 0 from
 * getStatus.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

public final class ResendCodeItem implements ShopInfo {
    private FragmentActivity activity;

    public ResendCodeItem(FragmentActivity ac) {
        this.activity = ac;
    }

    @Override
    public final String getName() {
        return "重發驗證碼";
    }

    @Override
    public final int getShopId() {
        return R.drawable.reset_pin_1_1_button;
    }

    @Override
    public final int getStatus() {
        return 0;
    }
}
