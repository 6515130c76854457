package app.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torlanix.data.model.memberzone.VipKeyInDropDownEntity;
import com.torlanix.data.model.memberzone.VipMemberItemCommon;
import com.torlanix.event.MemberzoneSettingShowDialogEvent;

/**
 * A choice tapped in the member field's choice dialog (VipKeyInDialog): the field takes the
 * choice's value, the clicked field view shows its text, the listener hears of the change and the
 * dialog closes. The choice is found by the button's text, which is the entity's description.
 */
final class RadioSelectListener implements View.OnClickListener {
    private VipKeyInDialog dialog;
    private MemberzoneSettingShowDialogEvent event;
    private VipKeyInDialog.ItemSelectListener listener;

    RadioSelectListener(VipKeyInDialog dialog, MemberzoneSettingShowDialogEvent event, VipKeyInDialog.ItemSelectListener listener) {
        this.dialog = dialog;
        this.event = event;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        // Choices are matched by their description text. If two choices share a description, the
        // first one in list order wins.
        String desc = String.valueOf(((RadioButton) view).getText());
        VipMemberItemCommon item = event.getInfo();
        for (VipKeyInDropDownEntity entity : item.getDisplay().getDropDownEntities()) {
            if (desc.equals(entity.getDesc())) {
                item.setValue(entity.getValue());
                // Only a TextView can show the chosen text. For any other view the value still
                // changes, but the view keeps what it showed.
                if (event.getView() instanceof TextView) {
                    ((TextView) event.getView()).setText(entity.getDesc());
                }
                if (listener != null) {
                    listener.onVipItemSelected(item);
                }
                break;
            }
        }
        // The dialog closes even when no choice matched the text. In that case the field's value
        // is left as it was.
        if (dialog.dialog != null) {
            dialog.dialog.dismiss();
        }
    }
}
