/*
 * Base RecyclerView holder that keeps a context and an optional ProductRecyclerView; subclasses
 * override initView and bind, whose defaults do nothing.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder3 extends RecyclerView.ViewHolder {

    protected ProductRecyclerView adapter;
    public Context context;

    /**
     * base view holder
     * @param context context
     * @param view root view
     */
    public BaseViewHolder3(final Context context, final View view) {
        super(view);
        this.context = context;
    }

    /**
     * The default returns this unchanged, so callers can chain it whatever the view type or data.
     */
    public BaseViewHolder3 initView(final ViewGroup parent, final int viewType, final Object data) {
        return this;
    }

    public void bind(final Object data, final int position) {
        // empty
    }

    public void setAdapter(final ProductRecyclerView adapter) {
        this.adapter = adapter;
    }
}
