/*
 * Wraps a HeaderData item and returns the constructor's count as its view type, so holders with
 * equal counts share a view type.
 */
package app.ui;

public final class SourceCountHolder implements RecyclerItem {
    private int count;
    private HeaderData item;
    public SourceCountHolder(HeaderData item, int count){
        this.item = item;
        this.count = count;
    }

    @Override
    public int getViewType() {
        return count;
    }

    @Override
    public DisplayItem getItem() {
        return item;
    }

}
