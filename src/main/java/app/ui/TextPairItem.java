package app.ui;

/**
 * A plain two-text row. It is neither enabled nor selectable and always uses view type 0.
 */
public final class TextPairItem
        implements
        ListItem, ListItem2 {

    public TextPairItem(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String first;
    public String second;

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

}
