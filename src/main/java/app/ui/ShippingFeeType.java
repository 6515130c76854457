/*
 * Lists three shipping fee types: Fixed, Free and OverPrice.
 */
package app.ui;

public enum ShippingFeeType
{
  Fixed,
  Free,
  OverPrice
}
