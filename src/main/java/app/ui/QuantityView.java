/*
 * Quantity stepper with minus and plus image buttons around a number text. The text watcher and
 * both setters funnel into updateButtonState, which enables minus above 1 and plus below maxQty
 * and swaps each button's image to match. maxQty starts at 0, so plus stays disabled until
 * setMaxQty raises it. Button clicks go to listeners supplied by the caller, who changes the
 * number through setQty.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QuantityView extends LinearLayout {
    public int maxQty;
    public TextView quantityText;
    private ImageButton minusButton;
    private ImageButton plusButton;

    public QuantityView(Context context) {
        super(context);
        initViews(context);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public QuantityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = inflate(context, 2130903341, this);
        this.minusButton = (ImageButton) view.findViewById(2131690355);
        this.plusButton = (ImageButton) view.findViewById(2131690357);
        this.quantityText = (TextView) view.findViewById(2131690356);
        this.quantityText.addTextChangedListener(new QuantityTextWatcher(this));
        // The watcher is added first, so this setText already runs updateButtonState(1); with
        // maxQty still 0 both buttons start disabled.
        this.quantityText.setText("1");
    }

    public void setMaxQty(int maxQty) {
        this.maxQty = maxQty;
        String trim = this.quantityText.getText().toString();
        // Re-evaluates the buttons against the new limit using the number currently shown.
        updateButtonState(trim != null ? Integer.parseInt(trim) : 0);
    }

    public void setQty(int qty) {
        this.quantityText.setText(String.valueOf(qty));
        // Setting the text also fires the watcher, which parses the same value.
        updateButtonState(qty);
    }

    void updateButtonState(int qty) {
        Drawable tintDrawableRes;
        // For example with maxQty 5, quantity 5 enables only minus and quantity 1 enables only
        // plus.
        this.minusButton.setEnabled(qty > 1);
        this.plusButton.setEnabled(qty < this.maxQty);
        // Enabled buttons get a tinted drawable built from one resource; disabled buttons get a
        // separate static image resource.
        if (this.plusButton.isEnabled()) {
            Context context = this.plusButton.getContext();
            tintDrawableRes = TintUtils.tintDrawableRes(context, 2130837705, -16777216, -14477291);
            this.plusButton.setImageDrawable(tintDrawableRes);
        } else {
            this.plusButton.setImageResource(2130837706);
        }
        if (this.minusButton.isEnabled()) {
            Context context = this.minusButton.getContext();
            tintDrawableRes = TintUtils.tintDrawableRes(context, 2130837709, -16777216, -14477291);
            this.minusButton.setImageDrawable(tintDrawableRes);
            return;
        }
        this.minusButton.setImageResource(2130837710);
    }

    public void setPlusListener(View.OnClickListener listener) {
        this.plusButton.setOnClickListener(listener);
    }

    public void setMinusListener(View.OnClickListener listener) {
        this.minusButton.setOnClickListener(listener);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Every call throws; click handling goes through setPlusListener and setMinusListener
        // instead.
        throw new UnsupportedOperationException(" NOT SUPPORT THIS METHOD HERE! ");
    }
}
