/*
 * Display item wrapping a short sale page with a label; view type and span size are 0, the image
 * is the page's PicUrl, and getData returns the page.
 */
package app.ui;

import com.torlanix.data.model.salepage.SalePageShort;

public final class SalePageShortItem<T extends SalePageShort> implements DisplayItem {
    public SalePageShort salePage;
    public String label;

    public SalePageShortItem(T salePage, String label) {
        this.salePage = salePage;
        this.label = label;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final int getSpanSize() {
        return 0;
    }

    @Override
    public final String getImageUrl() {
        return salePage.PicUrl;
    }

    @Override
    public final Object getData() {
        return salePage;
    }
}
