/*
 * Reports a click on an e-coupon row by passing the view and the coupon at the stored position to
 * the holder's listener.
 */
package app.ui;

import android.view.View;

final class ECouponClickListener2
    implements android.view.View.OnClickListener
{
    private ECouponViewHolder holder;
    private int position;

    ECouponClickListener2(ECouponViewHolder ecouponviewholder, int i)
    {
        holder = ecouponviewholder;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        // With no listener the click is ignored; the coupon list is read when the click happens,
        // not when the listener is built.
        if (holder.listener != null)
        {
            holder.listener.onDetailClick(view, holder.couponInfo.ECouponList.get(position));
        }
    }
}
