/*
 * Relative layout that fills itself from one layout resource in each of its three constructors.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class ContentRelativeLayout extends RelativeLayout {
    public View contentView;

    public ContentRelativeLayout(Context context) {
        super(context);
        // With this as root and attachToRoot true, inflate returns the root, so contentView refers
        // to this layout itself and the inflated views become its children.
        this.contentView = LayoutInflater.from(getContext()).inflate(2130903250, this, true);
    }

    public ContentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contentView = LayoutInflater.from(getContext()).inflate(2130903250, this, true);
    }

    public ContentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.contentView = LayoutInflater.from(getContext()).inflate(2130903250, this, true);
    }
}
