/*
 * Lists the kinds of target a link can point to, one constant per kind.
 */
package app.ui;

public enum LinkTargetType {
    SalePage,
    SalePageCategory,
    ShopSalePageCategory,
    Shop,
    Custom,
    LocationList,
    Coupon,
    Article,
    Video,
    Album,
    ECoupon,
    ECouponList,
    Search,
    HotSaleWeekly,
    HotSaleDaily,
    Promotion,
    Activity
}
