/*
 * Positive button of the favorite removal dialog that FavoriteFragment opens. On press, it builds
 * a request from the entry's SalePageId and ShopId and hands it to the fragment's onRequestReady.
 */
package app.ui;

import android.content.DialogInterface;

import com.torlanix.data.model.trace.TraceSalePage;

/**
 * favorite 刪除確認對話框的確認按鈕，負責送出刪除收藏的request
 */
final class AddToCartConfirmListener implements DialogInterface.OnClickListener
{

  /**
   * FavoriteFragment的參考
   */
  private FavoriteFragment fragment;
  /**
   * Trace的頁面參考
   */
  private TraceSalePage page;

  AddToCartConfirmListener(FavoriteFragment fragment, TraceSalePage page)
  {
    this.fragment = fragment;
    this.page = page;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // remove from favorite list
    this.fragment.onRequestReady(
        AppCheckHelper.createSalePageRequest(page.SalePageId, page.ShopId));
  }
}
