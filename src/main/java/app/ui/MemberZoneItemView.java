/*
 * Compound row view for the member zone. It reads styled attributes into fields, inflates its
 * layout into itself, and then applies the title text, color, size and padding, the icon margins
 * and the arrow visibility. After construction, public setters change the badge text or image, the
 * arrow visibility and the title.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MemberZoneItemView extends RelativeLayout {

    private ImageView arrowView;
    public TextView badgeText;
    private ImageView badgeImage;
    private TextView titleView;
    private ImageView iconView;

    private int marginStart;
    private int paddingLeft;
    private int arrowVisibility;
    private int badgeVisibility;
    private String title;
    private String textColor;
    private int textSize;

    public MemberZoneItemView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public MemberZoneItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public MemberZoneItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        // Attribute indices follow the MemberZoneTextView styleable. With null attrs, as from the
        // one-argument constructor, the strings come back null and the numbers take the defaults
        // given here.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MemberZoneTextView,
                defStyle, 0);

        title = a.getString(1);
        textColor = a.getString(2);
        marginStart = a.getDimensionPixelSize(3, 0);
        // This pixel size becomes the icon's right margin in initViews.
        arrowVisibility = a.getDimensionPixelSize(4, 0);
        // This integer is passed to the arrow's setVisibility; its default of 0 equals
        // View.VISIBLE.
        badgeVisibility = a.getInteger(5, 0);
        textSize = a.getDimensionPixelSize(0, 0);
        paddingLeft = a.getDimensionPixelSize(6, 0);

        // The values are copied into fields first because the TypedArray must not be used after
        // recycle.
        a.recycle();
        initViews();
    }

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_member_zone_item, this, true);

        titleView = (TextView) rootView.findViewById(R.id.item_title);
        arrowView = (ImageView) rootView.findViewById(R.id.item_arrow_view);
        badgeText = (TextView) rootView.findViewById(R.id.badge_text);
        // Tints a layer of the badge text's background with a fixed color.
        TintUtils.setViewLayerColor(badgeText, R.id.member_zone_badge_layer, -55472);
        iconView = (ImageView) rootView.findViewById(R.id.icon_view);
        badgeImage = (ImageView) rootView.findViewById(R.id.item_badge);

        titleView.setText(title);
        // Color.parseColor throws if the text color attribute is not a color string; when the
        // attribute is absent the layout's own text color is kept.
        if (textColor != null) {
            titleView.setTextColor(Color.parseColor(textColor));
        }
        titleView.setPadding(paddingLeft, 0, 0, 0);
        // A size of 0 keeps the layout's text size. The value is already in pixels, so 14sp at
        // density 2 arrives as 28 and is applied as 28px with no second scaling.
        if (textSize != 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        ArrowDrawable drawable = new ArrowDrawable(Color.parseColor("#999999"));
        arrowView.setImageDrawable(drawable);

        // The cast requires the icon's parent in the inflated layout to be a RelativeLayout.
        RelativeLayout.LayoutParams iconViewLp = (LayoutParams) iconView.getLayoutParams();
        // setMargins takes left, top, right and bottom, so the start margin goes on the left and
        // the index-4 size on the right.
        iconViewLp.setMargins(marginStart, 0, arrowVisibility, 0);
        iconView.setLayoutParams(iconViewLp);

        arrowView.setVisibility(badgeVisibility);
    }

    public void setBadge(int num) {
        // Zero or negative counts change nothing, so setBadge(3) followed by setBadge(0) leaves
        // "3" visible.
        if (num > 0) {
            badgeText.setText(String.valueOf(num));
            badgeText.setVisibility(View.VISIBLE);
        }
    }

    public void setImageBadge(int drawableId) {
        // Ids of 0 or below are ignored, and any image shown earlier stays.
        if (drawableId > 0) {
            badgeImage.setImageResource(drawableId);
            badgeImage.setVisibility(View.VISIBLE);
        }
    }

    public void setSingleLine() {
        titleView.setSingleLine(true);
    }

    public void setEllipsize(TextUtils.TruncateAt at) {
        titleView.setEllipsize(at);
    }

    public void setBadge(String badge) {
        // Unlike the int overload, this always makes the badge visible, whatever the text.
        badgeText.setText(badge);
        badgeText.setVisibility(View.VISIBLE);
    }

    public void setArrowVisibility(int visibility) {
        arrowView.setVisibility(visibility);
    }

    public void setTagName(String tagName) {
        // Replaces the title that was set from the attribute.
        titleView.setText(tagName);
    }

}
