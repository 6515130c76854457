/*
 * Appends an icon after the wrapped suffix text. A one-space string carries an ImageSpan that
 * draws the drawable on the baseline in place of that space.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

/**
 * Text with icon.
 */
public final class IconText extends TextDecorator {

    private Drawable icon;

    public IconText(Drawable icon, SuffixText text) {
        super(text);
        this.icon = icon;
    }

    @Override
    public final CharSequence getText() {
        // The single space is the placeholder character the ImageSpan covers.
        SpannableStringBuilder ssb = new SpannableStringBuilder(" ");
        ssb.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, ssb.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        CharSequence concat = TextUtils.concat(this.inner.getText(), ssb);
        return concat;
    }

}
