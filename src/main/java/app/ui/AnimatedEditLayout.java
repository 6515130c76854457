/*
 * Builds a text field with a mask toggle icon: an EditText and an ImageView inflated into this
 * layout and set up from styled attributes (hint, single line, max length, left icon). The four
 * set*Mask methods store an input type and pick the icon image. shake marks the field as an error,
 * unmasks it while the icon is visible and plays a horizontal shake. refreshMask undoes that look
 * and puts the mask back. TextWatcherDispatcher, registered at init, calls refreshMask when the
 * text empties or grows, and passes every callback on to textWatchers.
 */
package app.ui;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class AnimatedEditLayout extends RelativeLayout {
    public Context context;
    public EditText editText;
    public ImageView maskIcon;
    public int inputType;
    private MaskTypes maskTypes;
    /**
     * TextWatcherDispatcher passes every callback to each entry here, in list order;
     * setTextChangedListener adds its watcher straight to the EditText instead, not to this list.
     */
    public ArrayList textWatchers = new ArrayList<>();
    /**
     * Set by shake when the icon is visible; cleared by refreshMask once it has put a masked input
     * type back.
     */
    private boolean wasMasked;

    /**
     * Called with the before and count values of onTextChanged: it is true when an edit inserted
     * more characters than it replaced, for example before 0 and count 1 when one character is
     * typed.
     */
    static boolean isLess(int i, int i1) {
        return i < i1;
    }

    public AnimatedEditLayout(Context context2) {
        super(context2);
        // maskTypes must exist before initViews, because initViews ends in refreshMask, which
        // reads its fields; each constructor keeps this order.
        this.maskTypes = new MaskTypes();
        initViews(context2, null, 0);
    }

    public AnimatedEditLayout(Context context2, AttributeSet attributeSet) {
        super(context2, attributeSet);
        this.maskTypes = new MaskTypes();
        initViews(context2, attributeSet, 0);
    }

    public AnimatedEditLayout(Context context2, AttributeSet attributeSet, int i) {
        super(context2, attributeSet, i);
        this.maskTypes = new MaskTypes();
        initViews(context2, attributeSet, i);
    }

    private void initViews(Context context2, AttributeSet attributeSet, int i) {
        this.context = context2;
        // Passing this as the root attaches the inflated children to this layout, so the lookups
        // below find them through the returned view.
        View inflate = View.inflate(context2, 2130903176, this);
        this.editText = (EditText) inflate.findViewById(2131689898);
        this.maskIcon = (ImageView) inflate.findViewById(2131689899);
        this.editText.setSingleLine();
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        this.editText.requestFocus();
        setDescendantFocusability(262144);
        TypedArray obtainStyledAttributes = null;
        try {
            // With a null attribute set, as from the one-argument constructor, the defaults given
            // below apply: no hint, single line, max length 20 and no icon.
            obtainStyledAttributes = context2.obtainStyledAttributes(attributeSet, AnimationInputLayoutStyleable.AnimationInputLayout, i, 0);
            String str = obtainStyledAttributes.getString(AnimationInputLayoutStyleable.AnimationInputLayout_inputHint);
            boolean z = obtainStyledAttributes.getBoolean(AnimationInputLayoutStyleable.AnimationInputLayout_inputSingleline, true);
            int i2 = obtainStyledAttributes.getInt(AnimationInputLayoutStyleable.AnimationInputLayout_inputMaxLength, 20);
            Drawable drawable = obtainStyledAttributes.getDrawable(AnimationInputLayoutStyleable.AnimationInputLayout_inputIcon);
            this.editText.setHint(str);
            // Only the left drawable is set; a null icon leaves the field with no compound
            // drawables.
            this.editText.setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
            if (z) {
                this.editText.setSingleLine();
            }
            // setFilters replaces any earlier filters, so the length limit (20 by default) is the
            // only filter on the field.
            this.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(i2)});
        } finally {
            if (obtainStyledAttributes != null) {
                obtainStyledAttributes.recycle();
            }
        }
        this.editText.addTextChangedListener(new TextWatcherDispatcher(this));
        // At this point inputType is 0 and wasMasked is false, so this call only applies the
        // normal background and black text.
        refreshMask();
    }

    /**
     * Listens for taps on the mask icon (the show/hide toggle beside the text).
     */
    public void setMaskToggle(View.OnClickListener listener) {
        this.maskIcon.setOnClickListener(listener);
    }

    public void setOnEditListener(TextView.OnEditorActionListener onEditorActionListener) {
        this.editText.setOnEditorActionListener(onEditorActionListener);
    }

    public void setText(String str) {
        this.editText.setText(str);
    }

    public void setHint(String str) {
        this.editText.setHint(str);
    }

    public void setTextMask() {
        applyInputType(this.maskTypes.textMask, true);
    }

    public void setTextNoMask() {
        applyInputType(this.maskTypes.textNoMask, false);
    }

    public void setNumberMask() {
        applyInputType(this.maskTypes.numberMask, true);
    }

    public void setNumberNoMask() {
        applyInputType(this.maskTypes.numberNoMask, false);
    }

    /**
     * Records the type so that shake and refreshMask can tell masked from unmasked, and puts the
     * cursor at the end of the existing text; z chooses the masked or the unmasked icon image.
     */
    private void applyInputType(int i, boolean z) {
        this.inputType = i;
        this.editText.setInputType(i);
        this.editText.setSelection(this.editText.getText().length());
        if (z) {
            this.maskIcon.setImageResource(2130837760);
        } else {
            this.maskIcon.setImageResource(2130837761);
        }
    }

    public void setTextChangedListener(TextWatcher textWatcher) {
        this.editText.addTextChangedListener(textWatcher);
    }

    /**
     * Error feedback: red text on the error background. The animator ends by calling the caller's
     * listener, so follow-up work such as showing a dialog runs after the shake.
     */
    public final void shake(AnimatorListenerAdapter animatorListenerAdapter) {
        this.editText.setBackgroundResource(2130837668);
        this.editText.setTextColor(Color.RED);
        // A hidden icon leaves the mask state as it is.
        if (this.maskIcon.getVisibility() == View.VISIBLE) {
            this.wasMasked = true;
            // Only the two masked types are swapped for their unmasked pair; any other type stays
            // as it is, though wasMasked is still set.
            if (this.inputType == this.maskTypes.numberMask) {
                setNumberNoMask();
            } else if (this.inputType == this.maskTypes.textMask) {
                setTextNoMask();
            }
        }
        // translationX keyframes in pixels swing ±25, then ±15, then ±6, and end at 0 so the view
        // comes back to its resting place after 500 ms.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this, "translationX", new float[]{0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f});
        ofFloat.addListener(animatorListenerAdapter);
        ofFloat.setDuration(500);
        ofFloat.start();
    }

    /**
     * Example: a shake while on textMask leaves textNoMask with wasMasked true; here textNoMask is
     * not numberNoMask, so setTextMask runs and wasMasked is cleared.
     */
    public final void refreshMask() {
        setNormal();
        if (this.maskIcon.getVisibility() == View.VISIBLE && !(this.inputType == this.maskTypes.textMask || this.inputType == this.maskTypes.numberMask) && this.wasMasked) {
            if (this.inputType == this.maskTypes.numberNoMask) {
                setNumberMask();
            } else {
                setTextMask();
            }
            this.wasMasked = false;
        }
    }

    public void setNormal() {
        this.editText.setBackgroundResource(2130837669);
        this.editText.setTextColor(Color.BLACK);
    }

    /**
     * Holds the two masked and unmasked input-type pairs; inputType is compared with these values
     * to decide which pair applies.
     */
    final class MaskTypes {
        private int numberMask = 19;
        private int numberNoMask = 3;
        private AnimatedEditLayout owner = AnimatedEditLayout.this;
        private int textMask = 129;
        private int textNoMask = 1;

        MaskTypes() {
        }
    }
}
