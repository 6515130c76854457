/*
 * Wraps an AdData as a recycler item, returning it as the display item and always reporting view
 * type 1007.
 */
package app.ui;

public final class FixedCodeHandler implements RecyclerItem {
    @Override
    public final DisplayItem getItem() {
        return this.source;
    }
    private AdData source;
    @Override
    public final int getViewType() {
        return 1007;
    }
    public FixedCodeHandler(AdData source) {
        super();
        this.source = source;
    }
}
