/*
 * Builds the sidebar header. It inflates its layout into itself, tints the icons, badge and
 * labels, and picks the enter-label text from a reflectively read map. It then wires five buttons
 * whose listeners each post a SideBarLoginClickEvent with a SideBarLoginEntry; login and member
 * zone both send Memberzone. Static helpers format a title prefix and a member level, and
 * setFavBadge shows or hides the favourites count. titleView, iconView and menuHelper stay
 * package-visible for other sidebar code to fill.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class SideBarHeaderView extends LinearLayout {
    TextView titleView;
    MemberPreferences menuHelper;
    ImageView iconView;
    private SideBarBadgeView badgeView;

    /**
     * Every constructor runs initViews. Its reflective lookup exceptions are declared and pass to
     * the caller, so inflating this view from code must handle them.
     */
    public SideBarHeaderView(Context context) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        super(context);
        initViews();
    }

    public SideBarHeaderView(Context context, AttributeSet attrs) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        super(context, attrs);
        initViews();
    }

    public SideBarHeaderView(Context context, AttributeSet attrs, int defStyleAttr) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        // Preferences are created before inflation, so they exist by the time any listener or
        // caller reads menuHelper.
        menuHelper = new MemberPreferences(getContext());
        View v = LayoutInflater.from(getContext()).inflate(2130903337, this);
        badgeView = ((SideBarBadgeView) v.findViewById(2131690349));
        titleView = ((TextView) v.findViewById(2131690337));
        ImageView firstIcon = (ImageView) v.findViewById(2131690343);
        ImageView secondIcon = (ImageView) v.findViewById(2131690346);
        TextView firstLabel = (TextView) v.findViewById(2131690344);
        TextView secondLabel = (TextView) v.findViewById(2131690347);
        TextView thirdLabel = (TextView) v.findViewById(2131690350);
        View tintedView = v.findViewById(2131690351);
        // Both icons and the badge drawable get one colour, passed as both arguments. The three
        // labels and the tinted view share a second colour.
        TintUtils.tintImageView(firstIcon, -16777216, -16777216);
        TintUtils.tintImageView(secondIcon, -16777216, -16777216);
        Drawable badgeDrawable = getResources().getDrawable(2130837972);
        badgeDrawable = TintUtils.tintDrawable(badgeDrawable, -16777216, -16777216);
        badgeView.setBadgeImageViewDrawable(badgeDrawable);
        TintUtils.setTextColorTint(firstLabel, -13353405, -13353405);
        TintUtils.setTextColorTint(secondLabel, -13353405, -13353405);
        TintUtils.setTextColorTint(thirdLabel, -13353405, -13353405);
        TintUtils.applyBackgroundTint(tintedView, -13353405, -13353405);
        TextView enterLabel = (TextView) v.findViewById(2131690339);
        // A static Map field is fetched by reflection, and its key set picks one of two fixed
        // label texts. Either key chooses the first text; when both are absent the second is used.
        // The field is looked up twice.
        if ((((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationMember")) || (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("MemberModule"))) {
            enterLabel.setText("進入會員專區");
        }
        else {
            enterLabel.setText("進入我的帳戶");
        }
        iconView = ((ImageView) v.findViewById(2131690338));
        View loginView = v.findViewById(2131690334);
        TintUtils.setViewLayerColor(loginView, 2131690420, -13353405);
        // Every listener gets this header, and each one posts its own fixed SideBarLoginEntry when
        // tapped.
        loginView.setOnClickListener(new MemberLoginClickListener(this));
        v.findViewById(2131690340).setOnClickListener(new MessageClickListener(this));
        v.findViewById(2131690342).setOnClickListener(new MemberZoneClickListener(this));
        v.findViewById(2131690345).setOnClickListener(new OrderClickListener(this));
        v.findViewById(2131690348).setOnClickListener(new FavClickListener(this));
    }

    /**
     * Maps 1 to "Mr. " and 2 to "Ms. ". Zero and any other value give an empty string, so callers
     * can always prepend the result.
     */
    static String getTitlePrefix(int gender) {
        String str;
        switch (gender) {
            default:
                str = "";
                break;
            case 1:
                str = "Mr. ";
                break;
            case 2:
                str = "Ms. ";
                break;
            case 0:
                str = "";
                break;
        }
        return str;
    }

    /**
     * The member level as shown before the card name ("LV3 "); a level below 0 (none stored) gives
     * an empty string.
     */
    static String formatMemberLevel(int level) {
        if (level < 0) {
            return "";
        }
        // A level of 0 still shows, as "LV0 ". The trailing space separates the level from
        // whatever text follows.
        return "LV" + level + " ";
    }

    /**
     * Shows the favourites count only when it parses to a positive int. For example, "3" shows "3"
     * and "05" shows "05", because the raw string is displayed rather than the parsed value. "0",
     * "-2", text and null (parseInt throws NumberFormatException) all hide the badge.
     */
    public void setFavBadge(String num) {
        Integer integer = null;
        try {
            integer = Integer.parseInt(num);
        } catch (NumberFormatException e) {
            StringBuilder builder = new StringBuilder("NumberFormatException ");
            builder.append(e);
        }

        int i = 0;
        if (integer != null) {
            i = integer.intValue();
        }

        if (i > 0) {
            badgeView.setBadge(num);
            return;
        }

        // Visibility 4 is View.INVISIBLE, so the badge keeps its layout space while hidden.
        badgeView.setBadgeVisibility(4);
    }

    /**
     * Identifies which header button was tapped, carried inside SideBarLoginClickEvent.
     */
    public enum SideBarLoginEntry {
        Message, Fav, Memberzone, Order
    }
}
