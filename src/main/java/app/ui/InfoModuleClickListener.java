/*
 * Click listener for an info row that posts an InfoModuleDetailEvent with the item's type and id
 * to the default EventBus, leaving navigation to whichever subscriber handles it.
 */
package app.ui;

import android.view.View;

import com.torlanix.event.newsidebarevent.InfoModuleDetailEvent;

import de.greenrobot.event.EventBus;

final class InfoModuleClickListener
    implements android.view.View.OnClickListener
{

    InfoModuleClickListener(InfoModuleAdapter.ViewHolder holder, InfoItem info)
    {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void onClick(View view)
    {
        EventBus.getDefault().post(new InfoModuleDetailEvent(info.getType(), info.getId()));
    }

    private InfoModuleAdapter.ViewHolder holder;
    private InfoItem info;
}
