/*
 * Branding strip inflated from a layout resource and shown with two clickable buttons only when a
 * static boolean read through ReflectiveBootstrap is true; otherwise it is hidden. The lookup's
 * checked exceptions propagate out of every constructor, so code that creates this view must
 * handle them. The listeners keep this layout and read its activity field when clicked, so
 * setNavigatorActivity can be called after construction. Its height is forced from its width.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;

public class BrandingLayout extends LinearLayout {
    /**
     * Null until setNavigatorActivity is called; the branding listeners read it at click time, not
     * when they are created.
     */
    FragmentActivity activity;

    public BrandingLayout(Context context) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        super(context);
        initViews();
    }

    public BrandingLayout(Context context, AttributeSet attrs) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        super(context, attrs);
        initViews();
    }

    @TargetApi(11)
    public BrandingLayout(Context context, AttributeSet attrs, int defStyle) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException, ClassNotFoundException {
        // Passing this as the root attaches the inflated views, so the returned view is this
        // layout itself and the button lookups search it.
        View wrapper = LayoutInflater.from(getContext()).inflate(2130903311, this);
        // Shown only when the static flag read by reflection is set
        if (ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02cb").getBoolean(null)) {
            setVisibility(View.VISIBLE);
            Button leftBrandButton = (Button) wrapper.findViewById(2131690273);
            Button rightBrandButton = (Button) wrapper.findViewById(2131690274);
            leftBrandButton.setOnClickListener(new BrandingLeftClickListener(this));
            rightBrandButton.setOnClickListener(new BrandingRightClickListener(this));
            return;
        }
        // No listeners are set.
        setVisibility(View.GONE);
    }

    public void setNavigatorActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is the width divided by 4.740741, passed with mode 1073741824; a 1080 px width
        // gives about 227.8, rounded to 228.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.round(((float) width) / 4.740741f), 1073741824));
    }
}
