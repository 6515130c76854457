/*
 * Title bar row with a coloured tag, a title and a right arrow, inflated from a layout. Tapping
 * anywhere on it forwards to the BannerAction set as its click strategy. Views are looked up once
 * in initView, so the setters below rely on construction having finished.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// custom used linear title bar content view
public final class LinearTitleBar extends LinearLayout implements View.OnClickListener {

    private TextView tagView;
    private TextView titleView;
    private ImageView rightArrow;
    private BannerAction clickStrategy;

    public LinearTitleBar(Context context) {
        super(context);
        initView();
    }

    public LinearTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The inflated children are attached directly to this layout, so the lookups below find
        // them.
        LayoutInflater.from(getContext()).inflate(R.layout.asset_linear_title_header, this, true);

        // A minimum height of 35 dp, converted with the application's display metrics, is 70 px at
        // density 2.0.
        final float _35dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, TorlanixApplication.getAppResources().getDisplayMetrics());
        setMinimumHeight(Math.round(_35dp));
        setGravity(Gravity.CENTER_VERTICAL);
        // Left padding is 10 dp and right padding 16 dp, each rounded to whole pixels; top and
        // bottom padding stay 0.
        setPadding(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, TorlanixApplication.getAppResources().getDisplayMetrics())),
                0, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, TorlanixApplication.getAppResources().getDisplayMetrics()))
                , 0);

        tagView = (TextView)findViewById(R.id.title_tag);
        titleView = (TextView) findViewById(android.support.design.R.id.title);

        rightArrow = (ImageView) findViewById(R.id.right_arrow);

        this.setOnClickListener(this);
    }

    public final void setRightArrowImage(int imageId) {
        rightArrow.setImageDrawable(getResources().getDrawable(imageId));
    }

    public final void setTagTextColor(int i) {
        tagView.setTextColor(i);
    }

    public final void setTitleTextColor(int i) {
        titleView.setTextColor(i);
    }

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
    public final void setTagColors(int i, int j) {
        // mutate() gives this bar its own copy of the drawable's state, so recolouring it does not
        // change other drawables loaded from the same resource.
        GradientDrawable drawable = (GradientDrawable)getResources().getDrawable(R.drawable.rec_home_hot_tag_normal).mutate();
        drawable.setColor(i);
        // The stroke is 2 px wide in the second colour, and the first colour fills the shape.
        drawable.setStroke(2, j);
        // setBackground exists only from API 16, so older versions use the deprecated setter.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            tagView.setBackground(drawable);
        else
            tagView.setBackgroundDrawable(drawable);
    }

    public final void setTagText(int resouceId) {
        tagView.setText(getContext().getResources().getString(resouceId));
    }

    public final void setTagText(String text) {
        tagView.setText(text);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    public final void setClickStrategy(BannerAction bannerAction) {
        clickStrategy = bannerAction;
    }

    @Override
    public final void onClick(View v) {
        // When no strategy is set, taps are ignored.
        if(clickStrategy != null)
            clickStrategy.onItemClick();
    }

}
