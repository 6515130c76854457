/*
 * Wraps one layout template as a display item. The view type comes from the constructor, while the
 * span size, image URL and payload are read from the template each time they are asked for.
 */
package app.ui;

import com.torlanix.data.model.layout.LayoutTemplateData;

public final class AdData<T extends LayoutTemplateData> implements DisplayItem {
    private int type;
    public String url;
    public LayoutTemplateData data;

    public AdData(int type, String url, T data) {
        this.type = type;
        this.url = url;
        this.data = data;
    }

    @Override
    public final int getViewType() {
        return type;
    }

    @Override
    public final int getSpanSize() {
        return data.PicHeight;
    }

    @Override
    public final String getImageUrl() {
        return data.PicturePath.FullUrl;
    }

    @Override
    public final Object getData() {
        return data;
    }
}
