/*
 * Shows a free-gift sale page. On every resume it requests the page by the id in the intent. The
 * response fills the title, a bullet list cut from the short description and an image pager. A
 * counter such as 2/5 sits over the pager: FadeHandler hides it a few seconds after scrolling
 * stops and shows it again while the pager moves, driven by messages from onCreate and
 * PageChangeListener2. Responses are matched against pendingRequests, so each request is handled
 * once.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.promotion.FreeGiftSalePage;
import com.torlanix.data.model.salepage.SalePageImage;

import java.util.ArrayList;

public class FreeGiftActivity extends BaseRequestActivity {
    final class ImagePagerAdapter extends PagerAdapter {
        private FreeGiftActivity activity;
        /**
         * Image entries the pager shows; replaced wholesale when a response brings a list.
         */
        ArrayList<SalePageImage> imageUrls = new ArrayList<>();

        private ImagePagerAdapter() {
            this.activity = FreeGiftActivity.this;
        }

        public final void destroyItem(ViewGroup container, int pos, Object view) {
            container.removeView((View) view);
        }

        public final int getCount() {
            return this.imageUrls.size();
        }

        public final Object instantiateItem(ViewGroup container, int pos) {
            View imageLayout = LayoutInflater.from(TorlanixApplication.getInstance()).inflate(R.layout.product_image_page, container, false);
            CouponImageLoader.getInstance(TorlanixApplication.getInstance()).display("http:" + this.imageUrls.get(pos).PicUrl, (ImageView) imageLayout.findViewById(R.id.product_image));
            // The page view itself is the key object: isViewFromObject compares it by equality and
            // destroyItem removes it.
            container.addView(imageLayout, 0);
            return imageLayout;
        }

        public final boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        public final void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Pages hold no state to keep, so saving returns null and restoring does nothing.
         */
        public final Parcelable saveState() {
            return null;
        }
    }

    static final class FadeHandler extends Handler {
        private ObjectAnimator fadeAnimator;
        /**
         * Set to the page indicator from onCreate; it must be set before the first message,
         * because message 1 calls setAlpha on it.
         */
        TextView titleView;

        private FadeHandler() {
        }

        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 cancels any fade in flight and starts a new one that waits 3000 ms,
                // then takes alpha from 1 to 0 over 500 ms.
                case 0:
                    if (this.fadeAnimator != null) {
                        this.fadeAnimator.cancel();
                    }
                    this.fadeAnimator = ObjectAnimator.ofFloat(this.titleView, "alpha", new float[]{1.0f, 0.0f});
                    this.fadeAnimator.setStartDelay(3000);
                    this.fadeAnimator.setDuration(500);
                    this.fadeAnimator.start();
                    return;
                // Message 1 stops the fade and shows the view fully at once.
                case 1:
                    if (this.fadeAnimator != null) {
                        this.fadeAnimator.cancel();
                    }
                    this.titleView.setAlpha(1.0f);
                    return;
                default:
                    return;
            }
        }
    }

    FadeHandler fadeHandler;
    ImagePagerAdapter imageAdapter;
    TextView pageIndicator;
    private TextView titleView;
    private LinearLayout descriptionLayout;
    private WrapHeightViewPager viewPager;
    private FreeGiftSalePage salePage;
    private ProgressBar progressBar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.freegift_activity_main);
        // Built on the main thread, so its messages run there alongside the view updates they
        // make.
        this.fadeHandler = new FadeHandler();
        this.viewPager = (WrapHeightViewPager) findViewById(R.id.freegift_viewpager);
        this.pageIndicator = (TextView) findViewById(R.id.freegift_viewpager_pagemark);
        this.titleView = (TextView) findViewById(R.id.freegift_title);
        this.descriptionLayout = (LinearLayout) findViewById(R.id.freegift_description);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_loading);
        this.imageAdapter = new ImagePagerAdapter();
        this.viewPager.setAdapter(this.imageAdapter);
        this.viewPager.setOnPageChangeListener(new PageChangeListener2(this));
        // The handler's titleView field is given the page indicator, not the title, so the counter
        // is what fades.
        this.fadeHandler.titleView = this.pageIndicator;
        if (this.fadeHandler != null) {
            // Starts the first countdown, so the counter fades a few seconds after the page opens.
            this.fadeHandler.sendEmptyMessage(0);
        }
    }

    protected void onResume() {
        super.onResume();
        // Id 0 is used when the extra is missing; either way it is sent as text.
        int salePageId = getIntent().getIntExtra("com.torlanix.promote.freeGiftSalePageId", 0);
        Request request1 = new Request(1003);
        request1.put("com.torlanix.extra.freeGiftSalePageId", Integer.toString(salePageId));
        // The request is sent on every resume, and the memory cache lets repeats reuse a cached
        // result.
        request1.setMemoryCacheEnabled(true);
        onRequestReady(request1);
    }

    public void onRequestFinished(Request originalRequest, Bundle data) {
        // Only requests still pending are handled, and removing each one makes a repeat delivery a
        // no-op.
        if (this.pendingRequests.contains(originalRequest)) {
            this.pendingRequests.remove(originalRequest);
            switch (originalRequest.getRequestType()) {
                case 1003:
                    // The spinner hides even when the response has no page.
                    this.progressBar.setVisibility(View.GONE);
                    this.salePage = (FreeGiftSalePage) data.getParcelable("com.torlanix.extra.promotionGiftSalePage");
                    if (this.salePage != null) {
                        this.titleView.setText(this.salePage.Data.Title);
                        String des = this.salePage.Data.ShortDescription;
                        if (des != null) {
                            // Example: "<ul><li>A</li><li>B</li></ul>" loses its ul and opening li
                            // tags to give "A</li>B</li>", which splits into "A" and "B"; split
                            // drops trailing empty strings.
                            String[] bullets = des.replace("<ul>", "").replace("</ul>", "").replace("<li>", "").split("</li>");
                            this.descriptionLayout.removeAllViews();
                            for (int i = 0; i < bullets.length; i++) {
                                // Empty pieces, such as those from "<li></li>", are skipped.
                                if (bullets[i].length() > 0) {
                                    // Inflated with no parent, so the root's XML layout attributes
                                    // are not applied.
                                    View itemView = LayoutInflater.from(this).inflate(R.layout.wrapping_textview_bullet_item, null);
                                    TextView textView = (TextView) itemView.findViewById(R.id.bullet_text);
                                    textView.setText(bullets[i]);
                                    // Opaque grey (0xFF666666) at 13 scaled pixels, unit 2 being
                                    // sp.
                                    textView.setTextColor(-10066330);
                                    textView.setTextSize(2, 13.0f);
                                    this.descriptionLayout.addView(itemView);
                                }
                            }
                        }
                        ImagePagerAdapter adapter = this.imageAdapter;
                        ArrayList<SalePageImage> ImageList = this.salePage.Data.ImageList;
                        // Without an image list, the pager keeps whatever images it had.
                        if (ImageList != null) {
                            adapter.imageUrls.clear();
                            adapter.imageUrls.addAll(ImageList);
                            adapter.notifyDataSetChanged();
                        }
                        // Shows the 1-based current page over the total; for example, item 0 of 5
                        // gives 1/5.
                        this.pageIndicator.setText((this.viewPager.getCurrentItem() + 1) + "/" + this.imageAdapter.getCount());
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
