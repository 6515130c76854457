/*
 * Text view used as a status button that switches among preset looks. These are an initial
 * disabled state, three disabled states with grey text and fixed messages, and an enabled draw-out
 * state showing caller text. Each setter sets the enabled state, text color and background
 * together.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class StatusTextView extends TextView
{
    private int defaultTextColor;

    public StatusTextView(Context context)
    {
        this(context, null);
    }

    public StatusTextView(Context context, AttributeSet attributeset)
    {
        this(context, attributeset, 0);
    }

    public StatusTextView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        context.getResources();
        // Opaque white, used as the text color by the init and draw-out states.
        defaultTextColor = 0xffffffff;
    }

    /**
     * Keeps whatever text is already shown and, unlike the other states, also clears focusability.
     */
    public void setStatusInit()
    {
        setEnabled(false);
        setFocusable(false);
        setTextColor(defaultTextColor);
        setBackgroundResource(0x7f0200e8);
    }

    public void setStatusYouAlreadyPick()
    {
        setText(2131230971);
        setBackgroundResource(2130837729);
        setEnabled(false);
        setTextColor(0xff9b9b9b);
    }

    public void setStatusOutOfStock()
    {
        setText(2131230969);
        setEnabled(false);
        setBackgroundResource(0x7f0200e1);
        setTextColor(0xff9b9b9b);
    }

    public void setStatusInvalidateQualification()
    {
        setText(2131230994);
        setEnabled(false);
        setBackgroundResource(0x7f0200e1);
        setTextColor(0xff9b9b9b);
    }

    /**
     * The only state that enables the view, so it is the only one that can receive clicks.
     */
    public void setStatusDrawout(CharSequence charsequence)
    {
        setEnabled(true);
        setText(charsequence);
        setTextColor(defaultTextColor);
        setBackgroundResource(0x7f0200e8);
    }
}
