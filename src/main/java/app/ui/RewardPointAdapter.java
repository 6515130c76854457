/*
 * RecyclerView adapter for reward-point campaigns. Each row shows the name, a start~end range in
 * yyyy/MM/dd, an exchange-until line using the MM/dd exchange end date, and an image loaded from
 * the stored URL with http: prepended. Row taps go through a RewardPointClickListener to the
 * owning RewardPointListFragment. RewardPointListFragment replaces the list field directly and
 * then calls notifyDataSetChanged.
 */
package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.data.model.reward.RewardPointList;

import java.util.ArrayList;

public final class RewardPointAdapter extends RecyclerView.Adapter {
    private RewardPointListFragment listener;
    /**
     * Untyped list of RewardPointList items. It is package-visible so the fragment can swap it
     * out.
     */
    ArrayList rewardPoints;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RewardPointViewHolder rewardPointViewHolder = (RewardPointViewHolder) viewHolder;
        RewardPointList rewardPointList = (RewardPointList) rewardPoints.get(i);
        RewardPointListFragment rewardPointListFragment = listener;
        rewardPointViewHolder.name.setText(rewardPointList.getName());
        // The formatted dates are kept on the holder as well as shown.
        rewardPointViewHolder.startDate = PhpCouponItemAdapter.formatTimestamp(rewardPointList.getStartDate(), "yyyy/MM/dd");
        rewardPointViewHolder.endDate = PhpCouponItemAdapter.formatTimestamp(rewardPointList.getEndDate(), "yyyy/MM/dd");
        rewardPointViewHolder.exchangeEndDate = PhpCouponItemAdapter.formatTimestamp(rewardPointList.getExchangeEndDate(), "MM/dd");
        rewardPointViewHolder.dateRange.setText((new StringBuilder()).append(rewardPointViewHolder.startDate).append("~").append(rewardPointViewHolder.endDate).toString());
        rewardPointViewHolder.exchangeText.setText(TorlanixApplication.getInstance().getString(R.string.reward_point_exchange_until, new Object[] {
            rewardPointViewHolder.exchangeEndDate
        }));
        CouponImageLoader.getInstance(rewardPointViewHolder.itemView.getContext()).display((new StringBuilder()).append("http:").append(rewardPointList.getImageUrl()).toString(), rewardPointViewHolder.image);
        // A fresh listener is attached on every bind, so a recycled row always reports the item it
        // currently shows.
        rewardPointViewHolder.containerView.setOnClickListener(new RewardPointClickListener(rewardPointViewHolder, rewardPointListFragment, rewardPointList));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RewardPointViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(0x7f0300e9, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        // The list is read with no null check, so it must be non-null.
        return rewardPoints.size();
    }

    public RewardPointAdapter(ArrayList arraylist, RewardPointListFragment rewardPointListFragment) {
        super();
        rewardPoints = arraylist;
        listener = rewardPointListFragment;
    }

    /**
     * Holds the row's views, looked up once per inflation, plus the last formatted date strings.
     */
    public static final class RewardPointViewHolder extends RecyclerView.ViewHolder {

        View containerView;
        TextView dateRange;
        String endDate;
        String exchangeEndDate;
        TextView exchangeText;
        String startDate;
        ImageView image;
        TextView name;

        public RewardPointViewHolder(View view) {
            super(view);
            containerView = view;
            image = (ImageView)view.findViewById(0x7f0f02bf);
            name = (TextView)view.findViewById(0x7f0f02c1);
            dateRange = (TextView)view.findViewById(0x7f0f02c2);
            exchangeText = (TextView)view.findViewById(0x7f0f02c3);
        }
    }


    /**
     * Row-tap callback; RewardPointListFragment implements it.
     */
    public static interface RewardPointClickCallback {

        public abstract void onRewardPointClick(RewardPointList list);
    }

}
