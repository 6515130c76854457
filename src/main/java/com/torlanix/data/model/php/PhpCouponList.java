package com.torlanix.data.model.php;

import java.util.ArrayList;

/**
 * One page of coupons, as the API 2 server sends it.
 */
public final class PhpCouponList {
    /**
     * Gson leaves this null when the answer has no feed.
     */
    public ArrayList<PhpCouponItem> feed;
}
