/*
 * Header display item that carries a text and an enabled flag in public fields. It reports view
 * type 0 and span size 0, and returns no image URL and no payload.
 */
package app.ui;

public final class HeaderData implements DisplayItem {
    public String text;
    public boolean enabled;

    public HeaderData(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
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
        return null;
    }

    @Override
    public final Object getData() {
        return null;
    }
}
