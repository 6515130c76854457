package app.ui;

import android.content.Context;
import android.view.View;

/**
 * item view holder
 */
public final class ItemViewHolder4 extends BaseViewHolder3 {

    /**
     * item view holder
     * @param activity product plus activity
     * @param view root view
     */
    public ItemViewHolder4(ProductPlusActivity activity, View view) {
        super(activity, view);
    }

    /**
     * Plain-context overload; the activity overload passes the activity along as the context.
     */
    public ItemViewHolder4(Context context, View view) {
        super(context, view);
    }
}
