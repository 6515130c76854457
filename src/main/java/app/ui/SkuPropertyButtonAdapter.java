/*
 * Creates one button per SKU property and gives them all the same width. The constructor derives a
 * width in pixels from the longest property name; getCount compares it with the available screen
 * width to fit three, two or one per row and returns the per-button width that createButton uses.
 * Buttons passed to bindButton are kept and returned by getItems.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.salepage.SKUProperty;

import java.util.ArrayList;
import java.util.Iterator;

public final class SkuPropertyButtonAdapter extends SkuAdapter {
    private ArrayList buttons = new ArrayList();
    private int maxItemWidth = 0;
    private ArrayList<SKUProperty> properties;
    private ScreenWidthHelper widthCalculator;

    public SkuPropertyButtonAdapter(SalePageActivity propertyHost, ArrayList arrayList) {
        super(propertyHost);
        this.widthCalculator = new ScreenWidthHelper(propertyHost);
        this.properties = arrayList;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            SKUProperty sKUProperty = (SKUProperty) it.next();
            // Longest name length in characters; an empty list leaves it at 0.
            if (sKUProperty.Name.length() > this.maxItemWidth) {
                this.maxItemWidth = sKUProperty.Name.length();
            }
        }
        // Converted to pixels as 14 sp per character plus 40 dp, each rounded; e.g. at density 2
        // and font scale 1, a 4-character name gives 112 + 80 = 192.
        this.maxItemWidth = 
        		Math.round(
        				TypedValue.applyDimension(
        						2, 14 * this.maxItemWidth, TorlanixApplication.getAppResources().getDisplayMetrics())) +
        		Math.round(TypedValue.applyDimension(
        						1, 40.0f, TorlanixApplication.getAppResources().getDisplayMetrics()));
    }

    @Override
    public final void bindButton(Button button) {
        this.buttons.add(button);
    }

    @Override
    public final ArrayList getItems() {
        return this.buttons;
    }

    /**
     * Returns a width, not an item count; e.g. 192 against 720 available: 192*3+30 = 606 < 720, so
     * each button gets 720/3-15 = 225.
     */
    @Override
    public final int getCount() {
        int availableWidth = this.widthCalculator.getAvailableWidth();
        if ((this.maxItemWidth * 3) + 30 < availableWidth) {
            return (availableWidth / 3) - 15;
        }
        if ((this.maxItemWidth * 2) + 15 < availableWidth) {
            return (availableWidth / 2) - 15;
        }
        // When two cannot fit, each button takes the full available width.
        return availableWidth;
    }

    @Override
    public final Button createButton(LayoutInflater layoutInflater, int i) {
        Button button = (Button) layoutInflater.inflate(2130903074, null);
        TintUtils.setTextColorSelector((TextView) button);
        int count = getCount();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(count, -2);
        // The 15 px right margin is the 15 subtracted per button in getCount.
        layoutParams.setMargins(0, 10, 15, 10);
        // Gravity 49 is TOP plus CENTER_HORIZONTAL; 17 below is CENTER.
        layoutParams.gravity = 49;
        button.setLayoutParams(layoutParams);
        button.setText(this.properties.get(i).Name);
        // The tag holds PropertyNameSet so it can be read back from the button.
        button.setTag(this.properties.get(i).PropertyNameSet);
        button.setGravity(17);
        GradientDrawable gradientDrawable = (GradientDrawable) layoutInflater.getContext().getResources().getDrawable(2130837777);
        
        gradientDrawable.setColor(Color.BLACK);
        button.setBackgroundDrawable(TintUtils.createButtonBackground(layoutInflater.getContext(), gradientDrawable));
        return button;
    }
}
