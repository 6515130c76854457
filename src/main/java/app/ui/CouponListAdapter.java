/*
 * Adapts a list of CouponInfo entries for a RecyclerView, showing each entry as either a coupon
 * row or an empty placeholder. getItemViewType asks each entry for its coupon type,
 * onCreateViewHolder picks a layout and holder from that type, and onBindViewHolder passes the
 * entry's coupon and the shared image loader to the holder. The listener and mode fields are read
 * only when a coupon row holder is created.
 */
package app.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.data.model.php.PhpCouponItem;

import java.util.ArrayList;

public final class CouponListAdapter extends RecyclerView.Adapter {

    /**
     * Callback that receives the PhpCouponItem of a clicked coupon.
     */
    public interface OnCouponItemClickListener {

        void onItemClick(PhpCouponItem phpcouponitem);
    }


    /**
     * Copied into each coupon row holder when it is created, so changing it later does not reach
     * rows already built.
     */
    int mode;
    CouponItemClickListener listener;
    private CouponImageLoader imageLoader;
    ArrayList<CouponInfo> items;

    public CouponListAdapter(FragmentActivity fragmentactivity) {

        items = new ArrayList<>();
        // The image loader is fetched once per adapter from the activity and shared by every bound
        // row.
        imageLoader = CouponImageLoader.getInstance(fragmentactivity);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        LayoutInflater layoutinflater = LayoutInflater.from(viewgroup.getContext());
        // View type 0 comes from getCouponType and means a coupon row that gets the click listener
        // and mode.
        if(i == 0)
        {
            View view = layoutinflater.inflate(0x7f03002e, viewgroup, false);
            return new CouponViewHolder.CouponItemViewHolder(view, listener, mode);
        }
        // View type 1 gets the empty-list layout and holder, which take no listener.
        if(i == 1)
        {
            View view1 = layoutinflater.inflate(0x7f030030, viewgroup, false);
            return new CouponViewHolder.EmptyViewHolder(view1);
        } else
        {
            return null;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        CouponViewHolder couponviewholder = (CouponViewHolder) viewholder;
        // The same position indexes items here and in getItemViewType, so the holder class always
        // matches the entry's type.
        couponviewholder.bind(items.get(i).getCoupon(), imageLoader);
    }

    @Override
    public final int getItemCount()
    {
        // Returns 0 when items is null, so the list shows nothing instead of failing.
        if(items != null)
            return items.size();
        else
            return 0;
    }

    @Override
    public final int getItemViewType(int i)
    {
        return items.get(i).getCouponType();
    }
}
