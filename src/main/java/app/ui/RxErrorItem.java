/*
 * Recycler list entry wrapping an e-coupon promotion, with view type 1012, plus a static helper
 * that calls the Rx plugin error handler.
 */
package app.ui;

import rx.plugins.RxJavaPlugins;

public final class RxErrorItem implements RecyclerItem {

    private ECouponPromotionItem item;

    @Override
    public int getViewType() {
        // Differs from DefaultItem's 1011, which keeps the two kinds of rows apart.
        return 1012;
    }

    @Override
    public DisplayItem getItem() {
        return item;
    }

    public RxErrorItem(ECouponPromotionItem e) {
        this.item = e;
    }

    /**
     * The no-argument form leaves item null, so getItem returns null.
     */
    public RxErrorItem() {} // no-op.


    /**
     * Calls the Rx error hook; anything it throws is printed.
     */
    public static void installRxErrorHandler() {
        // The handler is only fetched, not invoked. Any Throwable, errors included, is caught here
        // and never reaches the caller.
        try {
            RxJavaPlugins.getInstance().getErrorHandler();
        } catch (Throwable e) {
            System.err.println("RxJavaErrorHandler threw an Exception. It shouldn't. => "
                + e.getMessage());
            e.printStackTrace();
        }
    }
}
