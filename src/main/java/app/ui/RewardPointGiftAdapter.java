/*
 * RecyclerView adapter for reward point gifts. Each row shows a gift's name, point cost and image,
 * and is either clickable or greyed out depending on whether the user's points cover the cost.
 * Clicks go through RewardGiftClickListener, which receives the holder, the fragment and the gift.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;

public final class RewardPointGiftAdapter extends RecyclerView.Adapter<RewardPointGiftAdapter.GiftViewHolder> {
    /**
     * Holds RewardPointGiftList elements; the constructor replaces this initial empty list.
     */
    private ArrayList items = new ArrayList();
    /**
     * Compared with each gift's cost at bind time, so a change shows only in rows bound
     * afterwards.
     */
    int userPoints;
    private RewardGiftFragment2 giftListener;

    @Override
    public final void onBindViewHolder(GiftViewHolder holder, int position) {
        RewardPointGiftList data = (RewardPointGiftList) items.get(position);
        int points = userPoints;
        RewardGiftFragment2 listener = giftListener;
        holder.nameText.setText(data.getName());
        String pointText = String.valueOf(data.getPoint());
        holder.pointsText.setText(pointText + "點");
        // "http:" is put in front of the stored image URL before the image is loaded.
        CouponImageLoader.getInstance(holder.itemView.getContext()).display("http:" + data.getImageUrl(), holder.giftImage);
        // For example, a 500-point gift with 800 user points can be exchanged, and with 300 it is
        // disabled. Equal values count as enough.
        if (data.getPoint() <= points) {
            holder.exchangeText.setText("點贈品立即兌換");
            // Restores the background captured from the layout, undoing a disabled background left
            // on a recycled holder.
            holder.exchangeText.setBackgroundDrawable(holder.defaultExchangeBackground);
            holder.overlayImage.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new RewardGiftClickListener(holder, listener, data));
        } else {
            holder.exchangeText.setText("點數不足，無法兌換");
            // The disabled background is reset in the other branch, so a recycled holder does not
            // keep it.
            holder.exchangeText.setBackgroundResource(R.drawable.gift_point_disable);
            holder.overlayImage.setVisibility(View.VISIBLE);
            // Clearing the listener stops a recycled row from still acting on a gift it no longer
            // shows.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public final RewardPointGiftAdapter.GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_reward_gift_item,
                parent, false);
        return new GiftViewHolder(v);
    }

    public RewardPointGiftAdapter(ArrayList dataList, int userPoints, RewardGiftFragment2 listener) {
        this.items = dataList;
        this.userPoints = userPoints;
        this.giftListener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class GiftViewHolder extends RecyclerView.ViewHolder {
        ImageView giftImage;
        TextView nameText;
        TextView pointsText;
        TextView exchangeText;
        ImageView overlayImage;
        Drawable defaultExchangeBackground;

        public GiftViewHolder(View view) {
            super(view);
            giftImage = (ImageView) view.findViewById(R.id.reward_gift_image);
            nameText = (TextView) view.findViewById(R.id.reward_gift_name);
            pointsText = (TextView) view.findViewById(R.id.reward_gift_points);
            exchangeText = (TextView) view.findViewById(R.id.reward_gift_exchange);
            // Captured before any bind, so this is the layout's original background.
            defaultExchangeBackground = exchangeText.getBackground();
            overlayImage = (ImageView) view.findViewById(R.id.reward_overlay);
        }
    }

    /**
     * Callback that receives the gift the user picked.
     */
    public interface OnGiftSelectedListener {
        void onGiftSelected(RewardPointGiftList data);
    }
}
