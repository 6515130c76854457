/*
 * Relative layout that inflates the promotion item layout into itself and keeps a FragmentHolder
 * for PromotionGiftClickListener to read.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class PromotionItemView extends RelativeLayout {
    ItemListener.FragmentHolder listener;
    /**
     * Field initializers run after the super constructor in every constructor, so each constructor
     * inflates the layout and getContext() is already set.
     */
    public View contentView = LayoutInflater.from(getContext()).inflate(R.layout.nyi_promotion_item_view, this, true);

    public PromotionItemView(Context context) {
        super(context);
    }

    public PromotionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromotionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPromoteItemClickListener(ItemListener.FragmentHolder listener) {
        this.listener = listener;
    }
}
