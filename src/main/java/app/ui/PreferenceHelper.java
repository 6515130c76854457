/*
 * Wraps the app's shared preferences in a process-wide singleton and offers two static helpers.
 * One reads the first run of digits from a string; the other checks whether a time falls inside a
 * coupon's start-to-end window.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.data.model.ecoupon.ECouponDetail;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PreferenceHelper
{
  private static PreferenceHelper instance;
  public SharedPreferences preferences;

  private PreferenceHelper(Context paramContext)
  {
    this.preferences = paramContext.getSharedPreferences("com.torlanix.shared.preference", 0);
  }

  /**
   * Leaves preferences null; only getInstance produces a usable helper.
   */
  public PreferenceHelper()
  {
  }

  public static Long extractNumber(String paramString)
  {
    Matcher localMatcher = Pattern.compile("\\d+").matcher(paramString);
    if (localMatcher.find())
      return Long.valueOf(paramString.subSequence(localMatcher.start(), localMatcher.end()).toString());
    return Long.valueOf(0L);
  }

  public static synchronized PreferenceHelper getInstance(Context paramContext)
  {
    // The application context is kept, so the singleton does not hold on to an activity.
    if (instance == null)
      instance = new PreferenceHelper(paramContext.getApplicationContext());
    return instance;
  }

  public static boolean isWithinPeriod(long paramLong, ECouponDetail paramECouponDetail)
  {
    long l1 = paramECouponDetail.StartDateTime.getTimeLong();
    long l2 = paramECouponDetail.EndDateTime.getTimeLong();
    // Both bounds are inclusive.
    return (paramLong >= l1) && (paramLong <= l2);
  }
}
