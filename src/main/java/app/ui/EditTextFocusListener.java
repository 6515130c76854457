package app.ui;

import android.view.View;
import android.widget.EditText;

/**
 * Checks the member form's Email field when it loses focus: an address that is not empty and not
 * valid marks the field with an error.
 */
final class EditTextFocusListener implements View.OnFocusChangeListener {

    private VipMemberForm form;

    EditTextFocusListener(VipMemberForm form) {
        this.form = form;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Only leaving the field is checked; typing is never interrupted.
        if (hasFocus) {
            return;
        }
        // The listener must be set on an EditText, or this cast throws.
        EditText field = (EditText) v;
        CharSequence text = field.getText();
        // An empty field is allowed and is not marked.
        if (text != null && text.length() > 0 && !StringUtils.isValidEmail(text)) {
            field.setError("Email格式錯誤");
        }
    }
}
