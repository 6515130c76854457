/*
 * Names the kinds of screen the UI tells apart, from shop and mall pages to orders, invoices and
 * coupons.
 */
package app.ui;

public enum ActType {
    AllAct,
    ShopAct,
    MallAct,
    TraceListNewest,    // 最新上架
    TraceListPriceReduction,    // 特價 
    CustomerService,   
    TradesOrderDetail, 
    TradesOrderList,    
    Invoice,    
    MyECoupon,
    ECoupon,    
    EcouponList,    
    SmartWiFi,    
    LocationRewardPoint,
    Coupon
}
