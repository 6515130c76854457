/*
 * Keeps the listener, announcement and id passed in and, on a click, hands the latter two to the
 * listener; the dialog and the button pressed are not used.
 */
package app.ui;

import android.content.DialogInterface;

import com.torlanix.data.model.appmain.Announcement;

/**
 * The announcement's "don't show again" button: puts the announcement away.
 */
final class AnnouncementDontShowListener implements DialogInterface.OnClickListener {
    private final AlertDialogHelper.AnnouncementClickListener listener;
    private final Announcement announcement;
    private final int announcementId;

    AnnouncementDontShowListener(AlertDialogHelper.AnnouncementClickListener listener, Announcement announcement, int announcementId) {
        this.listener = listener;
        this.announcement = announcement;
        this.announcementId = announcementId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        listener.onAnnouncementSelected(announcement, announcementId);
    }
}
