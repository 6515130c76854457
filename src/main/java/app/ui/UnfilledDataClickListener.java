/*
 * Click handler for an action-list entry. It records an analytics event, then shows a dialog with
 * the unfilled member-data message, whose button is handled by UnfilledDataDialogListener.
 */
package app.ui;

import android.view.View;

final class UnfilledDataClickListener implements View.OnClickListener
{
    /**
     * Package-visible so the dialog listener can reach the holder's activity and callback.
     */
    final ActionListAdapter.ActionHolder owner;

    UnfilledDataClickListener(ActionListAdapter.ActionHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        AnalyticsTracker.sendEvent("ui_action", "member", "開卡禮btn_未填資料");
        CategoryTreeFragment.Router builder = new CategoryTreeFragment.Router(this.owner.activity);
        builder.title = "";
        builder.message = builder.activity.getString(R.string.message_member_detail_unfilled_data);
        builder.listener = new UnfilledDataDialogListener(this);
        builder.showErrorDialog();
    }
}
