/*
 * Empty service interface that declares no endpoint methods at all.
 */
package com.torlanix.retrofit.apiservice;

public interface ECouponService {
}
