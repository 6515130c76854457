/*
 * A click handler that acts only while the holder's view is hidden. It logs which member-data
 * label applies and then opens the home fragment.
 */
package app.ui;

import android.view.View;

final class MemberInfoClickListener implements View.OnClickListener {

    private ActionListAdapter.ActionHolder holder;

    MemberInfoClickListener(ActionListAdapter.ActionHolder holder) {
        super();
        this.holder = holder;
    }

    public final void onClick(View view) {
        boolean hidden = false;
        // Any visibility other than VISIBLE (INVISIBLE or GONE) counts as hidden; while the view
        // is visible, the click does nothing.
        if (this.holder.view.getVisibility() != View.VISIBLE) {
            hidden = true;
        }

        if (hidden && this.holder.datumHolder != null) {
            // The event label depends on whether isUnfilled reports the VIP member's status type
            // as unfilled.
            if (ActionListAdapter.ActionHolder.isUnfilled(this.holder.datumHolder.getDatum().getVipMember().getStatusTypeDef())) {
                AnalyticsTracker.sendEvent("ui_action", "member", "\u6703\u54e1\u8cc7\u6599btn_\u672a\u586b\u8cc7\u6599");
            } else {
                AnalyticsTracker.sendEvent("ui_action", "member", "\u6703\u54e1\u8cc7\u6599btn_\u5df2\u586b\u8cc7\u6599");
            }

            CategoryTreeFragment.Router.openHomeFragment(this.holder.activity);
        }

    }
}
