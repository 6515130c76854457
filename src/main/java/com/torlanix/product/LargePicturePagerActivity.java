/*
 * Shows product images in a swipeable pager with a "current/total" counter. When supplied, it also
 * shows a title, a subtitle and a struck-through original price next to the sale price. Image
 * URLs, the starting index and the description arrive as intent extras. The selected page survives
 * recreation through saved state, and it is returned to the caller as resultExtraPageIndex on back
 * or on a click routed to this activity.
 */
package com.torlanix.product;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.torlanix.R;

import java.util.ArrayList;

import app.ui.AnalyticsTracker;
import app.ui.LatestPhotoPagerAdapter;
import app.ui.PagerPageChangeListener;
import app.ui.PictureDescriptionCreator;
import app.ui.PictureViewPager;
import app.ui.StringUtils;

/**
 * photos themed activity.
 */
public class LargePicturePagerActivity extends Activity implements View.OnClickListener {

    /**
     * Parcelable caption data; its Parcel order is subtitle, title, original price, sale price,
     * and the reading constructor must keep that order.
     */
    public static final class PictureDescription implements Parcelable {

        public String title;
        public String subtitle;
        public double originalPrice;
        public double salePrice;

        public static final Creator<PictureDescription> CREATOR = new PictureDescriptionCreator();

        /**
         * Public route to the private Parcel constructor; the byte argument is ignored and only
         * gives a distinct signature.
         */
        public PictureDescription(Parcel in, byte unused) {
            this(in);
        }

        public PictureDescription() {
        }

        private PictureDescription(Parcel in) {
            subtitle = in.readString();
            title = in.readString();
            originalPrice = in.readDouble();
            salePrice = in.readDouble();
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(subtitle);
            dest.writeString(title);
            dest.writeDouble(originalPrice);
            dest.writeDouble(salePrice);
        }

    }

    private PictureViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_picture_pager);

        viewPager = (PictureViewPager) findViewById(R.id.slide_picture_pager);
        TextView pageCountText = (TextView) findViewById(R.id.pageCountText);

        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("com.torlanix.product.extra.imageUrls");

        // Without URLs the pager gets no adapter and the counter keeps its layout text.
        if (imageUrls != null) {

            int maxPageCount = imageUrls.size();

            // Three URLs, for example, show "1/3"; an empty list leaves the counter unchanged.
            if(maxPageCount > 0) {
                pageCountText.setText("1" + "/" + maxPageCount);
            }

            LatestPhotoPagerAdapter photoAdapter = new LatestPhotoPagerAdapter(this, imageUrls, this);
            viewPager.setAdapter(photoAdapter);
            viewPager.setOnPageChangeListener(new PagerPageChangeListener(this, pageCountText, maxPageCount));

            // If restoring previous viewPager state, set corresponding index
            if (savedInstanceState != null) {
                // Saved state takes precedence over the intent, so recreation keeps the page that
                // was showing.
                int index = savedInstanceState.getInt("savedStateSelectedPageIndex");
                viewPager.setCurrentItem(index);
            } else {
                // set index from intent
                int index = getIntent().getIntExtra("com.torlanix.product.extra.imageIndex", -1);
                // The default -1 and an index of 0 both leave the pager on its first page; 2, for
                // example, opens the third image.
                if (index > 0) {
                    viewPager.setCurrentItem(index);
                }
            }
        }

        PictureDescription description = getIntent().getParcelableExtra("com.torlanix.product.extra.pictureDescription");

        // With no description extra, the caption layout keeps the visibility set in the layout.
        if (description != null) {

            View layoutDescription = findViewById(R.id.layout_photo_description);

            layoutDescription.setVisibility(View.VISIBLE);

            TextView titleView = (TextView) layoutDescription.findViewById(R.id.titleView);

            titleView.setText(description.title);

            TextView subTitleView = (TextView) layoutDescription.findViewById(R.id.subTitleView);

            subTitleView.setText(description.subtitle);

            TextView originalPriceTextView = (TextView) layoutDescription
                .findViewById(R.id.originalPriceTextView);

            // OR-ing in the flag adds the strike-through without clearing flags already set.
            originalPriceTextView.setPaintFlags(originalPriceTextView.getPaintFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG);

            // The text is the currency string followed directly by the formatted number.
            originalPriceTextView.setText(getString(R.string.currency_NT_price)
                + StringUtils.formatNumber(description.originalPrice));

            TextView salePriceTextView = (TextView) layoutDescription.findViewById(R.id.salePriceTextView);

            salePriceTextView.setText(getString(R.string.currency_NT_price)
                    + StringUtils.formatNumber(description.salePrice));

        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        AnalyticsTracker.setScreenName2("\u5c0f\u5546\u54c1\u9801");
        AnalyticsTracker.sendScreenView();
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        // The result is set before finishing; super.onBackPressed runs only if the activity is not
        // already finishing.
        result.putExtra("resultExtraPageIndex", viewPager.getCurrentItem());
        setResult(RESULT_OK, result);
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onCreate reads this back under the same key.
        outState.putInt("savedStateSelectedPageIndex", viewPager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Clears the screen name set in onStart.
        AnalyticsTracker.setScreenName2((String) null);
    }

    @Override
    public void onClick(View v) {
        // The activity is handed to the photo adapter as its click listener. A click ends the
        // activity with the same result as back, and it calls the superclass directly rather than
        // the override above.
        Intent result = new Intent();
        result.putExtra("resultExtraPageIndex", viewPager.getCurrentItem());
        setResult(RESULT_OK, result);
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }
}
