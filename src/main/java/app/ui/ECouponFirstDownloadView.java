/*
 * Shows the first-download e-coupon card, choosing its status from stock, a stored picked flag and
 * the user's register date. The base card view calls the bind methods; bindNormalCoupon records
 * the pick in preferences, and bindStatusCoupon reads that same flag back. Expired coupons get a
 * grey expiry text and a status click that forwards to the pick listener.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.torlanix.data.model.ecoupon.ECouponDetail;

public final class ECouponFirstDownloadView extends ECouponCardView {

    public ECouponFirstDownloadView(Context context) {

        super(context);
    }

    public ECouponFirstDownloadView(Context context, AttributeSet attributeset) {

        super(context, attributeset);
    }

    public ECouponFirstDownloadView(Context context, AttributeSet attributeset, int i) {

        super(context, attributeset, i);
    }

    @Override
    protected final View createContentView()
    {
        return LayoutInflater.from(getContext()).inflate(0x7f03004b, this, true);
    }

    @Override
    protected final void bindNormalCoupon()
    {
        // A normal coupon counts as already picked, so the expiry text shows and the flag is
        // saved.
        expiryText.setVisibility(View.VISIBLE);
        statusView.setStatusYouAlreadyPick();

        SharedPreferences.Editor editor = new ECouponCache(getContext()).preferences.edit();
        editor.putBoolean("com.ecoupon.is.firstdownload.picked", true);
        // commit writes synchronously, so the picked flag is stored before this method returns and
        // the next status bind sees it.
        editor.commit();
    }

    @Override
    protected final void bindStatusCoupon(ECouponDetail ecoupondetail)
    {
        boolean flag;
        // Stock is judged by CouponTotalCount alone: 0 or less means out of stock, for example 0
        // leads to setStatusOutOfStock.
        if(ecoupondetail.CouponTotalCount > 0)
            flag = true;
        else
            flag = false;
        if(flag)
        {
            // Only a user who has not yet picked this coupon can still qualify; once the flag is
            // true the status is always invalid qualification.
            if(!new ECouponCache(getContext()).preferences.getBoolean("com.ecoupon.is.firstdownload.picked", false))
            {
                // AppMigration is created on first use, so the register date can be read even if
                // nothing built it before.
                if(AppMigration.instance == null)
                    AppMigration.instance = new AppMigration();
                // An unpicked, in-stock coupon offers the draw only if the register date falls
                // inside the coupon's period; otherwise it is invalid qualification.
                if(PreferenceHelper.isWithinPeriod(AppMigration.instance.getRegisterDate(), ecoupondetail))
                {
                    statusView.setStatusDrawout(buildClaimText());
                    // INVISIBLE hides the expiry text but keeps its space, so the card layout does
                    // not shift between states.
                    expiryText.setVisibility(View.INVISIBLE);
                    return;
                }
                statusView.setStatusInvalidateQualification();
                expiryText.setVisibility(View.INVISIBLE);
                return;
            }
            statusView.setStatusInvalidateQualification();
            expiryText.setVisibility(View.INVISIBLE);
            return;
        } else
        {
            statusView.setStatusOutOfStock();
            expiryText.setVisibility(View.INVISIBLE);
            return;
        }
    }

    @Override
    protected final void bindExpiredCoupon(ECouponDetail ecoupondetail)
    {
        statusView.setOnClickListener(new ECouponClickListener4(this, ecoupondetail));
        // The expired date is shown in grey.
        expiryText.setTextColor(Color.parseColor("#999999"));
    }

}
