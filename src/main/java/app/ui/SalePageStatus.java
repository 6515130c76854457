package app.ui;

/**
 * Selling state of a sale page; Normal means on sale.
 */
public enum SalePageStatus {
  Normal,

  /**
   * 未到起售時間
   */
  NoStart,

  /**
   * 已售完
   */
  SoldOut,

  /**
   * 未上架
   */
  UnListing,

  /**
   * 商品已關閉
   */
  IsClosed;
}
