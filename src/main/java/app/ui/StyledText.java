/*
 * Attaches the given LinkSpan over the full length of the plain text. The same span instance goes
 * onto a new SpannableString on every getText call.
 */
package app.ui;

import android.text.SpannableString;
import android.text.Spanned;

/**
 * Text with a style span applied.
 */
public final class StyledText extends TextDecorator {

    private LinkSpan style;

    public StyledText(PlainText text, LinkSpan style) {
        super(text);
        this.style = style;
    }

    @Override
    public final CharSequence getText() {
        SpannableString spannable = new SpannableString(this.inner.getText());
        spannable.setSpan(style, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

}
