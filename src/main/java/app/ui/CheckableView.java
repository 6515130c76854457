package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

/**
 * A checkable button bound to an item id (a sale page's like star, a page's mode tab). A click
 * toggles it and reports the id and the new state to the external listener.
 */
public class CheckableView extends CheckBox {

    /**
     * Told of every click, after the state has toggled.
     */
    public interface ItemClickListener {
        void onItemClick(CheckableView view, int id, boolean checked);
    }

    private int mode;
    private int itemId;
    private ItemClickListener externalListener;

    public CheckableView(Context context) {
        super(context);
        init();
    }

    public CheckableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (externalListener != null) {
                    externalListener.onItemClick(CheckableView.this, itemId, isChecked());
                }
            }
        });
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Binds the view to the item id and sets its state.
     */
    public void setCheckedWithId(int id, boolean checked) {
        this.itemId = id;
        setChecked(checked);
    }

    public int getItemId() {
        return itemId;
    }

    public void setExternalOnClickListener(ItemClickListener listener) {
        this.externalListener = listener;
    }
}
