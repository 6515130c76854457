/*
 * Holds the sidebar list's shared parts in public fields: the recycler view, its adapters, the
 * header decoration and the binder. mode starts as ViewState.STATE_SHOWN.
 */
package app.ui;

public final class SidebarState {
    public boolean flag;
    public int position;
    public ProductRecyclerView recyclerView;
    public SalePageAdapter layoutManager;
    public SidebarHeaderDecoration headerDecor;
    public StickyTabAdapter dataSource;
    public ServiceBinder binder;
    public HeaderTouchInterceptor adapter;
    private boolean ready = true;
    public int mode = ViewState.STATE_SHOWN;
}
