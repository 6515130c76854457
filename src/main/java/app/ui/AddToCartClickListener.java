/*
 * Handles the add-to-cart tap on a sale page. It records the chosen spec label as the selected SKU
 * key and checks the typed quantity against the stock for that SKU. It then either logs analytics
 * and hands a cart-item request to the page, or shows a long toast. It reads and writes fields of
 * the SalePageActivity it holds, so that page must have its SKU helper, quantity selector and sale
 * data set before a tap.
 */
package app.ui;

import android.content.Context;
import android.view.View;

/**
 * 處理加入購物車按鈕的點擊事件
 */
final class AddToCartClickListener implements View.OnClickListener {

    private SalePageActivity productFragment;

    /**
     * 建構子
     *
     * @param productFragment 商品頁
     */
    AddToCartClickListener(SalePageActivity productFragment) {
        this.productFragment = productFragment;
    }

    /**
     * 處理加入購物車按鈕的點擊事件
     *
     * @param v View
     */
    @Override
    public final void onClick(View v) {

        // Any exception below, such as a NumberFormatException from a non-numeric quantity, is
        // caught and printed, so no request is sent and no toast shows.
        try {
            SalePageActivity productFragment1 = productFragment;
            productFragment1.selectedSkuKey = productFragment1.getLabel();
            sendAddCartRequest(v.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendAddCartRequest(Context context) {
        int qtyAvailable = productFragment.skuHelper.getAvailableQty(getSkuId(productFragment.selectedSkuKey));

        String input = productFragment.qtySelector.quantityText.getText().toString();
        int qtyNeeded = (input != null) ? Integer.parseInt(input) : 0;

        getSkuId(productFragment.selectedSkuKey);

        getSkuId(productFragment.selectedSkuKey);

        // Only a quantity from 1 up to the available stock passes; with 5 in stock, 3 proceeds
        // while 0 or 6 shows the toast.
        if (qtyNeeded > 0 && qtyNeeded <= qtyAvailable) {

            AnalyticsTracker.sendEvent("ui_action", "add_to_cart",productFragment.gaLabel);

            // Products with specs log add-to-cart flagged true plus a buy-now event in TWD;
            // products without specs log only the add-to-cart event, flagged false.
            if(!productFragment.salePageData.HasSKU){
                AnalyticsTracker.logAddToCart(context, productFragment.salePageData, qtyNeeded, false);
            }else{
                AnalyticsTracker.logAddToCart(context, productFragment.salePageData, qtyNeeded, true);
                AnalyticsTracker.logBuyNow(context, productFragment.salePageData, "TWD");
            }

            productFragment.onRequestReady(AppCheckHelper.createCartItemRequest(
                    productFragment.salePageData.ShopId,
                    productFragment.salePageData.Id,
                    getSkuId(productFragment.selectedSkuKey), qtyNeeded));

            // The progress bar is shown only if it exists and is GONE; an INVISIBLE bar is left as
            // it is.
            if(productFragment.progressBar!=null&&productFragment.progressBar.getVisibility() == View.GONE){
                productFragment.progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            AppUiUtils.showLongToast(productFragment, productFragment.getString(2131230835));
        }
    }

    // 依選取的規格取得 SKU ID，找不到時回傳 -1
    private int getSkuId(String skuKey) {
        Integer skuId = productFragment.skuHelper.skuKeyToId.get(skuKey);
        return skuId != null ? skuId : -1;
    }
}
