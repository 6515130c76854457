/*
 * View pager that reports any other ViewPager inside it as scrollable, so it leaves drags to the
 * inner pager instead of intercepting them; other views get the default check.
 */
package app.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class NestedViewPager extends ViewPager {
    public NestedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        return v != this && (v instanceof ViewPager) ? true : super.canScroll(v, checkV, dx, x, y);
    }
}
