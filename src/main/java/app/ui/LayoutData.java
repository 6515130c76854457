/*
 * Groups a titled list of layout templates into one display item. Its view type starts at 1021 and
 * can be changed through the public type field. getData hands back the list itself, and there is
 * no image URL or span size.
 */
package app.ui;

import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.ArrayList;

public final class LayoutData<T extends ArrayList<LayoutTemplateData>> implements DisplayItem {
    public String title;
    public ArrayList<LayoutTemplateData> items;
    public int type = 1021;

    public LayoutData(String title, T items) {
        this.title = title;
        this.items = items;
    }

    @Override
    public final int getViewType() {
        return type;
    }

    @Override
    public final int getSpanSize() {
        return 0;
    }

    @Override
    public final String getImageUrl() {
        return null;
    }

    @Override
    public final Object getData() {
        return items;
    }
}
