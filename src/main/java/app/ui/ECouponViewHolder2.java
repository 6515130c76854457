package app.ui;

import android.support.v7.widget.RecyclerView;

import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList;

/**
 * Row of the shop e-coupon list (ECouponAdapter2): the row is an e-coupon card, bound with or
 * without the member's status, whose take button reports to the pick listener.
 */
public abstract class ECouponViewHolder2 extends RecyclerView.ViewHolder {
    private ECouponCardView card;

    /**
     * Both kinds of row are cards; the subclasses differ only in the card view they take.
     */
    ECouponViewHolder2(ECouponCardView card) {
        super(card);
        this.card = card;
    }

    public final void bindDetail(ECouponDetail detail) {
        // Sets the card up without member status; bindDetailWithStatus also passes the member's
        // status list.
        this.card.setup(detail);
    }

    public final void bindDetailWithStatus(ECouponDetail detail, ECouponMemberECouponStatusList status) {
        this.card.setup(detail, status);
    }

    public final void setPickClickListener(ECouponDetailCallback listener) {
        this.card.setECouponPickClickListener(listener);
    }

    /**
     * A normal (card, code and other types) e-coupon row.
     */
    public static final class ECouponDetailHolder extends ECouponViewHolder2 {
        /**
         * A separate holder type, so the adapter can tell normal rows from first-download rows.
         */
        public ECouponDetailHolder(ECouponView view) {
            super(view);
        }
    }

    /**
     * The first-download e-coupon row.
     */
    public static final class ECouponItemHolder extends ECouponViewHolder2 {
        public ECouponItemHolder(ECouponFirstDownloadView view) {
            super(view);
        }
    }
}
