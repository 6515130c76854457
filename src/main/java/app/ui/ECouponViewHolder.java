/*
 * View holder for one e-coupon row. It caches the title, subtitle, date and price views and keeps
 * the first coupon of the given list, its expiry time, a click reference and the page handler for
 * whatever binds the row. isExpired lets callers compare an expiry time with the current clock.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torlanix.data.model.ecoupon.ECouponCouponDetail;
import com.torlanix.data.model.ecoupon.ECouponCouponInfo;

import java.util.ArrayList;

public final class ECouponViewHolder extends RecyclerView.ViewHolder
{
    /*package*/ TextView                       titleView;
    /*package*/ TextView                       subtitleView;
    /*package*/ TextView                       dateView;
    /*package*/ TextView                       priceView;
    /*package*/ ShoppingCartECouponFragment.ViewRef      clickCallback;
    /*package*/ View                           couponContainer;
    /*package*/ View                           contentView;
    /*package*/ long                           expireTime;
                ECouponPageHandler             listener;
    /*package*/ ECouponCouponInfo              couponInfo;
    private ECouponListFilter         formatter;

    public ECouponViewHolder(View view, ArrayList<ECouponCouponInfo> couponList, final ShoppingCartECouponFragment.ViewRef clickCallback, long expireTime, ECouponPageHandler listener)
    {
        super(view);
        this.listener = listener;
        this.formatter = new ECouponListFilter();
        // The list must hold at least one element, since get(0) throws on an empty list; later
        // entries are ignored.
        this.couponInfo = couponList.get(0);
        this.expireTime = expireTime;
        this.clickCallback = clickCallback;
        // Title and subtitle are looked up inside the coupon container, while date and price are
        // looked up directly in the row view.
        this.couponContainer = view.findViewById(R.id.fragment_shopping_cart_ecoupon_detail_item);
        this.titleView = (TextView) this.couponContainer.findViewById(R.id.fragment_shopping_cart_ecoupon_detail_item_title);
        this.subtitleView = (TextView) this.couponContainer.findViewById(R.id.fragment_shopping_cart_ecoupon_detail_item_subtitle);
        this.dateView = (TextView) view.findViewById(R.id.fragment_shopping_cart_ecoupon_detail_date);
        this.priceView = (TextView) view.findViewById(R.id.fragment_shopping_cart_ecoupon_detail_price);
    }

    static boolean isExpired(Long expireTime)
    {
        // Unboxes its argument, so a null expiry throws; an expiry equal to the current
        // millisecond already counts as expired.
        return System.currentTimeMillis() >= expireTime;
    }

    /**
     * Click contract for a coupon row: a plain item tap, and a tap that carries the coupon detail.
     */
    interface ClickCallback
    {
        void onItemClick(View view);
        void onDetailClick(View view, ECouponCouponDetail couponDetail);
    }
}
