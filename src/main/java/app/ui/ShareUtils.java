/*
 * Static helpers that start intents to share text through Line, SMS or e-mail, and that build a
 * shop link from a runtime config map. An instance made with a video view holder also serves as a
 * BitmapCallback: it sizes that holder's slideshow image to the screen width. The public
 * no-argument constructor leaves holder null, so resizeImage needs the holder constructor.
 */
package app.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Share helpers for Line, SMS and e-mail.
 */

public final class ShareUtils implements BitmapCallback {

    public ShareUtils() {
    }

    public static void shareToLine(FragmentActivity activity, String msg) {
        String encodeMsg = msg;
        try {
            // On the rare encoding failure, the unencoded message is used, and the error is not
            // reported anywhere.
            encodeMsg = URLEncoder.encode(msg, "utf-8");
        } catch (UnsupportedEncodingException e) {
            "shareToLine ".concat(String.valueOf(e));
        }

        // The encoded text is added to the end of the Line base URL from resources and opened with
        // ACTION_VIEW.
        Uri uri = Uri.parse(activity.getString(R.string.share_line_base_url) + encodeMsg);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void shareBySms(FragmentActivity activity, String msg) {
        // API 19 and above use the system default SMS app through ACTION_SEND; older releases fall
        // back to the mms-sms view intent with an sms_body extra.
        boolean useSms4Kitkat = Build.VERSION.SDK_INT >= 19;

        if (useSms4Kitkat) {
            String defaultSmsPackageName = Telephony.Sms
                    .getDefaultSmsPackage(activity);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, msg);

            if (defaultSmsPackageName != null) {
                // Can be null in case that there is no default, then the user
                // would be able to choose any app that support this intent.
                shareIntent.setPackage(defaultSmsPackageName);
            }

            activity.startActivity(shareIntent);

        } else {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setType("vnd.android-dir/mms-sms");
            sendIntent.putExtra("sms_body", msg);
            activity.startActivity(sendIntent);
        }
    }

    public static void shareByEmail(FragmentActivity activity, String subject, String msg, String title) {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // An empty recipient array leaves the To field blank for the user to fill in.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
        // The rfc822 type limits the chooser to apps that handle e-mail.
        emailIntent.setType("message/rfc822");

        activity.startActivity(Intent.createChooser(emailIntent, title));
    }

    // The shop config map is read by reflection; checked reflection failures are rethrown unchanged.
    public static String getShopUrl(String shopKey, int shopId) {
        try {
            String shopUrl = "http://appservice.example/ref/1021/%s/%d";
            String shopDomain = "";
            // The same static map is looked up twice through reflection, once to test for the key
            // and once to read it. A missing key or a null value both leave the domain empty.
            if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("OfficialShopUrl")) {
                shopDomain = (String) ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null))
                        .get("OfficialShopUrl");
                if (shopDomain == null) {
                    shopDomain = "";
                }
            }
            // With no domain, the built-in template is kept; otherwise only the host changes. For
            // example, shopKey "abc" and shopId 42 end in /ref/1021/abc/42.
            if (!shopDomain.isEmpty()) {
                shopUrl = "http://" + shopDomain + "/ref/1021/%s/%d";
            }

            return String.format(shopUrl, shopKey, shopId);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked or not, passes through
     * unwrapped. Writing throw at the call site tells the compiler that getShopUrl cannot fall
     * through.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void resizeImage(Bitmap bitmap) {
        ImageView image = (ImageView) holder.thumbContainer.findViewById(
            R.id.item_shopinfo_slideshow_image_bg);
        int screenWidth = AppUiUtils.getScreenWidth();
        // The image is scaled to fill the screen width. For example, a 1080-pixel screen and a
        // 540x300 bitmap give a scale of 2.0 and a height of 600 + 100 = 700.
        double imageScale = (double) screenWidth / bitmap.getWidth();

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image
                .getLayoutParams();

        // The fixed 100 pixels are added after scaling and are not scaled with the image.
        lp.height = (int) (imageScale * bitmap.getHeight()) + 100;
        image.setLayoutParams(lp);
        image.setImageBitmap(bitmap);
    }

    private BaseViewHolder.VideoViewHolder holder;

    ShareUtils(BaseViewHolder.VideoViewHolder holder) {
        this.holder = holder;
    }
}
