/*
 * ShopInfo entry with a fixed label that returns a check button drawable id from getShopId and a
 * required-marker drawable id from getStatus.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

public final class VerifyCodeItem implements ShopInfo {
    private FragmentActivity activity;

    public VerifyCodeItem(FragmentActivity ac) {
        this.activity = ac;
    }

    @Override
    public final String getName() {
        return "撥號驗證";
    }

    @Override
    public final int getShopId() {
        return R.drawable.check_1_1_button;
    }

    @Override
    public final int getStatus() {
        return R.drawable.required;
    }
}
