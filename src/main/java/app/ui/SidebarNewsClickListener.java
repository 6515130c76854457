/*
 * On click, sends one ui_action / sidebar_press analytics event and does nothing else.
 */
package app.ui;

import android.view.View;

final class SidebarNewsClickListener implements View.OnClickListener
{
    private SideBarAdapter.ExpandableItemHolder holder;

    SidebarNewsClickListener(SideBarAdapter.ExpandableItemHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        AnalyticsTracker.sendEvent("ui_action", "sidebar_press", "最新活動（活動頁）");
    }
}
