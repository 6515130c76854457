/*
 * Defines the RecyclerView view holders for info-module items. Each subclass looks up its child
 * views once in the constructor, then fills them in bind by casting the InfomoduleItem to the
 * subtype it expects. The banner holder builds an image pager whose page-change and click
 * listeners read its package-visible fields. The web and video holders render HTML taken from the
 * item in a WebView with JavaScript on, and install a WebViewClient that holds the item. Several
 * bind methods end by briefly making one view focusable so that it pulls focus.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataItemListModel;

/**
 * RecyclerView ViewHolder
 */

public abstract class BaseViewHolder<T extends InfomoduleItem> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Called for each item shown. Subclasses cast the item to their concrete type, so binding a
     * mismatched item type fails with ClassCastException.
     */
    public abstract void bind(T item);

    /**
     * Placeholder row whose bind leaves the inflated view untouched.
     */
    public static final class EmptyTextViewHolder extends BaseViewHolder {
        private TextView textView;

        public EmptyTextViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text_view);
        }

        @Override
        public final void bind(InfomoduleItem item) {
            // do nothing
        }
    }

    /**
     * Empty-state row; bind hides both the title and the action button, whatever the item holds.
     */
    public static final class EmptyViewHolder extends BaseViewHolder {
        private TextView titleView;
        private Button actionButton;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.empty_title);
            actionButton = (Button) itemView.findViewById(R.id.action);
            // The tint is applied once here because it does not depend on the bound item.
            TintUtils.applyTextBackgroundTint(actionButton, Color.BLACK, Color.BLACK);
        }

        @Override
        public final void bind(InfomoduleItem item) {
            titleView.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }
    }

    public static final class ProductViewHolder extends BaseViewHolder {
        private ImageView picture;
        private TextView titleView;
        private TextView priceView;
        private CheckableView checkBox;
        private RelativeLayout container;
        MultiTypeAdapter.ItemCallback callback;

        public ProductViewHolder(View itemView, MultiTypeAdapter.ItemCallback callback) {
            super(itemView);
            picture = (ImageView) itemView.findViewById(R.id.icon);
            titleView = (TextView) itemView.findViewById(R.id.sale_page_title);
            priceView = (TextView) itemView.findViewById(R.id.price);
            priceView.setTextColor(0xFFFF9933);
            checkBox = (CheckableView) itemView.findViewById(R.id.checkbox);
            checkBox.setVisibility(View.VISIBLE);
            container = (RelativeLayout) itemView.findViewById(R.id.sale_page_layout);
            if (callback instanceof MultiTypeAdapter.ItemCallback) {
                this.callback = callback;
            }
        }

        @Override
        public final void bind(InfomoduleItem item) {
            // Only a DetailListItem carries the detailList model.
            InfomoduleCommonDetailDataItemListModel model = ((InfomoduleItem.DetailListItem) item).detailList;
            CouponImageLoader.getInstance(itemView.getContext()).display("http:" + StringUtils.nullToEmpty(model.PicUrl), picture);
            titleView.setText(StringUtils.nullToEmpty(model.Title));
            priceView.setText("$" + StringUtils.formatOneDecimal(model.Price));
            checkBox.setMode(0);
            // The checkbox is re-keyed on each bind because the holder is recycled across sale
            // pages. The tag stores the same id as an Integer on the view.
            checkBox.setCheckedWithId(model.SalePageId, false);
            checkBox.setTag(Integer.valueOf(model.SalePageId));
            // A new listener is made on every bind so that it carries this item's model rather
            // than the model of the recycled row's previous item.
            container.setOnClickListener(new InfomoduleItemClickListener(this, model));
        }
    }

    public static final class BannerViewHolder extends BaseViewHolder {
        /**
         * Indexed by item.level. Level 0 gives a white background with black text (colors[1 - 0]),
         * and level 1 gives the reverse.
         */
        private static final int[] colors = new int[]{
                Color.WHITE, Color.BLACK
        };
        /**
         * Package-visible so that BannerPageChangeListener and BannerPhotoClickListener can read
         * the adapter, the pager listener, the indicator and the animator.
         */
        ImagePagerAdapter adapter;
        /**
         * The item the current adapter was built for. bind uses it to decide whether the adapter
         * can be reused.
         */
        private InfomoduleItem.MultiImageItem adapterItem;
        MultiTypeAdapter pagerListener;
        ViewPager pager;
        TextView pageIndicator;
        /**
         * Shared with BannerPageChangeListener, which cancels and replaces this animator on each
         * scroll-state change.
         */
        ObjectAnimator fadeAnimator;
        private ViewGroup pagerContainer;
        private TextView titleView;
        private TextView dateView;
        private TextView descriptionView;
        private LinearLayout topBackground;
        private LinearLayout bottomBackground;


        public BannerViewHolder(View itemView, MultiTypeAdapter pagerListener) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.title);
            dateView = (TextView) itemView.findViewById(R.id.date);
            topBackground = (LinearLayout) itemView.findViewById(R.id.top_background);
            bottomBackground = (LinearLayout) itemView.findViewById(R.id.bottom_background);
            pager = (ViewPager) itemView.findViewById(R.id.pager);
            // With clipping off and 90dp padding on each side, neighbouring pages show at the
            // pager's edges, and 45dp separates the pages.
            pager.setClipToPadding(false);
            pager.setPadding(
                    Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, TorlanixApplication.getAppResources().getDisplayMetrics())),
                    0,
                    Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, TorlanixApplication.getAppResources().getDisplayMetrics())),
                    0
            );

            pager.setPageMargin(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, TorlanixApplication.getAppResources().getDisplayMetrics())));
            pagerContainer = (ViewGroup) itemView.findViewById(R.id.pager_container);
            pageIndicator = (TextView) itemView.findViewById(R.id.page_indicator);
            descriptionView = (TextView) itemView.findViewById(R.id.description);

            // BannerPageChangeListener notifies this adapter of each selected page, if it is not
            // null.
            this.pagerListener = pagerListener;
        }

        /**
         * Colours exactly the first three views, so callers must pass at least three. Level must
         * be 0 or 1 because it indexes the two-entry colors array as 1 - level.
         */
        private static void setTextColors(int level, TextView... views) {
            for (int i = 0; i < 3; i++) {
                views[i].setTextColor(colors[1 - level]);
            }
        }

        @Override
        public final void bind(InfomoduleItem infomoduleItem) {
            InfomoduleItem.MultiImageItem item = (InfomoduleItem.MultiImageItem) infomoduleItem;
            titleView.setText(StringUtils.nullToEmpty(item.title));
            String date = StringUtils.nullToEmpty(item.subtitle);
            // The subtitle is used as the date text with a fixed suffix appended; a null subtitle
            // leaves only the suffix.
            dateView.setText(date + "更新");

            pager.setVisibility(View.VISIBLE);
            pagerContainer.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height is 300dp cast to pixels, which truncates; at a density of 2.0 this gives
            // 600 px.
            pagerContainer.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, TorlanixApplication.getAppResources().getDisplayMetrics());

            // A new adapter, with a click listener bound to this item, is made only when none
            // exists or a different item arrives. Rebinding the same item keeps the adapter and
            // the URLs already loaded into it.
            if (adapter == null || adapterItem != item) {
                adapter = new ImagePagerAdapter(TorlanixApplication.getInstance(), new BannerPhotoClickListener(this, item));
                adapterItem = item;
            }
            pager.setAdapter(adapter);
            // A new page listener is attached on each bind, replacing the one set earlier on this
            // pager.
            pager.setOnPageChangeListener(new BannerPageChangeListener(this));

            // When the adapter already has pages, for example a reused adapter with 5, the
            // indicator resets to "1/5".
            if (adapter.getCount() != 0) {
                pageIndicator.setText(1 + "/" + adapter.getCount());
            }

            // An empty adapter is filled from item.tags: the URL list is replaced and the pager is
            // notified. The count is then read again for the indicator, and the pager returns to
            // the first page.
            if (adapter != null && adapter.getCount() == 0 && item.tags != null) {
                pageIndicator.setVisibility(View.VISIBLE);

                adapter.imageUrls.clear();
                adapter.imageUrls.addAll(item.tags);
                adapter.notifyDataSetChanged();

                pageIndicator.setText(1 + "/" + adapter.getCount());
                pager.setCurrentItem(0);
            }

            descriptionView.setText(item.description);
            descriptionView.setVisibility(View.VISIBLE);

            // Both bars take the level colour, and setTextColors gives the three text views the
            // opposite colour.
            topBackground.setBackgroundColor(colors[item.level]);
            bottomBackground.setBackgroundColor(colors[item.level]);
            setTextColors(item.level, dateView, titleView, descriptionView);

            // Briefly make the pager focusable so that it takes the focus
            pager.setFocusable(true);
            pager.requestFocus();
            pager.setFocusable(false);
        }
    }

    public static final class WebContentViewHolder extends BaseViewHolder {
        private TextView titleView;
        private TextView dateView;
        private ImageView thumbnail;
        private WebView webView;

        public WebContentViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.title);
            dateView = (TextView) itemView.findViewById(R.id.date);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            webView = (WebView) itemView.findViewById(R.id.webview);
        }

        @Override
        public final void bind(InfomoduleItem infomoduleItem) {
            // For this item type, description holds the thumbnail image address and type holds the
            // HTML shown in the WebView.
            InfomoduleItem.ShareLinkItem item = (InfomoduleItem.ShareLinkItem) infomoduleItem;
            titleView.setText(StringUtils.nullToEmpty(item.title));
            String date = StringUtils.nullToEmpty(item.subtitle);
            dateView.setText(date + "更新");
            CouponImageLoader.getInstance(itemView.getContext()).display(item.description, thumbnail);

            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setSupportZoom(false);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // The HTML loads with no base URL, and a null value loads an empty page.
            webView.loadDataWithBaseURL(null, StringUtils.nullToEmpty(item.type), "text/html", "UTF-8", null);
            // Link taps inside the page go to WebViewUrlClient together with this item.
            webView.setWebViewClient(new WebViewUrlClient(this, item));

            // Briefly making the thumbnail focusable lets it take focus.
            thumbnail.setFocusable(true);
            thumbnail.requestFocus();
            thumbnail.setFocusable(false);
        }
    }

    public static final class VideoViewHolder extends BaseViewHolder {
        private TextView titleView;
        private TextView dateView;
        ViewGroup thumbContainer;
        private WebView webView;
        String videoId;
        private UrlHelper thumbnailLoader;


        public VideoViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            dateView = (TextView) itemView.findViewById(R.id.date);
            thumbContainer = (ViewGroup) itemView.findViewById(R.id.video_thumb_container);
            webView = (WebView) itemView.findViewById(R.id.webview);
            thumbnailLoader = new UrlHelper();
        }

        @Override
        public final void bind(InfomoduleItem infomoduleItem) {
            // For this item type, description holds the date text, subtitle holds the HTML, and
            // type holds the video link.
            InfomoduleItem.ShareItem item = (InfomoduleItem.ShareItem) infomoduleItem;
            titleView.setText(StringUtils.nullToEmpty(item.title));
            String date = StringUtils.nullToEmpty(item.description);
            dateView.setText(date + "更新");

            webView.setVisibility(View.VISIBLE);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setSupportZoom(false);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.loadDataWithBaseURL(null, StringUtils.nullToEmpty(item.subtitle), "text/html", "UTF-8", null);
            webView.setWebViewClient(new UrlOverrideWebViewClient(this, item));

            // With a non-blank url, the thumbnail is loaded directly. Otherwise it is loaded only
            // when a video id can be extracted from item.type; if no id is found, only the plain
            // thumbnail view is shown.
            if (StringUtils.isBlank(item.url)) {
                if (item.type != null) {
                    videoId = UrlHelper.getVideoId(item.type);
                }
                if (StringUtils.isBlank(videoId)) {
                    ((ImageView) thumbContainer.findViewById(R.id.video_thumb)).setVisibility(View.VISIBLE);
                } else {
                    loadThumbnail(item);
                }
            } else {
                loadThumbnail(item);
            }
        }

        /**
         * Extracts the id again from item.type for the image URL, so it works even when bind took
         * the url branch without setting videoId. ShareUtils receives this holder as the load
         * callback. The play button is then shown, and the image becomes the click target for
         * VideoClickListener.
         */
        private void loadThumbnail(InfomoduleItem.ShareItem item) {
            ImageView imageView = (ImageView) thumbContainer.findViewById(R.id.video_thumb);
            imageView.setVisibility(View.VISIBLE);
            CouponImageLoader.getInstance(itemView.getContext()).loadWithCallback(
                    String.format("http://img.youtube.com/vi/%s/0.jpg", UrlHelper.getVideoId(item.type)),
                    new ShareUtils(this));

            ((ImageView) thumbContainer.findViewById(R.id.video_play_button)).setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new VideoClickListener(this, item));
            thumbContainer.setFocusable(true);
            thumbContainer.requestFocus();
            thumbContainer.setFocusable(false);
        }
    }
}
