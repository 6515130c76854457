/*
 * Static helpers that restyle views by building ColorStateList and Drawable objects. Most tint
 * methods wrap a drawable with DrawableCompat, mutate it, and give it a state list from
 * createPressedTint or createCheckedTint. The background methods assemble StateListDrawable,
 * LevelListDrawable, LayerDrawable or RippleDrawable instances from application resources,
 * recoloring one GradientDrawable layer. Setters use setBackground on Jelly Bean and newer and
 * setBackgroundDrawable below it, and several also branch on Lollipop to add a ripple. The class
 * keeps no fields, so results depend only on the arguments, the resources and the platform
 * version.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.lang.reflect.Field;

public final class TintUtils {

    static {
        Color.parseColor("#27ffff");
    }

    /**
     * A state list returns the first entry its state set matches. Pressed, active, selected and
     * checked each give pressedColor, and the empty set catches everything else as normalColor.
     * With pressed black and normal 0xFFB4B4B4, a selected but unpressed view is black and a plain
     * enabled view is gray.
     */
    private static ColorStateList createPressedTint(@ColorInt int pressedColor, @ColorInt int normalColor) {
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},  // pressed
                new int[]{android.R.attr.state_active},   // active
                new int[]{android.R.attr.state_selected}, // selected
                new int[]{android.R.attr.state_checked},  // checked
                new int[]{}
        };

        int[] colors = new int[]{
                pressedColor,
                pressedColor,
                pressedColor,
                pressedColor,
                normalColor,
        };

        return new ColorStateList(states, colors);
    }

    /**
     * Create ColorStateList for checked and unchecked states.
     *
     * @param pressedColor checked
     * @param checkedColor unchecked and default
     */
    public static final ColorStateList createCheckedTint(@ColorInt int pressedColor, @ColorInt int checkedColor) {
        // Entries are tried top to bottom: a view whose state includes checked gets the first
        // argument, and any other view gets the second, whatever the parameter names suggest.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},  // checked
                new int[]{-android.R.attr.state_checked},  // unchecked
                new int[]{}
        };

        int[] colors = new int[]{
                pressedColor,
                checkedColor,
                checkedColor,
        };

        return new ColorStateList(states, colors);
    }

    public static final StateListDrawable createButtonBackground(@NonNull Context context, @NonNull GradientDrawable bg) {
        StateListDrawable d = new StateListDrawable();
        // StateListDrawable shows the first entry whose listed states all hold. The first two
        // entries cover enabled, unselected views, pressed or not, and both use the same resource
        // drawable, so pressing an unselected button changes nothing visually.
        int[] focus = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled, -android.R.attr.state_selected};
        d.addState(focus, context.getResources().getDrawable(2130837776));

        // Unpressed, not selected states
        int[] normal = new int[]{-android.R.attr.state_pressed, android.R.attr.state_enabled, -android.R.attr.state_selected};
        d.addState(normal, context.getResources().getDrawable(2130837776));

        // Pressed, selected states
        int[] focused_f = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled, android.R.attr.state_selected};
        // An enabled, selected view shows the caller's bg whether pressed or not, so selection
        // rather than pressing switches the look.
        d.addState(focused_f, bg);

        // Unpressed, selected states
        int[] normal_f = new int[]{-android.R.attr.state_pressed, android.R.attr.state_enabled, android.R.attr.state_selected};
        d.addState(normal_f, bg);

        // Checked state
        int[] focused_add_to_shoppingcart_button = new int[]{android.R.attr.state_checked};
        // Every entry above requires enabled, so this checked entry is reached only by a disabled
        // view that is checked; an enabled checked view has already matched by its pressed and
        // selected flags.
        d.addState(focused_add_to_shoppingcart_button, bg);

        //disable state
        int[] colorDisableButton = new int[]{-android.R.attr.state_enabled};
        // Disabled views that are not checked fall through to here and get the second resource
        // drawable.
        d.addState(colorDisableButton, context.getResources().getDrawable(2130837778));

        return d;
    }

    public static void styleTabLayout(@NonNull TabLayoutHost tabs) {
        // The two tab text colors are opaque white and white at alpha 0x99, which is 153 of 255 or
        // about 60 percent; the indicator uses the 0xFFFF9933 accent over a black bar.
        tabs.setTabTextColors(new TabLayoutHost.TabColors(Color.WHITE, 0x99FFFFFF));
        tabs.setSelectedIndicatorColors(0xFFFF9933);
        tabs.setBackgroundColor(Color.BLACK);
    }

    public static void tintToolbarIcons(@NonNull Toolbar toolbar) {
        try {
            // The collapse icon is read by reflection from a field declared on the toolbar's
            // runtime class. If the lookup or the tint throws, the exception is swallowed and only
            // the black background below is applied.
            Field collapseIcon = toolbar.getClass().getDeclaredField("mCollapseIcon");
            collapseIcon.setAccessible(true);

            DrawableCompat.setTint(DrawableCompat.wrap((Drawable) collapseIcon.get(toolbar)), Color.WHITE);
        } catch (Exception e) {
        }
        toolbar.setBackgroundColor(Color.BLACK);
    }

    public static void tintSearchView(@NonNull SearchView searchView) {
        // Expects all six standard child views of the SearchView to be present. The four icon
        // lookups are cast to AppCompatImageView, and these steps are not guarded, unlike the
        // reflective step below.
        DrawableCompat.setTint(DrawableCompat.wrap(((AppCompatImageView) searchView.findViewById(android.support.design.R.id.search_voice_btn)).getDrawable()), Color.WHITE);
        DrawableCompat.setTint(DrawableCompat.wrap(((AppCompatImageView) searchView.findViewById(android.support.design.R.id.search_close_btn)).getDrawable()), Color.WHITE);
        DrawableCompat.setTint(DrawableCompat.wrap(((AppCompatImageView) searchView.findViewById(android.support.design.R.id.search_mag_icon)).getDrawable()), Color.WHITE);
        DrawableCompat.setTint(DrawableCompat.wrap(((AppCompatImageView) searchView.findViewById(android.support.design.R.id.search_button)).getDrawable()), Color.WHITE);
        DrawableCompat.setTint(DrawableCompat.wrap(searchView.findViewById(android.support.design.R.id.search_plate).getBackground()), Color.WHITE);
        DrawableCompat.setTint(DrawableCompat.wrap(searchView.findViewById(android.support.design.R.id.submit_area).getBackground()), Color.WHITE);
        try {
            // The hint icon is held in a private field reached by reflection; any failure there is
            // ignored, and the six tints above stay in place.
            Field collapseIcon = searchView.getClass().getDeclaredField("mSearchHintIcon");
            collapseIcon.setAccessible(true);

            DrawableCompat.setTint(DrawableCompat.wrap((Drawable) collapseIcon.get(searchView)), Color.WHITE);
        } catch (Exception e) {
        }
    }

    public static void tintImageView(ImageView iv, int pressedColor, int normalColor) {
        // Wrapping and then mutating gives this view its own drawable state, so the tint list does
        // not spread to other views that loaded the same resource. iv must already hold a
        // drawable.
        Drawable d = DrawableCompat.wrap(iv.getDrawable());
        d.mutate();
        DrawableCompat.setTintList(d, createPressedTint(pressedColor, normalColor));
        iv.setImageDrawable(d);
    }

    public static void tintTextDrawables(TextView tv, int pressedColor, int normalColor) {
        // Only the left compound drawable is tinted, and it must be present. Setting it back with
        // three nulls removes any top, right or bottom drawable the TextView had.
        Drawable d = DrawableCompat.wrap(tv.getCompoundDrawables()[0]);
        d.mutate();
        DrawableCompat.setTintList(d, createPressedTint(pressedColor, normalColor));
        tv.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
    }

    public static void tintRadioButton(RadioButton radioButton, @DrawableRes int drawableRes) {
        // The drawable is loaded with the button's own context and tinted black when pressed,
        // active, selected or checked, and light gray 0xFFB4B4B4 otherwise, so a checked radio
        // button shows black.
        Drawable d = DrawableCompat.wrap(AppCompatDrawableManager.get().getDrawable(radioButton.getContext(), drawableRes)).mutate();
        DrawableCompat.setTintList(d, createPressedTint(Color.BLACK, 0xFFB4B4B4));
        radioButton.setButtonDrawable(d);
    }

    public static void applyTextBackgroundTint(TextView view, @ColorInt int pressedColor, @ColorInt int normalColor) {
        // Both public entry points delegate here; the cast only selects the View overload.
        applyStateBackgroundTint((View) view, pressedColor, normalColor);
    }

    public static void applyBackgroundTint(View view, @ColorInt int pressedColor, @ColorInt int normalColor) {
        applyStateBackgroundTint(view, pressedColor, normalColor);
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        // setBackground exists from API 16; older platforms use the deprecated setter, and many
        // methods below repeat this same check inline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            // noinspection deprecation
            view.setBackgroundDrawable(drawable);
        }
    }

    private static void applyStateBackgroundTint(View view, @ColorInt int pressedColor, @ColorInt int normalColor) {
        // An existing background keeps its shape and is tinted rather than replaced; mutate keeps
        // the tint from reaching other users of the same resource.
        if (view.getBackground() != null) {
            Drawable d = DrawableCompat.wrap(view.getBackground());
            d.mutate();
            DrawableCompat.setTintList(d, createPressedTint(pressedColor, normalColor));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(d);
            } else {
                //noinspection deprecation
                view.setBackgroundDrawable(d);
            }
        } else {
            // With no background there is nothing to tint, so a flat two-entry list is built:
            // pressed shows pressedColor and everything else shows normalColor. Unlike
            // createPressedTint, selected or checked alone do not switch to pressedColor here.
            ColorDrawable stateBg = new ColorDrawable();
            stateBg.setColor(pressedColor);

            ColorDrawable normalBg = new ColorDrawable();
            normalBg.setColor(normalColor);

            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, stateBg);
            stateListDrawable.addState(new int[]{}, normalBg);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(stateListDrawable);
            } else {
                //noinspection deprecation
                view.setBackgroundDrawable(stateListDrawable);
            }
        }
    }

    /**
     * Light layered background with a ripple on Lollipop and newer; a TextView also gets the selector text color.
     **/
    public static void setRippleBackground(View view) {
        if (view instanceof TextView) {
            // TextViews also get the shared text color selector before their background is
            // replaced.
            setTextColorSelector((TextView) view);
        }

        boolean lollipopPlus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        LayerDrawable layerDrawable;
        if (lollipopPlus) {
            // The layer with this id must be a GradientDrawable; it is filled near-white
            // 0xFFFCFCFC, then the whole layer set becomes the content of a black ripple.
            // RippleDrawable extends LayerDrawable, so the same variable can hold either result.
            layerDrawable = (LayerDrawable) TorlanixApplication.getAppResources().getDrawable(2130837727);

            GradientDrawable gd = (GradientDrawable) layerDrawable.findDrawableByLayerId(2131690429);
            gd.setColor(0xFFFCFCFC);

            ColorStateList colorStateList = ColorStateList.valueOf(Color.BLACK);
            layerDrawable = new RippleDrawable(colorStateList, layerDrawable, null);
        } else {
            // Before Lollipop the same recolored layer set is used without a ripple, so this
            // background gives no visual press feedback.
            layerDrawable = (LayerDrawable) TorlanixApplication.getAppResources().getDrawable(2130837727);

            GradientDrawable gd = (GradientDrawable) layerDrawable.findDrawableByLayerId(2131690429);
            gd.setColor(0xFFFCFCFC);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(layerDrawable);
        } else {
            //noinspection deprecation
            view.setBackgroundDrawable(layerDrawable);
        }
    }

    /**
     * Selector background for a TextView, with a ripple on Lollipop and newer.
     */
    public static void applyTextSelectorBackground(TextView view) {
        setTextColorSelector(view);

        LayerDrawable layerDrawable;
        // Both copies of the resource are mutated before recoloring. Without that they would share
        // one constant state, and the second setColor would also repaint the first, leaving both
        // near-white.
        layerDrawable = (LayerDrawable) TorlanixApplication.getAppResources().getDrawable(2130837727).mutate();
        GradientDrawable gd = (GradientDrawable) layerDrawable.findDrawableByLayerId(2131690429);
        gd.setColor(0xFF000000);

        LayerDrawable normal = (LayerDrawable) TorlanixApplication.getAppResources().getDrawable(2130837727).mutate();
        GradientDrawable grayGd = (GradientDrawable) normal.findDrawableByLayerId(2131690429);
        grayGd.setColor(0xFFFCFCFC);

        // Selected, checked and pressed show the black copy, and anything else shows the
        // near-white one. With setTextColorSelector, selected text turns white on the black fill.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, layerDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, layerDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, layerDrawable);
        stateListDrawable.addState(new int[]{}, normal);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and newer the whole selector becomes the content of a black ripple.
            ColorStateList colorStateList = ColorStateList.valueOf(Color.BLACK);
            RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, stateListDrawable, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(rippleDrawable);
            } else {
                //noinspection deprecation
                view.setBackgroundDrawable(rippleDrawable);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(stateListDrawable);
            } else {
                //noinspection deprecation
                view.setBackgroundDrawable(stateListDrawable);
            }
        }
    }

    /**
     * set TextView selector
     */
    public static void setTextColorSelector(TextView view) {
        // Colors match in order: selected or checked gives white, disabled gives gray #C4C4C4, and
        // anything else gives 0xFF333333. A view that is both disabled and selected is still
        // white, because the selected entry comes first.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        };
        int[] colors = new int[]{
                Color.WHITE,
                Color.WHITE,
                Color.parseColor("#C4C4C4"),
                0xFF333333
        };

        view.setTextColor(new ColorStateList(states, colors));
    }

    @Deprecated
    public static void setSolidBackground(View view, @ColorInt int color) {
        view.setBackgroundColor(color);
    }

    public static void setTextColorTint(TextView textView, @ColorInt int acceptColor, @ColorInt int rejectColor) {
        // acceptColor applies when pressed, active, selected or checked, and rejectColor
        // otherwise.
        textView.setTextColor(createPressedTint(acceptColor, rejectColor));
    }

    public static void setLinkTint(TextView linkText) {
        // Both colors are black, so link text stays black in every state.
        linkText.setLinkTextColor(createPressedTint(Color.BLACK, Color.BLACK));
    }

    public static void setRoundedBackground(TextView tv) {
        // Builds a red 0xFFFF2750 shape whose corner radius and intrinsic size are given in dp and
        // rounded to pixels. At density 2.0 the radius is 20 px and the size is 64 by 38 px.
        DisplayMetrics metrics = TorlanixApplication.getAppResources().getDisplayMetrics();
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFF2750);
        background.setCornerRadius(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics)));
        background.setSize(
                Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, metrics)),
                Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19, metrics))
        );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tv.setBackground(background);
        } else {
            // noinspection deprecation
            tv.setBackgroundDrawable(background);
        }
    }

    public static void tintMenuIcon(MenuItem item) {
        // Pressed and normal are both white, so the icon is white in every state; the item must
        // already have an icon.
        Drawable da = DrawableCompat.wrap(item.getIcon()).mutate();
        DrawableCompat.setTintList(da, createPressedTint(Color.WHITE, Color.WHITE));
        item.setIcon(da);
    }

    public static Drawable tintDrawable(Drawable d, int pressedColor, int normalColor) {
        // Callers must use the returned drawable, which carries the tint list.
        Drawable resDrawable = DrawableCompat.wrap(d).mutate();
        DrawableCompat.setTintList(resDrawable, createPressedTint(pressedColor, normalColor));
        return resDrawable;
    }

    public static Drawable tintResource(int drawableResId) {
        // Loads through the application resources rather than a caller context, and tints the
        // 0xFFFF9933 accent in every state.
        Drawable resDrawable = DrawableCompat.wrap(TorlanixApplication.getAppResources().getDrawable(drawableResId)).mutate();
        DrawableCompat.setTintList(resDrawable, createPressedTint(0xFFFF9933, 0xFFFF9933));
        return resDrawable;
    }

    /**
     * Returns a tinted copy of the given drawable resource.
     */
    public static Drawable tintDrawableRes(Context context, @DrawableRes int drawableResId, int pressedColor, int normalColor) {
        // Works like tintResource, but loads through AppCompatDrawableManager with the caller's
        // context and uses the caller's two colors.
        Drawable resDrawable = DrawableCompat.wrap(AppCompatDrawableManager.get().getDrawable(context, drawableResId)).mutate();
        DrawableCompat.setTintList(resDrawable, createPressedTint(pressedColor, normalColor));
        return resDrawable;
    }

    public static Drawable tintDrawableDefault(Drawable drawable) {
        Drawable d = DrawableCompat.wrap(drawable).mutate();
        // Both arguments are the same accent, so the checked and unchecked entries give one color
        // everywhere.
        DrawableCompat.setTintList(d, createCheckedTint(0xFFFF9933, 0xFFFF9933));
        return d;
    }

    public static void tintDrawerArrow(DrawerToggle mSlidingDrawerToggle) {
        try {
            // The arrow drawable is a private field of ActionBarDrawerToggle read by reflection
            // from the given toggle. Any failure, including a toggle that is not that class, is
            // printed and leaves the arrow color unchanged.
            Field f = ActionBarDrawerToggle.class.getDeclaredField("mSlider");
            f.setAccessible(true);
            DrawerArrowDrawable mSlider = (DrawerArrowDrawable) f.get(mSlidingDrawerToggle);
            mSlider.setColor(0xFFFFFFFF);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLayerColor(ImageView iv, int id, int color) {
        // The image must be a LayerDrawable whose layer with this id is a GradientDrawable, or a
        // cast throws. An unknown id returns null and gives a NullPointerException.
        LayerDrawable layerDrawable = (LayerDrawable) iv.getDrawable();
        GradientDrawable gd = (GradientDrawable) layerDrawable.findDrawableByLayerId(id);
        gd.setColor(color);
    }

    public static void applyStrokeBackground(View view) {
        GradientDrawable gd = new GradientDrawable();
        // setStroke takes 6 raw pixels, while the padding is 6 dp converted to pixels. The two
        // match only at density 1.0; at density 3.0 the stroke stays 6 px and the padding becomes
        // 18 px.
        gd.setStroke(6, 0xFFFF9933);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(gd);
            view.setPadding(
                    Math.round(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, TorlanixApplication.getAppResources().getDisplayMetrics()))),
                    Math.round(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, TorlanixApplication.getAppResources().getDisplayMetrics()))),
                    Math.round(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, TorlanixApplication.getAppResources().getDisplayMetrics()))),
                    Math.round(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, TorlanixApplication.getAppResources().getDisplayMetrics())))
            );
        } else {
            view.setBackgroundDrawable(gd);
            view.setPadding(
                    Math.round(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, TorlanixApplication.getAppResources().getDisplayMetrics()))),
                    Math.round(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, TorlanixApplication.getAppResources().getDisplayMetrics()))),
                    Math.round(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, TorlanixApplication.getAppResources().getDisplayMetrics()))),
                    Math.round(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, TorlanixApplication.getAppResources().getDisplayMetrics())))
            );
        }
    }

    public static void setViewLayerColor(View iv, int id, int color) {
        // Same as setLayerColor but applied to the view's background, with the same cast and null
        // rules.
        LayerDrawable layerDrawable = (LayerDrawable) iv.getBackground();
        GradientDrawable gd = (GradientDrawable) layerDrawable.findDrawableByLayerId(id);
        gd.setColor(color);
    }

    public static void setButtonLevelBackground(Button button) {
        // Both branches build the same four levels: 0 is the accent-tinted shape, 1 and 3 are
        // resource drawables used as they are, and 2 is the shape tinted 0xFFE5E5E5. A level
        // outside 0 to 3 matches no entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LevelListDrawable levelBg = new LevelListDrawable();
            int levelBgColor = 0xFFFF9933;
            Drawable normal = TorlanixApplication.getAppResources().getDrawable(2130837742);
            // On Lollipop and newer the resource is tinted through a mutated wrapper, so it need
            // not be a GradientDrawable.
            normal = DrawableCompat.wrap(normal).mutate();
            DrawableCompat.setTintList(normal, createPressedTint(levelBgColor, levelBgColor));
            levelBg.addLevel(0, 0, normal);

            levelBg.addLevel(1, 1, TorlanixApplication.getAppResources().getDrawable(2130837752));

            int goldColor = 0xFFE5E5E5;
            Drawable levelBg2 = TorlanixApplication.getAppResources().getDrawable(2130837755);
            levelBg2 = DrawableCompat.wrap(levelBg2).mutate();
            DrawableCompat.setTintList(levelBg2, createPressedTint(goldColor, goldColor));
            levelBg.addLevel(2, 2, levelBg2);

            levelBg.addLevel(3, 3, TorlanixApplication.getAppResources().getDrawable(2130837753));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                button.setBackground(levelBg);
            } else {
                //noinspection deprecation
                button.setBackgroundDrawable(levelBg);
            }
        } else {
            LevelListDrawable levelBg = new LevelListDrawable();
            int levelBgColor = 0xFFFF9933;
            // Older platforms instead cast the resource to GradientDrawable and set its fill
            // directly, so the resource must be a shape on that path.
            GradientDrawable normal = (GradientDrawable) TorlanixApplication.getAppResources().getDrawable(2130837742);
            normal.setColor(levelBgColor);
            levelBg.addLevel(0, 0, normal);

            levelBg.addLevel(1, 1, TorlanixApplication.getAppResources().getDrawable(2130837752));

            int goldColor = 0xFFE5E5E5;
            GradientDrawable levelBg2 = (GradientDrawable) TorlanixApplication.getAppResources().getDrawable(2130837755);
            levelBg2.setColor(goldColor);
            levelBg.addLevel(2, 2, levelBg2);

            levelBg.addLevel(3, 3, TorlanixApplication.getAppResources().getDrawable(2130837753));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                button.setBackground(levelBg);
            } else {
                //noinspection deprecation
                button.setBackgroundDrawable(levelBg);
            }
        }
    }

    public static ColorStateList createAccentTint(@ColorInt int pressedTextColor) {
        // Entries are tried in order: pressed or checked gives the accent 0xFFFF9933, and any
        // other view gets pressedTextColor. An unchecked button being pressed still shows the
        // accent, because the pressed entry comes first.
        int checkedTextColor =0xFFFF9933;
        return new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked},
                new int[]{}
        }, new int[]{
                checkedTextColor,
                checkedTextColor,
                pressedTextColor,
                checkedTextColor,
        });
    }

    /**
     * set bg ripple color,if version <21 set selector color
     */

    public static void setRippleOrStateBackground(AddToCartButton addToCartButton){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and newer the button shows the accent-tinted drawable under a black
            // ripple, so the press effect comes from the ripple.
            Drawable normal = TorlanixApplication.getAppResources().getDrawable(2130837701);
            normal = DrawableCompat.wrap(normal).mutate();
            DrawableCompat.setTintList(normal, createPressedTint(0xFFFF9933, 0xFFFF9933));

            ColorStateList colorStateList = ColorStateList.valueOf(Color.BLACK);

            RippleDrawable rippleDrawable = new RippleDrawable(colorStateList,normal,null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                addToCartButton.setBackground(rippleDrawable);
            } else {
                //noinspection deprecation
                addToCartButton.setBackgroundDrawable(rippleDrawable);
            }
        } else {

            StateListDrawable levelBg = new StateListDrawable();
            // Older platforms get two mutated copies of a layered resource: the pressed copy's
            // layer is the darker 0xFFD9822B and the normal copy's is the accent. Mutation keeps
            // the two fills apart.
            LayerDrawable normal = (LayerDrawable) TorlanixApplication.getAppResources().getDrawable(2130837700).mutate();
            ((GradientDrawable) normal.findDrawableByLayerId(2131690424)).setColor(0xFFFF9933);
            LayerDrawable pressed = (LayerDrawable) TorlanixApplication.getAppResources().getDrawable(2130837700).mutate();
            ((GradientDrawable) pressed.findDrawableByLayerId(2131690424)).setColor(0xFFD9822B);

            levelBg.addState(new int[]{android.R.attr.state_pressed},pressed);
            levelBg.addState(new int[]{},normal);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                addToCartButton.setBackground(levelBg);
            } else {
                //noinspection deprecation
                addToCartButton.setBackgroundDrawable(levelBg);
            }
        }
    }

    /**
     * set CheckableButton Background Level
     */

    public static void setCheckableButtonBackground(Button button){

        LevelListDrawable levelBg = new LevelListDrawable();


        // Level 0 shows the layer filled black and level 1 the same layer filled 0xFFE5E5E5; both
        // copies are mutated so each keeps its own fill. Calling setLevel(1) on the background
        // switches to the light look.
        LayerDrawable normal = (LayerDrawable) TorlanixApplication.getAppResources().getDrawable(2130837732).mutate();
        ((GradientDrawable) normal.findDrawableByLayerId(2131690431)).setColor(Color.BLACK);

        LayerDrawable checked = (LayerDrawable) TorlanixApplication.getAppResources().getDrawable(2130837732).mutate();
        ((GradientDrawable) checked.findDrawableByLayerId(2131690431)).setColor(0xFFE5E5E5);

        levelBg.addLevel(0,0,normal);
        levelBg.addLevel(1,1,checked);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackground(levelBg);
        } else {
            //noinspection deprecation
            button.setBackgroundDrawable(levelBg);
        }
    }

    public static void setAltCheckableButtonBackground(Button button){
        LevelListDrawable levelBg = new LevelListDrawable();

        // Same two-level layout as setCheckableButtonBackground, built from a different layered
        // resource and layer id.
        LayerDrawable normal = (LayerDrawable) TorlanixApplication.getAppResources().getDrawable(2130837731).mutate();
        ((GradientDrawable) normal.findDrawableByLayerId(2131690430)).setColor(Color.BLACK);

        LayerDrawable checked = (LayerDrawable) TorlanixApplication.getAppResources().getDrawable(2130837731).mutate();
        ((GradientDrawable) checked.findDrawableByLayerId(2131690430)).setColor(0xFFE5E5E5);

        levelBg.addLevel(0,0,normal);
        levelBg.addLevel(1,1,checked);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackground(levelBg);
        } else {
            //noinspection deprecation
            button.setBackgroundDrawable(levelBg);
        }
    }

    /**
     * set CouponStatus Button Background LayerColor
     */

    public static void setLevelListBackground(CouponStatusButton couponStatusButton){
        LevelListDrawable levelBg = new LevelListDrawable();

        // Four mutated layered resources become levels 0 to 3. The first three have one layer
        // recolored and level 3 is used unchanged, so the button picks its look by setting a level
        // in that range.
        LayerDrawable background = (LayerDrawable) TorlanixApplication.getAppResources().getDrawable(2130837721).mutate();
        ((GradientDrawable) background.findDrawableByLayerId(2131690426)).setColor(0xFFC6690E);

        LayerDrawable canGet = (LayerDrawable) TorlanixApplication.getAppResources().getDrawable(2130837723).mutate();
        ((GradientDrawable) canGet.findDrawableByLayerId(2131690427)).setColor(0xFFFF9933);

        LayerDrawable cantGet = (LayerDrawable) TorlanixApplication.getAppResources().getDrawable(2130837720).mutate();
        ((GradientDrawable) cantGet.findDrawableByLayerId(2131690425)).setColor(0xFFFF9933);

        LayerDrawable disable = (LayerDrawable) TorlanixApplication.getAppResources().getDrawable(2130837724).mutate();

        levelBg.addLevel(0,0,background);
        levelBg.addLevel(1,1,canGet);
        levelBg.addLevel(2,2,cantGet);
        levelBg.addLevel(3,3,disable);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            couponStatusButton.setBackground(levelBg);
        } else {
            //noinspection deprecation
            couponStatusButton.setBackgroundDrawable(levelBg);
        }

    }

    /**
     * set text color value
     */

    public static void setTextColorValue(TextView textView,int color){
        // A single color applies in every state, replacing any state list set by the methods
        // above.
        textView.setTextColor(color);
    }

    public static void setButtonLayerColor(Button button){
        // Recolors the existing background in place. It must be a LayerDrawable holding a
        // GradientDrawable under this layer id.
        LayerDrawable primary = (LayerDrawable) button.getBackground();
        ((GradientDrawable) primary.findDrawableByLayerId(2131690425)).setColor(0xFFFF9933);
    }

    public static void setViewBackgroundColor(View view,int color){

        view.setBackgroundColor(color);
    }
}
