/*
 * Mutable holder for a SalePageData; the no-argument constructor leaves it null.
 */
package app.ui;

import com.torlanix.data.model.salepage.SalePageData;

public final class SalePageDataHolder {
    public SalePageData salePageData;

    public SalePageDataHolder() {
    }

    public SalePageDataHolder(SalePageData salePageData) {
        this.salePageData = salePageData;
    }
}
