/*
 * Static helpers for the UI: a Play services check, date formatting from millisecond strings,
 * screen and dimension lookups, toasts, alert dialogs, fragment replacement, text paint styling,
 * soft keyboard control, geofence building and package version lookup. Several helpers reach the
 * app through TorlanixApplication.getInstance() or getAppResources(), so that instance must exist
 * before they are called. The show...Toast helpers take their text from the given context but show
 * the toast on its application context. No state is kept beyond the two type name fields.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.DimenRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.format.DateUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.Geofence;
import com.torlanix.data.model.o2o.O2OLBSGeoModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;

public final class AppUiUtils {
    /**
     * Set once in the static block below; they are public and not final, so any code can reassign
     * them.
     */
    public static String SALE_PAGE_TYPE;
    public static String COUPON_TYPE;
    static {
        SALE_PAGE_TYPE = "SalePage";
        COUPON_TYPE = "Coupon";
    }

    /**
     * Returns true when the availability result is 0 and also when it is 2, the latter after
     * showing a long toast; every other result returns false with no message.
     */
    public static boolean checkGooglePlayServices(TorlanixApplication application) {
        int checkGooglePlayServiceResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application);
        if (checkGooglePlayServiceResult == 2) {
            Toast.makeText(application, "請更新您的google play服務.謝謝", 1).show();
            return true;
        } else if (checkGooglePlayServiceResult == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both strings must parse as positive longs. A parse failure leaves that value at 0, so "abc"
     * or "0" on either side yields null rather than an exception; the flag value is passed to
     * DateUtils.formatDateRange as is.
     */
    public static String formatDateRange(String start, String end) {
        long s = 0;
        long e = 0;
        try {
            s = Long.parseLong(start);
            e = Long.parseLong(end);
        } catch (NumberFormatException ignored) {
        }
        if (s > 0 && e > 0) {
            return DateUtils.formatDateRange(TorlanixApplication.getInstance(), s, e, 131153);
        }
        return null;
    }

    /**
     * Unlike formatDateRange, a non-numeric date throws NumberFormatException here. The timezone
     * is appended to "GMT", so "+8" gives the zone GMT+8, and a date of "0" then formats as
     * 1970/01/01.
     */
    public static String formatDate(String date, String timezone) {
        long dateLong = Long.parseLong(date);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd");
        sf.setTimeZone(TimeZone.getTimeZone("GMT" + timezone));
        return sf.format(new Date(dateLong));
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateFromText(String dateText, String format) {
        // Only the first match is used. With no match the timestamp stays 0, and the result is the
        // epoch in the device's default time zone, because no zone is set on the format.
        Matcher matcher = TorlanixDateDeserializer.timestampPattern.matcher(dateText);
        Long timestamp = 0L;
        if (matcher.find()) {
            timestamp = Long.parseLong(matcher.group());
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        // DateFormat.format(Object) accepts a Number and reads it as milliseconds since the epoch.
        return dateFormat.format(timestamp);
    }

    public static int getDimenPixelSize(@DimenRes int id) {
        return TorlanixApplication.getAppResources().getDimensionPixelSize(id);
    }

    @SuppressLint("NewApi")
    public static int getScreenWidth() {
        Display display = ((WindowManager) TorlanixApplication.getInstance().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width;
        // Display.getSize exists only from HONEYCOMB_MR2 on, so older releases use getWidth.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            width = display.getWidth();
        } else {
            Point size = new Point();
            display.getSize(size);
            width = size.x;
        }
        return width;
    }

    /**
     * The toast is tied to the application context rather than the caller's context, which only
     * supplies the string.
     */
    public static void showNetworkErrorToast(Context context) {
        CharSequence text = context.getText(R.string.message_network_error);
        Toast.makeText(context.getApplicationContext(), text, 1).show();
    }

    public static void showErrorToast(Context context) {
        CharSequence text = context.getText(R.string.message_unknown_error);
        Toast.makeText(context.getApplicationContext(), text, 1).show();
    }

    public static void showLongToast(Context context, CharSequence text) {
        Toast.makeText(context.getApplicationContext(), text, 1).show();
    }

    public static void showShortToast(Context context, CharSequence text) {
        Toast.makeText(context.getApplicationContext(), text, 0).show();
    }

	/**
	 * Swaps l.pickerValue into R.id.vipItemFragment through the fragment manager of l.activity,
	 * while the final flush goes through the manager of the activity argument. Custom animations
	 * apply only when idMap holds all four AnimationConfig keys. A modified editor pushes the
	 * change onto the back stack under the name l.value; otherwise the whole back stack is popped,
	 * so the replacement becomes the base state.
	 */
	public static void replaceFragment(FragmentActivity activity, VipItemEditor l) {
		FragmentTransaction transaction = l.activity.getSupportFragmentManager().beginTransaction();
		if(l.idMap != null && l.idMap.containsKey(AnimationConfig.enterAnim)
				&& l.idMap.containsKey(AnimationConfig.leaveAnim)
				&& l.idMap.containsKey(AnimationConfig.enterPopAnim)
				&& l.idMap.containsKey(AnimationConfig.leavePopAnim)) {
			transaction.setCustomAnimations(l.idMap.get(AnimationConfig.enterAnim)
					, l.idMap.get(AnimationConfig.leaveAnim)
					, l.idMap.get(AnimationConfig.enterPopAnim)
					, l.idMap.get(AnimationConfig.leavePopAnim));
		}
		transaction.replace(R.id.vipItemFragment, l.pickerValue);
		if(l.modified) {
			transaction.addToBackStack(l.value);
		}
		else {
			// This runs at once, before the commit below, so the pops finish before the
			// replacement is queued.
			l.activity.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		// Allowing state loss lets the commit go through even after the activity has saved its
		// state, at the cost that the change may not be restored.
		transaction.commitAllowingStateLoss();

        activity.getSupportFragmentManager().executePendingTransactions(); // make sure apply transaction synchronized
	}
	
    /**
     * Uses the paint's fake bold flag, so it works without a bold typeface.
     */
    public static void setBold(TextView txt) {
        txt.getPaint().setFakeBoldText(true);
    }

    public static void setStrikeThrough(TextView txt) {
        // setFlags replaces every existing paint flag with the strike-through flag, which is why
        // anti-aliasing is switched back on next. It also drops a fake bold flag set earlier by
        // setBold.
        txt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        txt.getPaint().setAntiAlias(true);
    }

    /**
     * The message goes into the shared common_alert_message layout instead of setMessage. The one
     * positive button only dismisses the dialog.
     */
    @SuppressLint("NewApi")
    public static void showDialog(Context context, String title, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_alert_message, null);
        TextView textViewContent = (TextView) view.findViewById(R.id.message);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			//Selectable only if on Honeycomb AND above
			textViewContent.setTextIsSelectable(true);
		}
        textViewContent.setText(content);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(true).setTitle(title).setView(view);
        builder.setPositiveButton(context.getText(R.string.default_action), new DismissClickListener2());
        builder.show();
    }

    /**
     * Uses the same layout as showDialog, but the content is also wrapped in DialogActionData. The
     * positive button starts the intent that this data creates; the negative button adds nothing
     * beyond the dialog's usual dismiss on click.
     */
    @SuppressLint("NewApi")
    public static void showDialogWithAction(FragmentActivity activity, String title, String content) {
        View view = LayoutInflater.from(activity).inflate(R.layout.common_alert_message, null);
        TextView textViewContent = (TextView) view.findViewById(R.id.message);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            //Selectable only if on Honeycomb AND above
            textViewContent.setTextIsSelectable(true);
        }
        textViewContent.setText(content);
        DialogActionData da = new DialogActionData(content);
        DialogAction action = new DialogAction(da, activity);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(true).setTitle(title).setView(view);
        builder.setPositiveButton(activity.getText(R.string.link_btn), new StartActivityClickListener(action));
        builder.setNegativeButton(activity.getText(R.string.default_action), new NoOpClickListener());
        builder.show();
    }

	@Deprecated
	public static boolean isZero(final int value) {
		return value == 0;
	}

    /**
     * Replaces the "/t/" path segment of the url with "/o/".
     */
    public static String replaceTestPath(String url){
        // String.replace changes every occurrence, not only the first: "/a/t/b/t/" becomes
        // "/a/o/b/o/".
        return url.replace("/t/", "/o/");
    }

	public static void showKeyboard(Context c, WebView ed)
	{
		InputMethodManager manager = (InputMethodManager)c.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(ed, 2);
	}
	
	public static void hideKeyboard(Context c, View v)
	{
		InputMethodManager manager = (InputMethodManager)c.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view must be attached, because the window token comes from it and the keyboard is
		// hidden for that window.
		manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	
    /**
     * The location id becomes the request id, so two models with the same id give geofences with
     * the same id. Latitude and longitude arrive as strings and must parse as doubles, or
     * NumberFormatException is thrown.
     */
    public static Geofence buildGeofence (O2OLBSGeoModel model) {
        return new Geofence.Builder()
                .setRequestId(String.valueOf(model.getLocationId()))
                .setTransitionTypes(model.getTransitionType())
                .setExpirationDuration(model.getExpirationDuration())
                .setCircularRegion(
                        Double.parseDouble(model.getLatitude()),
                        Double.parseDouble(model.getLongitude()),
                        model.getRadius())
                .build();
    }

    /**
     * Returns the empty string when the package lookup fails; the stack trace is printed and not
     * rethrown.
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            PackageInfo pi = TorlanixApplication.getInstance().getPackageManager()
                    .getPackageInfo(TorlanixApplication.getInstance().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns 0 when the package lookup fails, after printing the stack trace.
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            PackageInfo pi = TorlanixApplication.getInstance().getPackageManager()
                    .getPackageInfo(TorlanixApplication.getInstance().getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;

    }
    /**
     * parse a string to int with trim
     */
    public static int parseInt(String value) {
        // Trimming lets " 42 " parse as 42; a blank or non-numeric value still throws
        // NumberFormatException.
        return Integer.parseInt(value.trim());
    }
}
