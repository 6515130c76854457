/*
 * Dialog button handler that creates a VipItemEditor for the handler's activity, sets its
 * pickerValue to a new ECouponDetailFragment for the stored position and marks it modified, then
 * passes it to AppUiUtils.replaceFragment.
 */
package app.ui;

import android.content.DialogInterface;

final class VipEditClickListener implements DialogInterface.OnClickListener
{
    private ECouponFirstDownloadHandler fragment;
    private int position;

    VipEditClickListener(ECouponFirstDownloadHandler fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LowMemoryActivity activity = fragment.context;
        VipItemEditor editor = new VipItemEditor(fragment.context);
        editor.pickerValue = ECouponDetailFragment.newInstance(position, false, false);
        editor.modified = true;
        AppUiUtils.replaceFragment(activity, editor);
    }
}
