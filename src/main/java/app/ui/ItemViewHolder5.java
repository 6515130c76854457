package app.ui;

import android.content.Context;
import android.view.View;

/**
 * The product page's cell for a sale page with no description (item type 0): a plain view.
 */
public final class ItemViewHolder5 extends BaseViewHolder3 {

    public ItemViewHolder5(Context context, View view) {
        super(context, view);
    }
}
