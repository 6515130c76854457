/*
 * Plain holder of five public int fields, with no behaviour.
 */
package com.torlanix.data.model.apirequest;

public class ShoppingCartUpdateQtyValue {

    public int ShopId;
    public int SalePageGroupSeq;
    public int SalePageId;
    public int SaleProductSKUId;
    public int Qty;
}
