/*
 * Nine kinds of order status, as enum constants.
 */
package app.ui;

public enum OrderStatusType {
    Activity,
    Shipping,
    ShippingArrived,
    ReturnGoodsFinish,
    RefundFinish,
    CustomerService,
    TraceList,
    TradesOrder,
    ECoupon
}
