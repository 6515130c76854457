package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.torlanix.data.model.appmain.Announcement;
import com.torlanix.data.model.appmain.AnnouncementAction;

public final class AlertDialogHelper {
    public AnnouncementPreferences helper;
    public LowMemoryActivity host;

    public AlertDialogHelper(LowMemoryActivity owner, LowMemoryActivity host) {
        // Preferences are created for owner; host is kept separately and may be another activity.
        this.helper = new AnnouncementPreferences(owner);
        this.host = host;
    }

    public AlertDialogHelper() {
    }

    /**
     * Shows on host the first announcement that was not put away yet, with "don't show again",
     * which puts it away. One whose frequency is "Once" is put away as soon as it shows. Returns
     * the dialog, or null when nothing is left to show.
     */
    public final AlertDialog showAnnouncement(Announcement announcement) {
        if (announcement == null || announcement.getActions() == null) {
            return null;
        }
        for (AnnouncementAction action : announcement.getActions()) {
            if (action.getAnnouncementId() == null || helper.isPutAway(action.getAnnouncementId())) {
                continue;
            }
            if ("Once".equalsIgnoreCase(action.getFrequency())) {
                helper.onAnnouncementSelected(announcement, action.getAnnouncementId());
            }
            return new AlertDialog.Builder(host)
                    .setMessage(action.getMessage())
                    .setPositiveButton("確定", null)
                    .setNegativeButton("不再顯示", new AnnouncementDontShowListener(helper, announcement, action.getAnnouncementId()))
                    .show();
        }
        return null;
    }

    /**
     * 顯示一個不可取消的彈出式對話方塊。
     *
     * @param activity 所屬的 Activity
     * @param title 對話框標題
     * @param message 對話框內容
     * @param positiveText 確定鍵文字，空白時顯示「確定」
     * @param positiveListener 確定鍵事件
     * @param negativeText 取消鍵文字，空白時顯示「取消」
     * @param negativeListener 取消鍵事件，為 null 時不顯示取消鍵
     *
     */
    public static void showAlertDialog(FragmentActivity activity, String title, String message,
                                       String positiveText, DialogInterface.OnClickListener positiveListener,
                                       String negativeText, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        // Blank means null or only whitespace. A blank title or message is left out rather than
        // shown empty.
        boolean title_is = (title == null || "".equals(title.trim())) ? true : false;
        if (!title_is) {
            alertDialogBuilder.setTitle(title);
        }

        boolean message_is = (message == null || "".equals(message.trim())) ? true : false;
        if (!message_is) {
            alertDialogBuilder.setMessage(message);
        }

        boolean positiveText_is = (positiveText == null || "".equals(positiveText.trim())) ? true : false;
        // The positive button is always added, even with a null listener.
        alertDialogBuilder.setPositiveButton(positiveText_is ? "確定" : positiveText, positiveListener);

        // negativeText is ignored when negativeListener is null.
        if (negativeListener != null) {
            boolean negativeText_is = (negativeText == null || "".equals(negativeText.trim())) ? true : false;
            alertDialogBuilder.setNegativeButton(negativeText_is ? "取消" : negativeText, negativeListener);
        }

        // The back key and outside touches do not dismiss the dialog.
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.show();
    }

    public static interface AnnouncementClickListener {

        public void onAnnouncementSelected(Announcement announcement, int targetId);
    }

}
