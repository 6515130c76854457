/*
 * Commons Collections predicate that accepts notify profiles whose type equals the name of
 * OrderStatusType.ECoupon.
 */
package app.ui;

import com.torlanix.data.model.notify.NotifyProfile;

import org.apache.commons.collections.Predicate;

final class ECouponPredicate implements Predicate {

    private LowMemoryActivity host;

    ECouponPredicate(LowMemoryActivity host) {
        this.host = host;
    }

    @Override
    public boolean evaluate(Object object) {
        // Any object that is not a NotifyProfile throws ClassCastException here.
        NotifyProfile profile = (NotifyProfile) object;
        return profile.type.equals(OrderStatusType.ECoupon.name());
    }
}
