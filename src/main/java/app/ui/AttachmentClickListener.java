/*
 * When clicked, looks up the attachment at a fixed position in the owning adapter's list and posts
 * its link, wrapped in a StringHolder, to the default event bus.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.torlanix.data.model.fanpage.FBChildAttachment;

final class AttachmentClickListener implements View.OnClickListener {

    private ChildAttachmentAdapter owner;
    private int position;

    AttachmentClickListener(ChildAttachmentAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the listener is made, so it must still index the adapter's
        // list when the click happens.
        FBChildAttachment attachment = owner.attachments.get(position);
        EventBus.getDefault().post(new StringHolder(attachment.link));
    }
}
