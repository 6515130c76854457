package app.ui;

/**
 * A plain two-text row. It is neither header nor footer and always uses view type 0.
 */
public final class TextPairItem
        implements
        ListItem {

    public TextPairItem(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String first;
    public String second;

    @Override
    public final boolean isHeader() {
        return false;
    }

    @Override
    public final boolean isFooter() {
        return false;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

}
