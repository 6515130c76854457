// Stand-in for the Android Support Library's AppCompatCheckBox: the platform CheckBox, which tints by itself.
package android.support.v7.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class AppCompatCheckBox extends CheckBox {

    public AppCompatCheckBox(Context context) {
        super(context);
    }

    public AppCompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tints the check mark; the platform CheckBox does this itself (setButtonTintList).
     */
    public void setSupportButtonTintList(ColorStateList tint) {
        setButtonTintList(tint);
    }

    public ColorStateList getSupportButtonTintList() {
        return getButtonTintList();
    }
}
