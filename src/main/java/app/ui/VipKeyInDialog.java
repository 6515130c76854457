/*
 * Builds and shows a single-choice dialog for a member zone setting. The title names the setting.
 * Each dropdown entity becomes a radio button wired to a RadioSelectListener that carries the
 * event and the item listener, and thin dividers separate the buttons. Cancel goes to the caller's
 * click listener.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torlanix.data.model.memberzone.VipKeyInDropDownEntity;
import com.torlanix.data.model.memberzone.VipMemberItemCommon;
import com.torlanix.event.MemberzoneSettingShowDialogEvent;

import java.util.Iterator;

public final class VipKeyInDialog {
    /**
     * The dialog last shown; each call to show replaces it.
     */
    AlertDialog dialog;

    public final void show(FragmentActivity activity, MemberzoneSettingShowDialogEvent event, ItemSelectListener itemSelectListener, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The item's custom name fills the %1$s slot of a fixed title template.
        builder.setTitle(String.format("請選擇%1$s", new Object[]{event.getInfo().getCustomName()}));
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_customclpropertydropdowndialog, null);
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.vipitemdropdown_show_radiogroup);
        Iterator it = event.getInfo().getDisplay().getDropDownEntities().iterator();
        while (it.hasNext()) {
            VipKeyInDropDownEntity entity = (VipKeyInDropDownEntity) it.next();
            RadioButton button = new RadioButton(activity);
            // Match-parent width and wrap-content height; the margins set below are in pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            button.setText(entity.getDesc());
            // Each button gets its own listener, carrying this dialog object, the event and the
            // caller's item listener.
            button.setOnClickListener(new RadioSelectListener(this, event, itemSelectListener));
            layoutParams.topMargin = 80;
            layoutParams.bottomMargin = 40;
            radioGroup.addView(button, layoutParams);
            // A divider follows every button but the last, so three entities give two dividers;
            // indexOf finds the first equal entry, so equal entries share one index.
            if (event.getInfo().getDisplay().getDropDownEntities().indexOf(entity) != event.getInfo().getDisplay().getDropDownEntities().size() - 1) {
                addDivider(radioGroup, activity);
            }
        }
        builder.setView(view);
        builder.setNegativeButton(R.string.cancel, onClickListener);
        this.dialog = builder.create();
        this.dialog.show();
    }

    private static void addDivider(RadioGroup radioGroup, FragmentActivity activity) {
        ImageView imageView = new ImageView(activity);
        // Full width and 40 pixels high, drawn with the horizontal line drawable.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, 40));
        imageView.setBackgroundResource(R.drawable.horizontal_line_aesecc);
        radioGroup.addView(imageView);
    }

    /**
     * Called with the item the user picks; LocationItemListener implements it for location fields.
     */
    interface ItemSelectListener {
        void onVipItemSelected(VipMemberItemCommon item);
    }
}
