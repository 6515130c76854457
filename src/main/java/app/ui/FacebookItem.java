/*
 * ShopInfo entry with the fixed name "Facebook"; getShopId and getStatus each return a drawable
 * resource id.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

public class FacebookItem implements ShopInfo {
    private FragmentActivity activity;

    public FacebookItem(FragmentActivity ac) {
        this.activity = ac;
    }
    @Override
    public String getName() {
        return "Facebook";
    }

    @Override
    public final int getShopId() {
        return R.drawable.BU_s;
    }
    @Override
    public int getStatus() {
        return R.drawable.next_discount_coupon;
    }
}
