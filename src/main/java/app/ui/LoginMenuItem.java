/*
 * Describes a fixed menu entry through ShopInfo: a constant label, the login drawable returned in
 * place of a shop id, and status 0.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

public final class LoginMenuItem implements ShopInfo {

    private FragmentActivity activity;

    public LoginMenuItem(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getName() {
        return "登入/註冊";
    }

    @Override
    public int getShopId() {
        return R.drawable.ic_login;
    }

    @Override
    public int getStatus() {
        return 0;
    }
}
