/*
 * Wraps the inner source's text in a SpannableString with one foreground colour span over its full
 * length. Empty inner text gets a zero-length span.
 */
package app.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public final class ColoredText extends TextDecorator {

    private int color;

    public ColoredText(TextSource textSource, int textColor) {
        super(textSource);
        this.color = textColor;
    }

    @Override
    public final CharSequence getText() {

        SpannableString spannable = new SpannableString(this.inner.getText());
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
