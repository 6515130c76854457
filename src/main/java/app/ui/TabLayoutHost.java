/*
 * Horizontally scrolling tab bar that follows a ViewPager. setViewPager builds one tab view per
 * adapter page inside a TabStrip child. Its PageChangeListener feeds pager movement to the strip,
 * which draws the sliding indicator, and scrolls this view to keep the active tab in sight. A tab
 * click moves the pager to that tab's index. The custom tab layout, even distribution, text size
 * and content descriptions are read only while tabs are built, so they must be set before
 * setViewPager. The listener from setOnPageChangeListener gets every pager event after the
 * internal handling.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayoutHost extends HorizontalScrollView {

    /**
     * Fallback text colors, black for both states, used for a negative index or a null color
     * array.
     */
    private static final TabColors DEFAULT_COLORS = new TabColors(Color.BLACK, Color.BLACK);

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private int customTabLayoutRes;
    private int customTabTextViewId;
    private View.OnClickListener customTabClickListener;

    /**
     * When true, each tab gets zero width and weight 1, so all tabs share the strip width equally.
     */
    private boolean distributeEvenly = true;

    private final TabStrip tabStrip;

    /** Text colors per tab; tabs beyond the array use its last entry. */
    private TabColors[] tabColors;

    /**
     * Content descriptions keyed by tab index. Only entries present when setViewPager runs are
     * applied.
     */
    private SparseArray<String> contentDescriptions = new SparseArray<String>();

    /**
     * Indicator thickness in pixels, or -1 when the attribute was absent and the strip keeps its
     * own default.
     */
    private int indicatorThickness;

    /**
     * Tab text size in pixels from attributes. The value -1, or any other non-positive value,
     * leaves each tab's own text size unchanged.
     */
    private float tabTextSize;

    public TabLayoutHost(Context context) {
        this(context, null);
    }

    public TabLayoutHost(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayoutHost(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);
        // Converts the 24 dp title offset to pixels, for example 72 px at density 3.0. scrollToTab
        // subtracts it so a selected tab is not pushed against the left edge.
        scrollOffset = (int) (getResources().getDisplayMetrics().density * TITLE_OFFSET_DIPS);
        tabStrip = new TabStrip(context);

        // As read below, indices 0 to 4 are indicator color, indicator thickness, unselected text
        // color, selected text color and text size.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NySlidingTab);
        setSelectedIndicatorColors(a.getColor(0, 0xFF33B5E5));
        int selectedTabTextColor = a.getColor(3, Color.BLACK);
        // The unselected color falls back to the selected color, so with only one of them set,
        // every tab uses the same color.
        int unSelectedTabTextColor = a.getColor(2, selectedTabTextColor);
        // A single entry colors every tab, because getTabColor reuses the last entry for higher
        // indices.
        tabColors = new TabColors[] {new TabColors(selectedTabTextColor, unSelectedTabTextColor)};
        indicatorThickness = a.getDimensionPixelSize(1, -1);
        if (indicatorThickness != -1) {
            tabStrip.setSelectedIndicatorThickness(indicatorThickness);
        }
        tabTextSize = a.getDimension(4, -1.0f);
        if (a != null) {
            a.recycle();
        }
        // With fillViewport set, the strip stretches to at least this view's width.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * The custom colorizer overrides the default colors in TabStrip.onDraw until one of the color
     * setters clears it. Its colors array must be non-empty, because onDraw indexes it modulo its
     * length.
     */
    public void setCustomTabColorizer(IndicatorColors customTabColorizer) {
        tabStrip.customColors = customTabColorizer;
        tabStrip.invalidate();
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Colors repeat by tab index modulo the array length; for example, with two colors, tab 2 gets
     * the first color again. At least one color is required.
     */
    public void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        tabStrip.customColors = null;
        tabStrip.defaultColors.colors = colors;
        tabStrip.invalidate();
    }

    public void setDividerColors(int... colors) {
        // Make sure that the custom colorizer is removed
        tabStrip.customColors = null;
        tabStrip.defaultColors.dividerColors = colors;
        tabStrip.invalidate();
    }

    /**
     * This listener receives each pager event after the strip and the scroll position have been
     * updated.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * A layout id of 0 selects the default text tab. Otherwise textViewId must name a TextView
     * inside the layout, because titles, size and colors are set through it.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        customTabLayoutRes = layoutResId;
        customTabTextViewId = textViewId;
    }

    /**
     * Called after the pager has already been moved to the clicked tab.
     */
    public void setCustomTabClickListener(View.OnClickListener customTabClickListener) {
        this.customTabClickListener = customTabClickListener;
    }

    /**
     * Removes the old tab views first, so repeated calls do not duplicate tabs, and passing null
     * only clears them. A non-null pager must already have an adapter, because its count and page
     * titles drive the loop.
     */
    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }

        // This replaces any listener already on the pager, so outside observers must register
        // through setOnPageChangeListener.
        viewPager.setOnPageChangeListener(new PageChangeListener());
        final PagerAdapter adapter = this.viewPager.getAdapter();
        // All tabs share one click listener, which finds the clicked tab by identity among the
        // strip's children.
        final TabClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            if (customTabLayoutRes != 0) {
                // The layout is inflated against the strip without attaching it, so it gets
                // LinearLayout params but is added explicitly at the end of the loop.
                tabView = LayoutInflater.from(getContext()).inflate(customTabLayoutRes, tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(customTabTextViewId);
            }

            if (tabView == null) {
                // Default tab view, used if no custom tab view is set via setCustomTabView(int, int)
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);

                if (Build.VERSION.SDK_INT >= 11) {
                // If we're running on Honeycomb or newer, then we can use the Theme's
                // selectableItemBackground to ensure that the View has a pressed state
                    TypedValue outValue = new TypedValue();
                    getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                            outValue, true);
                    textView.setBackgroundResource(outValue.resourceId);
                }

                tabView = textView;
            }

            // A custom layout whose root is a TextView serves as its own title when the id lookup
            // finds nothing. The title view must be found one of these two ways, because it is
            // used without a null check below.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            if (distributeEvenly) {
                // Params already present on an inflated custom tab are reused, keeping its other
                // fields; only width and weight are overwritten.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                if (lp == null) {
                    lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                }
                lp.width = 0;
                lp.weight = 1;
                tabView.setLayoutParams(lp);
            }

            // The size is already in pixels from getDimension, so it is applied with
            // COMPLEX_UNIT_PX and not scaled again.
            if (tabTextSize > 0) {
                tabTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            }
            tabTitleView.setText(adapter.getPageTitle(i));

            // Tab 0 starts with the selected color whatever the pager's current item is;
            // onPageSelected recolors every tab later.
            if (i == 0) {
                tabTitleView.setTextColor(getTabColor(i).selectedColor);
            } else {
                tabTitleView.setTextColor(getTabColor(i).unselectedColor);
            }

            tabView.setOnClickListener(tabClickListener);
            String desc = contentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView);
        }
    }

    /**
     * Takes effect only if called before setViewPager, the only place descriptions are applied.
     */
    public void setContentDescription(int i, String desc) {
        contentDescriptions.put(i, desc);
    }

    /**
     * Jumps to the pager's current tab, which can be past tab 0 when the view attaches.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * positionOffset is in pixels. For example, tab 2 at left 300 with offset 0 and scrollOffset
     * 72 scrolls to x 228, while tab 0 with no offset scrolls to x 0 and nothing is subtracted.
     * Indexes outside the tab range are ignored.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= scrollOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * The strip is not invalidated here, so the new thickness shows at its next redraw.
     */
    public void setSelectedIndicatorThickness(int thickness) {
        indicatorThickness = thickness;
        tabStrip.setSelectedIndicatorThickness(thickness);
    }

    /**
     * Thickness in pixels of the underline across the full strip width; it starts at 0.
     */
    public void setSelectedIndicatorBottomBorderThinkness(int thickness) {
        tabStrip.setBottomBorderThinkness(thickness);
    }

    /**
     * Colors are matched to tabs by index, with the last entry covering any later tabs, and a null
     * array falls back to black. They apply at the next setViewPager or page selection.
     */
    public void setTabTextColors(TabColors... colors) {
        tabColors = null;
        tabColors = colors;
    }

    /**
     * For example, with two entries, tab 0 uses entry 0, and tab 1 and every later tab use entry
     * 1.
     */
    private TabColors getTabColor(int position) {
        if (position < 0) {
            return DEFAULT_COLORS;
        }
        if (tabColors == null) {
            return DEFAULT_COLORS;
        }
        if (position >= tabColors.length) {
            return tabColors[tabColors.length - 1];
        }
        return tabColors[position];
    }

    final class TabClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }

            if (customTabClickListener != null) {
                customTabClickListener.onClick(v);
            }
        }
    }

    final class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Last scroll state reported by the pager. onPageSelected uses it to tell a settled
         * selection apart from one made during a drag or settle.
         */
        private int scrollState;

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }

            // The strip reads these two fields in onDraw to place the indicator between position
            // and position + 1.
            tabStrip.selectedPosition = position;
            tabStrip.selectionOffset = positionOffset;
            tabStrip.invalidate();

            View v = tabStrip.getChildAt(position);
            // Turns the fraction into pixels of the current tab's width; for example, 0.5 on a 200
            // px tab gives 100 px.
            int offset = v != null ? (int) (positionOffset * v.getWidth()) : 0;

            scrollToTab(position, offset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
            scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public final void onPageSelected(int position) {
            // The indicator is snapped here only while the pager is idle; during dragging or
            // settling, onPageScrolled keeps moving it.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.selectedPosition = position;
                tabStrip.selectionOffset = 0f;
                tabStrip.invalidate();
                scrollToTab(position, 0);
            }

            // Recolors every tab so that only the selected one shows its selected color. The count
            // comes from the adapter and must match the number of tabs built.
            int size = viewPager.getAdapter().getCount();
            for (int i = 0; i < size; i++) {
                if (i == position) {
                    getTabView(i).setTextColor(getTabColor(i).selectedColor);
                } else {
                    getTabView(i).setTextColor(getTabColor(i).unselectedColor);
                }
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    /**
     * Left margin in dp kept before a scrolled-to tab, converted to pixels in the constructor.
     */
    private static final int TITLE_OFFSET_DIPS = 24;

    private int scrollOffset;

    /** Text colors of a tab when selected and when not selected. */
    public static final class TabColors {
        int selectedColor;
        int unselectedColor;

        public TabColors(int selectedColor, int unselectedColor) {
            this.selectedColor = selectedColor;
            this.unselectedColor = unselectedColor;
        }
    }

    /** Allows complete control over the colors drawn in the tab layout. Set with
     * {@link #setCustomTabColorizer(IndicatorColors)}. */
    public static final class IndicatorColors {

        /**
         * Indicator colors, cycled by tab index in TabStrip.onDraw.
         */
        int[] colors;
        int[] dividerColors;

        IndicatorColors() {
        }
    }

    /**
     * Positions at or beyond the tab count are ignored; the position must not be negative.
     */
    public void setTabText(String title, int position) {
        if (position >= tabStrip.getChildCount()) {
            return;
        }
        getTabView(position).setText(title);
    }

    /**
     * With a custom layout, the title is found by id inside the tab; otherwise the tab itself is
     * the TextView.
     */
    public final TextView getTabView(int position) {
        if (customTabLayoutRes != 0) {
            View viewContainer = tabStrip.getChildAt(position);
            return (TextView) viewContainer.findViewById(customTabTextViewId);
        } else {
            return (TextView) tabStrip.getChildAt(position);
        }
    }
}
