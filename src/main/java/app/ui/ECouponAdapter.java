/*
 * Binds each e-coupon in the first coupon-info entry to a row. Each row gets a background and text
 * color chosen by coupon type, the discount price, and a date line. That line shows either the
 * start time or the time left before the end. All holders are created with the same list, the same
 * selectionState object, dateMillis and event listener, so anything one holder records in
 * selectionState is seen by the others. Row and price clicks go to listener objects bound to the
 * holder, and the row whose Id matches the holder's expireTime gets a stroked background.
 */
package app.ui;

import android.graphics.Color;
import android.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.data.model.ecoupon.ECouponCouponDetail;
import com.torlanix.data.model.ecoupon.ECouponCouponInfo;
import com.torlanix.data.model.ecoupon.ECouponMemberList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class ECouponAdapter extends RecyclerView.Adapter
{
    /**
     * Raw list taken from the member list and handed whole to every holder.
     */
    private ArrayList eCouponList;
    private LayoutInflater inflater;
    private long dateMillis;
    /**
     * Created once per adapter and passed to every holder, so all rows share this one object.
     */
    ShoppingCartECouponFragment.ViewRef selectionState;
    private ECouponPageHandler eventListener;

    /**
     * The inflater comes from the fragment's activity, so the fragment must already be attached
     * when the adapter is built.
     */
    public ECouponAdapter(ShoppingCartECouponFragment eCouponFragment, ECouponMemberList eCouponMemberList, long dateMillis, ECouponPageHandler eventListener)
    {
        this.dateMillis = dateMillis;
        inflater = LayoutInflater.from(eCouponFragment.getActivity());
        eCouponList = eCouponMemberList.ECouponList;
        selectionState = new ShoppingCartECouponFragment.ViewRef();
        this.eventListener = eventListener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index)
    {
        ECouponViewHolder viewHolder = (ECouponViewHolder)holder;
        // Reads from the holder's couponInfo, not from eCouponList, using the adapter position.
        // The holder's list must therefore be at least as long as the count returned by
        // getItemCount.
        ECouponCouponDetail detail = viewHolder.couponInfo.ECouponList.get(index);
        // Code and card types share the price background, and firstdownload uses the blue one with
        // white text. The type is lowercased before comparing, so case does not matter.
        if (detail.ECouponTypeDef.toLowerCase().equals("code") || ECouponListFilter.isCardType(detail.ECouponTypeDef))
        {
            viewHolder.couponContainer.setBackgroundResource(R.drawable.coupon_price_bg);
            // Colors are packed ARGB ints.
            viewHolder.titleView.setTextColor(-26317);
            viewHolder.subtitleView.setTextColor(-26317);
        }
        else if (detail.ECouponTypeDef.toLowerCase().equals("firstdownload"))
        {
            viewHolder.couponContainer.setBackgroundResource(R.drawable.coupon_price_bg_blue);
            viewHolder.titleView.setTextColor(Color.WHITE);
            viewHolder.subtitleView.setTextColor(Color.WHITE);
        }
        viewHolder.titleView.setText("\u6298 \u50f9 \u5238");
        String price = String.valueOf(viewHolder.couponInfo.ECouponList.get(index).DiscountPrice);
        PrefixText priceText = new PrefixText("$", new SizedText(new PlainText(price), 30));
        viewHolder.subtitleView.setText(priceText.getText());
        // Start and end times are turned into millisecond numbers by
        // PreferenceHelper.extractNumber. The end time is paired with the current time so that the
        // remaining span is second minus first.
        Long l = PreferenceHelper.extractNumber(viewHolder.couponInfo.ECouponList.get(index).UsingStartDateTime);
        Long datePatternLong = PreferenceHelper.extractNumber(viewHolder.couponInfo.ECouponList.get(index).UsingEndDateTime);
        Long now = Long.valueOf(System.currentTimeMillis());
        Pair<Long, Long> currentDateRange = new Pair<Long, Long>(now, datePatternLong);
        // When isExpired returns false for the start time, the start is shown as yyyy/MM/dd HH:mm
        // followed by a fixed label, and no remaining-time text is shown.
        if (!ECouponViewHolder.isExpired(l))
        {
            viewHolder.dateView.setText(String.format("%1$s\n\u53ef\u958b\u59cb\u4f7f\u7528", new Object[] {
                new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(l.longValue()))
            }));
        }
        else
        {
            // Only an end time still in the future gets a countdown; this comparison unboxes both
            // Longs.
            if (datePatternLong > currentDateRange.first)
            {
                // Remaining time is shown in days when at least one full day is left, otherwise in hours
                if ((currentDateRange.second.longValue() - currentDateRange.first.longValue()) / 86400000L >= 1L)
                    viewHolder.dateView.setText(String.format("\u9084\u5269%1$d\u5929\u53ef\u4f7f\u7528",
                        new Object[] {
                            Long.valueOf((currentDateRange.second.longValue() - currentDateRange.first.longValue()) / 86400000L)
                        }));
                else
                {
                    // Integer division truncates. With 2.5 days left, 216000000 / 86400000 shows 2
                    // days. With 5.9 hours left, 21240000 / 3600000 shows 5 hours, and under one
                    // hour shows 0.
                    Long hours = Long.valueOf((currentDateRange.second.longValue() - currentDateRange.first.longValue()) / 3600000L);
                    viewHolder.dateView.setText(String.format("\u9084\u5269%1$d\u5c0f\u6642\u53ef\u4f7f\u7528", new Object[] {
                        hours
                    }));
                }
            }
            else
                // When the end time has already passed, the date text is cleared.
                viewHolder.dateView.setText("");
        }
        // The bound detail travels with the price view as its tag. A new DelegateClickListener is
        // attached on every bind because holders are reused for other positions.
        viewHolder.priceView.setTag(viewHolder.couponInfo.ECouponList.get(index));
        viewHolder.priceView.setOnClickListener(new DelegateClickListener(viewHolder));
        viewHolder.contentView = viewHolder.itemView.findViewById(R.id.coupon_content);
        // Only the row whose Id equals the holder's expireTime is stroked and stored as
        // clickCallback.root. Every other row has its background removed with resource 0, so a
        // reused row does not keep an old stroke.
        if (viewHolder.expireTime == viewHolder.couponInfo.ECouponList.get(index).Id)
        {
            TintUtils.applyStrokeBackground(viewHolder.contentView);
            viewHolder.clickCallback.root = viewHolder.contentView;
        }
        else
            viewHolder.contentView.setBackgroundResource(0x0);
        // The row listener gets the index from bind time, not a position read at click time.
        viewHolder.itemView.setOnClickListener(new ECouponClickListener2(viewHolder, index));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(2130903137, parent, false);
        return new ECouponViewHolder(view, eCouponList, selectionState, dateMillis, eventListener);
    }

    @Override
    public final int getItemCount()
    {
        // The count is the size of the first entry's coupon list; an empty eCouponList makes
        // get(0) throw.
        return ((ECouponCouponInfo) eCouponList.get(0)).ECouponList.size();
    }
}
