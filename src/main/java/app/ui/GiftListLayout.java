/*
 * List of gift rows for a sale page. setupGiftView rebuilds the rows: it drops earlier
 * GiftItemLayout children, sorts the gifts by id, then inflates one row per gift with a title, an
 * image, a mask shown when SellingQty is 0, and a click listener. Each row's GiftClickListener
 * reads the handler set through setOnGiftClickListener when the row is clicked.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.data.model.salepage.SalePageGift;

import java.util.ArrayList;
import java.util.Collections;

public class GiftListLayout extends LinearLayout
{
	
	public GiftClickHandler giftClickHandler;
	
	public GiftListLayout(Context context) {
		super(context);
	}
	
	public GiftListLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
	}
	
	public GiftListLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
	}
	
	public void setOnGiftClickListener(GiftClickHandler giftClickHandler)
	{
		this.giftClickHandler = giftClickHandler;
	}
	
	public void setupGiftView(ArrayList<SalePageGift> giftArray, GiftViewHolder giftViewHolder)
	{
		this.setBackgroundColor(Color.WHITE);
		
		// Children are collected first and removed afterwards, so removals do not shift the
		// indices being walked. Children of other types are kept, and new rows go after them.
		ArrayList<View> removeViews = new ArrayList<View>();
		int childCount = this.getChildCount();
		for(int i = 0; i < childCount; i++)
		{
			View view = this.getChildAt(i);
			if(view instanceof GiftItemLayout)
				removeViews.add(view);
		}
		
		for(View removeView : removeViews)
		{
			this.removeView(removeView);
		}
		
		
		// Sorts the caller's list in place, largest SalePageId first.
		Collections.sort(giftArray, new GiftIdComparator(this));
		
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		// One params object is shared by every row: a 16dp left margin and an 8dp top margin,
		// converted to pixels.
		LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, this.getContext().getResources().getDisplayMetrics())),
								Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, this.getContext().getResources().getDisplayMetrics())),
								0,
								0);
		for(final SalePageGift gift : giftArray)
		{
			// Inflated without a parent, so the layout params must be set explicitly just below.
			final View giftItemView = inflater.inflate(R.layout.gift_item_layout, null);
			giftItemView.setLayoutParams(layoutParams);
			
			TextView giftTitle = (TextView) giftItemView.findViewById(R.id.gift_title);
			
			giftTitle.setText(gift.Title);
			
			final MaskImageView giftImage = (MaskImageView) giftItemView.findViewById(R.id.gift_image);
			
			// Without a view holder no image is loaded, but the mask state is still set.
			if(giftViewHolder != null)
			{
				String picUrl = "http:" + gift.PicUrl;
				ImageView imageView = giftImage.imageView;
				CouponImageLoader.getInstance(giftViewHolder.viewHolder.itemView.getContext()).display(picUrl, imageView);
			}
			
			if(gift.SellingQty == 0)
			{
				giftImage.setMaskVisibility(View.VISIBLE);
			}
			else
			{
				giftImage.setMaskVisibility(View.GONE);
			}
			
			giftItemView.setOnClickListener(new GiftClickListener(this, gift));
			
			this.addView(giftItemView);
		}
	}
	
	public static final class GiftClickHandler
	{
		public SalePageHeaderViewHolder holder;

        public GiftClickHandler(SalePageHeaderViewHolder holder) {
            this.holder = holder;
        }
    }
	
	
	public final static class GiftViewHolder
	{
		public SalePageHeaderViewHolder viewHolder;

	       public GiftViewHolder(SalePageHeaderViewHolder viewHolder) {
	            this.viewHolder = viewHolder;
	        }
	}
	
}
