package app.ui;

import com.torlanix.data.model.php.PhpCouponElement;

/**
 * What the first-download coupon dialogs act on: the activity showing them and the coupon that
 * was taken on first download (CouponConfirmClickListener opens its detail page by id).
 */
final class ECouponFirstDownloadHandler {
    LowMemoryActivity context;
    PhpCouponElement firstDownloadItem;

    /**
     * A plain holder; both fields are package-visible and not final, so the dialog listeners read
     * them directly.
     */
    ECouponFirstDownloadHandler(LowMemoryActivity context, PhpCouponElement firstDownloadItem) {
        this.context = context;
        this.firstDownloadItem = firstDownloadItem;
    }
}
