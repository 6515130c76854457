/*
 * Display item wrapping an official info-module item with a label; view type and span size are 0,
 * and getData returns the item.
 */
package app.ui;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;

public final class InfoModuleItemWrapper<T extends InfoModuleItemOfficial> implements DisplayItem {
    public InfoModuleItemOfficial item;
    public String label;

    public InfoModuleItemWrapper(T item, String label) {
        this.item = item;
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
        // For video entries "http:" is prepended to MainPicURL; InfoModuleTypeDesc must be
        // non-null or the equals call throws NullPointerException.
        return item.InfoModuleTypeDesc.equals(LinkTargetType.Video.name()) ? "http:" + item.MainPicURL : item.MainPicURL;
    }

    @Override
    public final Object getData() {
        return item;
    }
}
