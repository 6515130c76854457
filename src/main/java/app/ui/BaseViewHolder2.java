/*
 * Provides RecyclerView holders for reward lists. The abstract base requires a bind step for each
 * list item, and both nested holders keep the bound item so that a tap on the row can run the
 * Runnable stored on it. The coupon holder also shows the reward's name, point count, picture and
 * an enabled or locked state. The gift holder only records its item.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.R;

public abstract class BaseViewHolder2<T extends ListItem> extends RecyclerView.ViewHolder
{
    public abstract void bind(T t);

    public BaseViewHolder2(View itemView)
    {
        super(itemView);
    }

    public static final class CouponViewHolder extends BaseViewHolder2
        implements View.OnClickListener
    {
        private TextView titleView;
        private RewardListItem item;
        private ImageView lockIconView;
        private ImageView pictureView;
        private TextView pointsView;
        private TextView actionView;
        /**
         * Original background of the action label, captured once in the constructor so bind can
         * restore it after a disabled item has replaced it with the red box.
         */
        private Drawable actionBackground;

        public CouponViewHolder(View itemView)
        {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.item_name);
            pointsView = (TextView)itemView.findViewById(R.id.item_points);
            actionView = (TextView)itemView.findViewById(R.id.item_action);
            pictureView = (ImageView)itemView.findViewById(R.id.item_picture);
            lockIconView = (ImageView)itemView.findViewById(R.id.ic_lock);
            actionBackground = actionView.getBackground();
            itemView.setOnClickListener(this);
        }

        public final void bind(ListItem listitem)
        {
            RewardListItem rewardlistitem = (RewardListItem)listitem;
            item = rewardlistitem;
            titleView.setText(rewardlistitem.name);
            TextView textview = pointsView;
            StringBuilder stringbuilder = (new StringBuilder()).append(String.valueOf(rewardlistitem.count));
            // The points text is the count followed by a fixed suffix; a count of 50, for example,
            // shows as 50 with that suffix appended.
            textview.setText(stringbuilder.append("點").toString());
            CouponImageLoader.getInstance(itemView.getContext()).display((new StringBuilder("http:")).append(rewardlistitem.description).toString(), pictureView);
            // Both branches set the text, background, lock icon and clickability, so a recycled
            // holder shows nothing left over from the previous item. A disabled item also stops
            // responding to taps because its row is made non-clickable.
            if(rewardlistitem.enabled)
            {
                actionView.setText("點贈品立即兌換");
                actionView.setBackgroundDrawable(actionBackground);
                lockIconView.setVisibility(View.GONE);
                itemView.setClickable(true);
            } else
            {
                actionView.setText("點數不足，無法兌換");
                actionView.setBackgroundResource(R.drawable.shape_red_radius_box);
                lockIconView.setVisibility(View.VISIBLE);
                itemView.setClickable(false);
            }
        }

        public final void onClick(View view)
        {
            // Nothing happens if no item has been bound yet or if the item carries no region
            // action.
            if(item != null)
            {
                Runnable runnable = item.region;
                if(runnable != null)
                {
                    runnable.run();
                }
            }
        }
    }
    public static final class GiftViewHolder extends BaseViewHolder2
        implements View.OnClickListener
    {


        private RewardStoreListItem item;

        public final void bind(ListItem listitem)
        {
            item = (RewardStoreListItem)listitem;
        }

        public GiftViewHolder(View itemView)
        {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        public final void onClick(View view)
        {
            // Same guard as the coupon holder, but the action comes from the item's callback
            // field.
            if(item != null)
            {
                Runnable runnable = item.callback;
                if(runnable != null)
                {
                    runnable.run();
                }
            }
        }
    }
}
