/*
 * Puts the suffix, kept in the inherited text field, after the wrapped source's text.
 */
package app.ui;

import android.text.SpannableString;
import android.text.TextUtils;

/**
 * Text with suffix.
 */
public final class SuffixText extends TextDecorator {

    public SuffixText(String suffix, TextSource text) {

        super(text);
        super.text = suffix;
    }

    @Override
    public final CharSequence getText() {
        SpannableString sb = new SpannableString(text);
        // TextUtils.concat keeps any spans the inner text carries.
        return TextUtils.concat(this.inner.getText(), sb);
    }
}
