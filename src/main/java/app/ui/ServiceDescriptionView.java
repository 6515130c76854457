/*
 * Builds one help-page cell. Each of the three constructors reads title, subtitle and footer
 * strings from the ServiceDescriptionChildView attributes. It then inflates a layout into this
 * RelativeLayout and shows those strings in three TextViews.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 線上服務說明 Cell
 */
public class ServiceDescriptionView extends RelativeLayout {

    private String title;
    private String subtitle;
    private String footer;

    /**
     * Package-visible so the fragment can hide the footer text by changing its visibility.
     */
    TextView detailView;

    public ServiceDescriptionView(Context context) {
        super(context);
        init(null, 0);
    }

    public ServiceDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ServiceDescriptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // When attrs is null, as with the one-argument constructor, no values are found, so the
        // strings are null and the TextViews show empty text.
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.ServiceDescriptionChildView, defStyle, 0);

        title = typedArray.getString(0);
        subtitle = typedArray.getString(1);
        footer = typedArray.getString(2);

        // Recycled only after all three reads, because values may not be read after recycle.
        typedArray.recycle();

        inflateViews();
    }

    private void inflateViews() {
        View view = LayoutInflater.from(getContext()).inflate(2130903292, this, true);

        TextView titleTextView = (TextView) view.findViewById(R.id.textView_title);
        TextView subTitleTextView = (TextView) view.findViewById(R.id.textView_subtitle);
        detailView = (TextView) view.findViewById(R.id.textView_detail);

        titleTextView.setText(title);
        subTitleTextView.setText(subtitle);
        detailView.setText(footer);
    }
}
