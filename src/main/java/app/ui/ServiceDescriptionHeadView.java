/*
 * Header view that inflates a layout holding one text view and fills it with a description taken
 * from its styleable attributes. Each of the three constructors repeats the same steps: read
 * attribute index 0, recycle the TypedArray, inflate into this layout and set the text.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ServiceDescriptionHeadView extends RelativeLayout {

	private String description;

	public ServiceDescriptionHeadView(Context context) {
		// No attribute set is passed here, so only theme defaults can supply the description. It
		// may be null, which leaves the text empty.
		super(context);
		TypedArray a = getContext().obtainStyledAttributes(null,
				R.styleable.ServiceDescriptionHeadView,
				0, 0);
		description = a.getString(0);
		a.recycle();
		LayoutInflater.from(getContext()).inflate(R.layout.service_description_header, this, true);
		TextView textView = (TextView) this.findViewById(R.id.service_description);
		textView.setText(description);
	}

	public ServiceDescriptionHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.ServiceDescriptionHeadView,
				0, 0);
		description = a.getString(0);
		// The TypedArray is a pooled object, so it is recycled right after the read and not used
		// afterwards.
		a.recycle();
		LayoutInflater.from(getContext()).inflate(R.layout.service_description_header, this, true);
		TextView textView = (TextView) this.findViewById(R.id.service_description);
		textView.setText(description);
	}

	public ServiceDescriptionHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
		// defStyleAttr is passed on to obtainStyledAttributes, so a theme attribute can supply
		// default values for the description.
		super(context, attrs, defStyleAttr);
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.ServiceDescriptionHeadView,
				defStyleAttr, 0);
		description = a.getString(0);
		a.recycle();
		LayoutInflater.from(getContext()).inflate(R.layout.service_description_header, this, true);
		TextView textView = (TextView) this.findViewById(R.id.service_description);
		textView.setText(description);
	}
}
