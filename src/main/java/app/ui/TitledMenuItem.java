/*
 * Adapts a plain title to ShopInfo: the name is the given title, the id is a fixed drawable
 * resource and the status is always 0.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;

public final class TitledMenuItem implements ShopInfo
{
    private FragmentActivity activity;
    private String           titleText;

    public TitledMenuItem(FragmentActivity activity, String titleText)
    {
        this.activity = activity;
        this.titleText = titleText;
    }

    @Override
    public final String getName()
    {
        return this.titleText;
    }

    @Override
    public final int getShopId()
    {
        // A drawable resource id is returned in the shop-id slot.
        return R.drawable.snapshot_collect_big;
    }

    @Override
    public final int getStatus()
    {
        return 0;
    }
}
