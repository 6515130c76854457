/*
 * Plain LinearLayout subclass; GiftListLayout.setupGiftView removes children of this type before
 * it adds fresh gift rows.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GiftItemLayout extends LinearLayout
{
	public GiftItemLayout(Context context) {
		super(context);
	}
	
	public GiftItemLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
	}
	
	public GiftItemLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
	}
}
