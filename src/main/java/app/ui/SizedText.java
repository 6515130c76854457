/*
 * Wraps the inner source's text in one AbsoluteSizeSpan over its whole length. The true argument
 * means the size is read in density-independent pixels.
 */
package app.ui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

public final class SizedText extends TextDecorator {

	private int size;

	public SizedText(TextSource textSource, int size) {
		super(textSource);
		this.size = size;
	}

	@Override
	public final CharSequence getText() {

		SpannableString spannable = new SpannableString(this.inner.getText());
		spannable.setSpan(new AbsoluteSizeSpan(this.size, true), 0,
				spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}
}
