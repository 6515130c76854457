/*
 * FrameLayout that stacks a text mask over an image, both filling the view; the text is added
 * last, so it draws on top. XML attributes set the mask title, its text color, its background
 * color and whether it starts visible. setMaskVisibility toggles the mask at runtime.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MaskImageView extends FrameLayout
{
	public ImageView imageView;
	private TextView maskText;
	
	public MaskImageView(Context context) {
		super(context);
		initViews(null);
	}

	public MaskImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(attrs);
	}
	
	public MaskImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(attrs);
	}
	
	private void initViews(AttributeSet attrs)
	{
		// The same MATCH_PARENT params object is given to both children.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		imageView = new ImageView(getContext());
	   
		imageView.setLayoutParams(layoutParams);
		
		maskText = new TextView(getContext());
		maskText.setLayoutParams(layoutParams);
		maskText.setGravity(Gravity.CENTER);
		
		// Without attributes, as from the one-argument constructor, the mask keeps TextView
		// defaults and stays visible with no text.
		if(attrs != null)
		{
			// Attribute indices come from ResourceAttrs, whose constants match the positions in
			// this array.
			TypedArray a = getContext().getTheme().obtainStyledAttributes(
				    attrs,
				    ResourceAttrs.MaskImageView,
				    0, 0);
			
			String maskTitle = a.getString(ResourceAttrs.MaskImageView_maskTitle);
			// Defaults are white title text, a transparent mask and a hidden mask.
			int maskTextColor = a.getColor(ResourceAttrs.MaskImageView_maskTitleColor, Color.WHITE);
			int maskColor = a.getColor(ResourceAttrs.MaskImageView_maskColor, Color.TRANSPARENT);
			boolean visibility = a.getBoolean(ResourceAttrs.MaskImageView_maskIsShow, false);
			
			if(maskTitle != null)
				maskText.setText(maskTitle);
			
			maskText.setTextColor(maskTextColor);
			
			maskText.setBackgroundColor(maskColor);
			
			if(visibility)
				maskText.setVisibility(View.VISIBLE);
			else
				maskText.setVisibility(View.GONE);
			
			a.recycle();
		}
		
		addView(imageView);
		addView(maskText);
	}

	/**
	 * Set MaskTextView's Visibility
	 * @param visibility {@link View#getVisibility()}
	 */
	public void setMaskVisibility(int visibility){
		if(null != maskText){
			this.maskText.setVisibility(visibility);
		}
	}
}
