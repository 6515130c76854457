/*
 * Shows whether a coupon can be used yet, judged from its use_start_date. The date is compared
 * with the present to choose a background level, a label and the enabled state, and the click
 * listener is attached only once the coupon is usable.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.torlanix.data.model.php.PhpCouponItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponStatusButton extends Button {
    public CouponStatusButton(Context context) {
        super(context, null);
    }

    public CouponStatusButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CouponStatusButton(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public void setCouponRemainStatus(PhpCouponItem couponItem, View.OnClickListener onClickListener) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            Date date = new Date();
            date.setTime(currentTimeMillis);
            String format = new SimpleDateFormat("yyyy-MM-dd").format(date);
            long time = new SimpleDateFormat("yyyy-MM-dd").parse(format).getTime();
            // Whole days from today's midnight to the start date's midnight, both parsed as
            // yyyy-MM-dd in the default time zone; e.g. a start date two days ahead gives 2.
            int time2 = (int) ((new SimpleDateFormat("yyyy-MM-dd").parse(couponItem.coupon.use_start_date).getTime() - time) / 86400000L);
            long truncateToSeconds = InfoItem.TimestampInfoItem.truncateToSeconds(System.currentTimeMillis());
            // The full start timestamp, not just the day, decides usability: once the current time
            // returned by truncateToSeconds reaches it, the button is enabled with the listener.
            if (truncateToSeconds >= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(couponItem.coupon.use_start_date).getTime()) {
                getBackground().setLevel(1);
                setText(2131230863);
                setEnabled(true);
                setOnClickListener(onClickListener);
            } else if (time2 > 0) {
                getBackground().setLevel(3);
                setText(getContext().getString(2131231133, Integer.valueOf(time2)));
                setEnabled(false);
            } else if (time2 == 0) {
                getBackground().setLevel(3);
                setText("即將可以使用");
                setEnabled(false);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
