/*
 * Configures a button from a ShopInfo or for dial availability. setLoginChecksumMode sets the
 * label, background and an optional left icon; setCannotDial sets a fixed label and a left icon;
 * setCanDial swaps only the icon.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class LoginChecksumButton extends Button {
    public LoginChecksumButton(Context context) {
        super(context);
    }

    public LoginChecksumButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LoginChecksumButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void setLoginChecksumMode(ShopInfo shopInfo) {
        setText(shopInfo.getName());
        // The shop id value is passed to setBackgroundResource as a resource id.
        setBackgroundResource(shopInfo.getShopId());
        // A status above 0 is used as the drawable resource of the left icon; 0 or less leaves the
        // current icons in place.
        if (shopInfo.getStatus() > 0) {
            setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(shopInfo.getStatus()), (Drawable) null, (Drawable) null, (Drawable) null);
        }
    }

    public void setCannotDial() {
        setText("\u64a5\u865f\u9a57\u8b49\u66ab\u505c\u670d\u52d9");
        setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130837940), (Drawable) null, (Drawable) null, (Drawable) null);
    }

    public void setCanDial() {
        // The label is not reset here, so text set by setCannotDial stays.
        setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(2130837936), (Drawable) null, (Drawable) null, (Drawable) null);
    }
}
