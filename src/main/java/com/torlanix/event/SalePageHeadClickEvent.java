/*
 * Event carrying the LayoutTemplateData given to its constructor; getLayoutTemplateData returns
 * that same reference, which is null if null was passed.
 */
package com.torlanix.event;

import com.torlanix.data.model.layout.LayoutTemplateData;

public class SalePageHeadClickEvent {

    private LayoutTemplateData mLayoutTemplateData;

    public LayoutTemplateData getLayoutTemplateData() {
        return mLayoutTemplateData;
    }

    public SalePageHeadClickEvent(LayoutTemplateData layoutTemplateData) {
        this.mLayoutTemplateData = layoutTemplateData;
    }
}
