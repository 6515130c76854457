/*
 * Title bar with a tag, a title and left and right arrows, inflated from a layout. Arrow taps go
 * through small listener classes that call showPrevious or showNext on clickStrategy, and a tap
 * elsewhere calls onItemClick. The strategy is package-visible so those listeners can read it at
 * click time.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

// custom used relative layout content view
public final class RelativeTitleBar extends RelativeLayout implements View.OnClickListener {

    private TextView tagView;
    private TextView titleView;

    private ImageView leftArrow;
    private ImageView rightArrow;

    /**
     * Null until setClickStrategy is called; every click path checks it first.
     */
    BannerAction clickStrategy;

    public RelativeTitleBar(Context context) {
        super(context);
        initView();
    }

    public RelativeTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.asset_relative_title_header, this, true);

        // A minimum height of 40 dp, using the application's display metrics, is 80 px at density
        // 2.0.
        final float _40dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, TorlanixApplication.getAppResources().getDisplayMetrics());
        setMinimumHeight(Math.round(_40dp));
        setGravity(Gravity.CENTER_VERTICAL);
        // Setting a fixed background colour here replaces any background given by XML attributes.
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        // Padding is 10 dp on the left and 16 dp on the right, rounded to pixels; vertical padding
        // is 0.
        setPadding(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, TorlanixApplication.getAppResources().getDisplayMetrics())),
                0, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, TorlanixApplication.getAppResources().getDisplayMetrics()))
                , 0);

        tagView = (TextView)findViewById(R.id.title_tag);
        titleView = (TextView) findViewById(android.support.design.R.id.title);
        leftArrow = (ImageView)findViewById(R.id.left_arrow);
        // An arrow with its own click listener consumes the tap, so arrow taps never reach this
        // bar's onClick.
        leftArrow.setOnClickListener(new LeftArrowClickListener(this));

        rightArrow = (ImageView) findViewById(R.id.right_arrow);
        rightArrow.setOnClickListener(new RightArrowClickListener(this));

        setOnClickListener(this);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public final void setLeftArrowVisibility(int visibility) {
        leftArrow.setVisibility(visibility);
    }

    public final void setRightArrowVisibility(int visibility) {
        rightArrow.setVisibility(visibility);
    }

    public final void setTagTextColor(int i) {
        tagView.setTextColor(i);
    }

    public final void setTitleTextColor(int i) {
        titleView.setTextColor(i);
    }

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
    public final void setTagColors(int i, int j) {
        // mutate() keeps the recolouring from spreading to other drawables loaded from the same
        // resource.
        GradientDrawable drawable = (GradientDrawable)getResources().getDrawable(R.drawable.rec_home_hot_tag_normal).mutate();
        drawable.setColor(i);
        drawable.setStroke(2, j);
        // Below API 16, only the deprecated setBackgroundDrawable exists.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            tagView.setBackground(drawable);
        else
            tagView.setBackgroundDrawable(drawable);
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
        // This fires only for taps on the bar outside the arrows.
        if(clickStrategy != null)
            clickStrategy.onItemClick();
    }

}
