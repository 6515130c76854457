package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Sidebar icon with a bouncing text badge. The badge background is recolored in code rather than
 * taken from the layout.
 */
public class SideBarBadgeView extends FrameLayout {

    /** Image resource of the badge icon */
    private int badgeImageRes;

    /** Current badge text */
    private String badgeText;

    private ImageView badgeImageView;

    /** View for display badgeText */
    private BounceTextView badgeTextView;

    public SideBarBadgeView(Context context) {
        super(context);
        initView(null, 0);
    }

    public SideBarBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    public SideBarBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width is the measured height plus the badge text width. Height is the measured height
        // plus half the text height. Example: 40 high with text 30×20 gives 70×50.
        int x = getMeasuredHeight();
        int y = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            // Only the badge text child changes the size; other children are ignored.
            if (getChildAt(i).getId() == R.id.side_bar_badge_text_view) {
                x += getChildAt(i).getMeasuredWidth();
                y += getChildAt(i).getMeasuredHeight() / 2;
            }
        }
        setMeasuredDimension(x, y);
    }

    /**
     * Inflates the icon and the badge text and colors the badge background
     *
     * @param attrs    Attributes to load
     * @param defStyle Default style to apply
     */
    private void initView(AttributeSet attrs, int defStyle) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_app_sidebar_badge, this);
        badgeImageView = (ImageView) view.findViewById(R.id.side_bar_badge_icon_image_view);
        badgeTextView = (BounceTextView) view.findViewById(R.id.side_bar_badge_text_view);

        // 此處並未直接改變背景圖片，而是透過動態改變GradientDrawable顏色做到設定背景色
        badgeTextView.setTextColor(Color.WHITE);

        LayerDrawable badgeDrawable
                = (LayerDrawable) view.getResources().getDrawable(R.drawable.tooltip_frame);
        GradientDrawable gradientDrawable = ((GradientDrawable) badgeDrawable.findDrawableByLayerId(R.id.problem_tooltip_background));
        // The background layer is filled with the same fixed ARGB color as the border layer below,
        // so the white text stays readable.
        gradientDrawable.setColor(0xFFFF2750);
        gradientDrawable = ((GradientDrawable) badgeDrawable.findDrawableByLayerId(R.id.problem_tooltip_border));
        gradientDrawable.setColor(0xFFFF2750);

        // noinspection deprecation
        badgeTextView.setBackgroundDrawable(badgeDrawable);

        // Load attributes
        loadAttributes(attrs, defStyle);
    }

    /**
     * Load the styled attributes and set their properties
     *
     * @param attrs      Attributes to load
     * @param defStyle   Default style to apply
     */
    private void loadAttributes(AttributeSet attrs, int defStyle) {
        // Attribute index 1 is the badge text and index 0 is the icon resource. badgeImageRes
        // keeps its previous value, 0 on first use, when index 0 is absent.
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.BadgeView, defStyle, 0);

        badgeText = a.getString(1);

        if (a.hasValue(0)) {
            badgeImageRes = a.getResourceId(0, -1);
        }

        // The TypedArray must be recycled once the values are read and not touched afterward.
        a.recycle();

        badgeImageView.setImageResource(badgeImageRes);
        badgeTextView.setText(badgeText);
    }

    /**
     * Sets the badgeText to show in tooltip
     *
     * @param badgeString Badge text
     */
    public void setBadge(String badgeString) {
        badgeTextView.setText(badgeString);
        setBadgeVisibility(VISIBLE);
        badgeTextView.mode = 0;
        badgeTextView.duration = BounceTextView.DEFAULT_DURATION;
        badgeTextView.interpolator = new AccelerateDecelerateInterpolator();
        badgeTextView.phase = 0;
        if (!badgeTextView.animatorSet.isRunning()) {
            badgeTextView.setAnimation();
            badgeTextView.animatorSet.start();
        }
    }

    /**
     * Sets the visibility of the badge text
     */
    public void setBadgeVisibility(int visibility) {
        badgeTextView.setVisibility(visibility);
    }

    /**
     * Sets the resource id of the badgeText to show in tooltip
     * (e.g. "R.string.some_text")
     *
     * @param resId Resource id
     */
    public void setBadge(@StringRes int resId) {
        badgeTextView.setText(resId);
        setBadgeVisibility(VISIBLE);
        badgeTextView.mode = 0;
        badgeTextView.duration = BounceTextView.DEFAULT_DURATION;
        badgeTextView.interpolator = new AccelerateDecelerateInterpolator();
        badgeTextView.phase = 0;
        if (!badgeTextView.animatorSet.isRunning()) {
            badgeTextView.setAnimation();
            badgeTextView.animatorSet.start();
        }
    }

    /**
     * Sets the badge image drawable
     *
     * @param drawable  Badge drawable
     */
    public void setBadgeImageViewDrawable(Drawable drawable) {
        badgeImageView.setImageDrawable(drawable);
    }
}
