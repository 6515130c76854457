/*
 * A RecyclerView holder for one fan-page post. The constructor looks up each child view once, and
 * the bind methods fill the message, picture and title from an FBData item. Each bind method shows
 * its view when the matching field is non-null and sets it to GONE otherwise, so a reused holder
 * never keeps stale content visible. Messages are URL-decoded and given clickable links. For video
 * links, the picture is replaced by a thumbnail.
 */
package app.ui;

import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.data.model.fanpage.FBData;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class FanPageViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout layoutRoot;
    ImageView avatar;
    TextView nameView;
    TextView timeView;
    View actionBar;
    private LinkTextView messageView;
    ImageView pictureView;
    private TextView titleView;
    RelativeLayout pictureContainer;
    ImageButton shareButton;
    ViewPager pager;

    private UrlHelper linkHelper = new UrlHelper();

    public FanPageViewHolder(View v) {
        super(v);
        layoutRoot = (RelativeLayout) v.findViewById(R.id.fb_item_layout_root);
        avatar = (ImageView) v.findViewById(R.id.fb_item_content_user_image);
        nameView = (TextView) v.findViewById(R.id.fb_item_content_user_name);
        timeView = (TextView) v.findViewById(R.id.fb_item_content_create_time);
        actionBar = v.findViewById(R.id.fb_item_action_bar);
        messageView = (LinkTextView) v.findViewById(R.id.fb_item_content_message);
        pictureView = (ImageView) v.findViewById(R.id.fb_item_content_picture);
        titleView = (TextView) v.findViewById(R.id.fb_item_content_title);
        pictureContainer = (RelativeLayout) v.findViewById(R.id.fb_item_content_picture_container);
        shareButton = (ImageButton) v.findViewById(R.id.fb_item_action_bar_share);
        TintUtils.applyBackgroundTint(shareButton, -26317, -26317);

        pager = (ViewPager) v.findViewById(R.id.fb_item_content_pager);
    }


    /**
     * Parses the creation time with every dash turned into a slash, then formats the Date again
     * with the same yyyy/MM/dd pattern. DateFormat.parse reads only the leading date and ignores
     * trailing text such as a time part, so only the day survives. On a ParseException, the stack
     * trace is printed and an empty string is returned.
     */
    static String formatDate(FBData data) {
        String dateString = "";
        final DateFormat toFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);
        try {
            final Date date = toFormat.parse(data.getCreatedTime().replace("-", "/"));
            final long dateLong = date.getTime();
            dateString = toFormat.format(dateLong);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateString;
    }

    final void bindMessage(FBData data) {
        if (data.getMessage() != null) {
            // Uri.decode turns percent-encoded text into readable characters before links are
            // searched for.
            linkify(messageView, Uri.decode(data.getMessage()));
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    /**
     * Each call installs a fresh click listener bound to this holder. It marks URLs that use ASCII
     * letters, digits, URL punctuation or CJK ideographs. A match cannot end on characters such as
     * '.', ',', ';', '?', '!' or ':', so sentence punctuation after a link is left out.
     */
    private void linkify(LinkTextView textView, String message) {

        textView.setOnTextLinkClickListener(new ShopAppListener(this));
        textView.setLinkedText(message, new UrlPatternMatcher(
                "\\b(https?|http)://[-a-zA-Z0-9\u4e00-\u9fa5+&@#/%?=~_|!:,.;]*"
                        + "[-a-zA-Z0-9\u4e00-\u9fa5+&@#/%=~_|]"));

        textView.setTextColor(Color.BLACK);
        textView.setLinkTextColor(Color.BLUE);

        MovementMethod m = textView.getMovementMethod();
        // Clicks on link spans need a link movement method. One is installed only when no
        // LinkMovementMethod is set and links are clickable.
        if ((m == null || !(m instanceof LinkMovementMethod))
                && textView.getLinksClickable()) {
            textView.setMovementMethod(LinkTextView.LinkMovementMethod2.getInstance());
        }
    }

    final void bindPicture(FBData data) {
        if (data.getPicture() != null) {
            // For YouTube links, the post picture is ignored and the thumbnail URL is built from
            // the video id parsed out of the link. Other posts load their own picture URL.
            if (UrlHelper.isYoutubeLink(data.getLink())) {
                String picturePath = "http://img.youtube.com/vi/"
                        + UrlHelper.getVideoId(data
                        .getLink()) + "/0.jpg";
                CouponImageLoader.getInstance(itemView.getContext()).display(
                        picturePath, pictureView);
            } else {
                CouponImageLoader.getInstance(itemView.getContext()).display(data.getPicture(),
                        pictureView);
            }

            pictureView.setVisibility(View.VISIBLE);
        } else {
            pictureView.setVisibility(View.GONE);
        }
    }

    final void bindTitle(FBData data) {
        if (data.getName() != null) {
            titleView.setText(data.getName());
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }
}
