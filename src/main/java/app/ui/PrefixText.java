package app.ui;

import android.text.SpannableString;
import android.text.TextUtils;

/**
 * Text with prefix.
 */
public final class PrefixText extends TextDecorator {

    /**
     * Instantiates a new Prefix text.
     *
     * @param prefix the prefix
     * @param text   the text
     */
    public PrefixText(String prefix, TextDecorator text) {
        // Unlike the other decorators this one only accepts another decorator as its inner source.
        super(text);
        super.text = prefix;
    }

    @Override
    public final CharSequence getText() {

        // The prefix goes before the inner text, the mirror of SuffixText.
        SpannableString spannable = new SpannableString(text);
        return TextUtils.concat(spannable, this.inner.getText());
    }

}
