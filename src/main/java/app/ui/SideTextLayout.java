/*
 * Compound view that inflates its own layout into itself. It exposes the icon, left text, right
 * view and divider as public fields that callers change directly.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SideTextLayout extends LinearLayout {

    public ImageView iconView;
    public TextView leftTextView;
    public View rightView;
    public View dividerView;
    
    public SideTextLayout(Context context) {
        super(context);
        initView();
    }

    public SideTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SideTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this, so the child fields are set whether the view comes from XML or
     * from code. Inflating with this as root attaches the children directly to this layout.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.view_side_text_layout, this);

        dividerView = v.findViewById(R.id.lineView);
        
        iconView = (ImageView) v.findViewById(R.id.imageView);

        leftTextView = (TextView) v.findViewById(R.id.textView);

        rightView = v.findViewById(R.id.highlightView);
    }

    /**
     * leftTextView is set by initView in every constructor, so this works right after construction
     * as long as the layout has that id.
     */
    public void setLeftText(String text){
        leftTextView.setText(text);
    }

    
}
