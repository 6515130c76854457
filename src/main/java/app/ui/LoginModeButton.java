/*
 * Configures a button from a ShopInfo and switches it between enabled and disabled looks. The
 * stored ShopInfo lets setCanPressed put back the background that setLoginAppMode chose.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class LoginModeButton extends Button {
    /**
     * Set only by setLoginAppMode; setCanPressed reads it, so setLoginAppMode must run first or
     * setCanPressed throws a NullPointerException.
     */
    private ShopInfo mode;

    public LoginModeButton(Context context) {
        super(context);
    }

    public LoginModeButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LoginModeButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void setLoginAppMode(ShopInfo shopInfo) {
        this.mode = shopInfo;
        setText(this.mode.getName());
        setBackgroundResource(this.mode.getShopId());
        // A status above 0 is used as the left icon's drawable resource; otherwise the icons are
        // left as they are.
        if (shopInfo.getStatus() > 0) {
            setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(shopInfo.getStatus()), (Drawable) null, (Drawable) null, (Drawable) null);
        }
    }

    public void setCanPressed() {
        setEnabled(true);
        setBackgroundResource(this.mode.getShopId());
    }

    public void setCannotPressed() {
        setEnabled(false);
        setBackgroundResource(2131624179);
    }
}
