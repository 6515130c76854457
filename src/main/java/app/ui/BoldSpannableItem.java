/*
 * Wraps another TextSource and returns its text with one bold span covering the whole string.
 */
package app.ui;

import android.text.SpannableString;
import android.text.style.StyleSpan;

public final class BoldSpannableItem extends TextDecorator {
  public BoldSpannableItem(TextSource inner) {
    super(inner);
  }

  @Override
  public final CharSequence getText() {
    SpannableString text = new SpannableString(this.inner.getText());
    // Style 1 is Typeface.BOLD, and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at
    // either edge is not bolded.
    text.setSpan(new StyleSpan(1), 0, text.length(), 33);
    return text;
  }
}
