/*
 * Turns ThemeListItem rows into view holders and routes their taps. createItemViewHolder builds
 * each holder from the view type alone and gives most of them this adapter as click handler. Those
 * holders call handleClick with their bound item, which switches on the same view type, casts the
 * item to its matching class and launches an ad target, a category list, an info-module detail or
 * a list screen. The host must assign activity and pager from outside; until activity is set,
 * every tap is dropped.
 */
package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;

/**
 * Adapter of the theme home list (ThemeHomeFragment). The row's view type picks the holder:
 * 1001 carousel, 1002 coupons and promotions, 1003 image ad, 1004 banner, 1005 theme ad,
 * 1006 product, 1007 hot-spot ad, 1008 hot-spot text, 1009 blog entry, 1010 ranking,
 * 1011 sale page, 1012 section title. Taps come back through handleClick.
 */
public final class ThemeListAdapter extends ClickHandler {
    /**
     * handleClick returns early while this is null; the 1002 holder receives whatever value it
     * holds when that holder is created.
     */
    public FragmentActivity activity;
    /**
     * Passed to the carousel and coupon holders at creation, so a holder made before this is set
     * keeps null.
     */
    public ViewPager pager;

    public ThemeListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Replaces the rows with the given ones.
     */
    public void setItems(java.util.List<ThemeListItem> rows) {
        // Clearing first means a null list empties the adapter rather than keeping the old rows.
        this.items.clear();
        if (rows != null) {
            this.items.addAll(rows);
        }
        // A full refresh, since both the row count and the row types may change.
        notifyDataSetChanged();
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    protected ItemViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1001:
                // Each carousel row gets its own flipper, which its holder starts flipping on
                // creation.
                return new ThemeCarouselHolder(new BannerViewFlipper(parent.getContext()), this.pager, this);
            case 1002:
                // Unlike the other holders, this coupon holder and the empty fallback receive no
                // click handler from this adapter.
                return new BannerViewHolder(this.activity, this.pager, new BannerViewFlipper(parent.getContext()));
            case 1003:
                // Image rows 1003, 1004, 1005 and 1007 all use a plain ImageView from newImageView
                // and differ only in holder class.
                return new AdImageViewHolder2(newImageView(parent), this);
            case 1004:
                return new ThemeBannerHolder(newImageView(parent), this);
            case 1005:
                return new AdImageHolder(newImageView(parent), this);
            case 1006:
                return new ProductItemHolder(inflater.inflate(R.layout.listitem_theme_product, parent, false), this);
            case 1007:
                return new AdViewHolder(newImageView(parent), this);
            case 1008:
                return new AdTextViewHolder(inflater.inflate(R.layout.listitem_theme_text, parent, false), this);
            case 1009:
                return new InfoModuleViewHolder2(inflater.inflate(R.layout.listitem_theme_info_module, parent, false), this);
            case 1010:
                return new SaleRankingViewHolder(inflater.inflate(R.layout.listitem_theme_ranking, parent, false), this);
            case 1011:
                return new SalePageViewHolder3(inflater.inflate(R.layout.listitem_theme_sale_page, parent, false), this);
            case 1012:
                return new ClickableTitleViewHolder(inflater.inflate(R.layout.listitem_theme_section_title, parent, false), this);
            // An unknown view type gets an empty view, so it draws nothing instead of failing.
            default:
                return new EmptyViewHolder(new android.view.View(parent.getContext()));
        }
    }

    private static ImageView newImageView(ViewGroup parent) {
        ImageView imageView = new ImageView(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width with the height taken
        // from the content.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        // adjustViewBounds lets the view's height follow the image's aspect ratio at full width,
        // so FIT_XY fills it without visible distortion.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * Opens what a tapped row points at: an ad its layout target, a sale page or ranking entry the
     * product page, a blog entry its detail, a section title with "more" the section's list.
     */
    @Override
    public void handleClick(ThemeListItem item) {
        // Without an activity there is nothing to launch from, so taps that come before the host
        // assigns one are dropped.
        if (this.activity == null || item == null) {
            return;
        }
        // The view type decides the cast, so an item must report the type that matches its class
        // or the cast throws ClassCastException.
        switch (item.getViewType()) {
            // Types 1003 to 1008, the product row included, all open through openAd with their
            // component's AdData.
            case 1003:
                openAd(((ThemeComponentItem1003) item).component);
                break;
            case 1004:
                openAd(((ThemeComponentItem1004) item).component);
                break;
            case 1005:
                openAd(((ThemeComponentItem1005) item).component);
                break;
            case 1006:
                openAd(((ThemeComponentItem1006) item).component);
                break;
            case 1007:
                openAd(((ThemeComponentItem1007) item).component);
                break;
            case 1008:
                openAd(((ThemeComponentItem1008) item).component);
                break;
            case 1009: {
                InfoModuleItemOfficial info = ((ThemeComponentItem1009) item).component.item;
                // The detail route needs the module type description, so an entry without one is
                // not opened.
                if (info != null && info.InfoModuleTypeDesc != null) {
                    CategoryTreeFragment.Router.createInfoModuleDetailRedirect(info.InfoModuleTypeDesc, info.ModuleId, info.ModuleTitle).launch(this.activity);
                }
                break;
            }
            case 1010:
                // The ranking's sale page id is narrowed to int by the cast, the type openSalePage
                // takes.
                openSalePage((int) ((ThemeComponentItem1010) item).component.ranking.HotSaleRanking_SalePageId);
                break;
            case 1011:
                openSalePage(((ThemeComponentItem1011) item).component.salePage.SalePageId);
                break;
            case 1012: {
                SectionComponent section = ((SectionHeaderItem) item).section;
                // A title with no section, or with "more" turned off, is not a tap target.
                if (section == null || !section.moreEnabled) {
                    break;
                }
                // The ranking section opens the ranking list; the blog section the info-module
                // (theme recommendation) list.
                if ("\u71b1\u92b7\u6392\u884c\u699c".equals(section.category)) {
                    // Only a category equal to the fixed string opens the ranking list, and that
                    // category is passed along to it.
                    CategoryTreeFragment.Router.createRankingRedirect(section.category).launch(this.activity);
                } else {
                    // Every other section with "more" enabled lands here with an empty bundle, so
                    // the list screen gets no section-specific argument.
                    CategoryTreeFragment.Router.createClassRedirect(RecommendationFragment.class, new Bundle()).launch(this.activity);
                }
                break;
            }
            default:
                break;
        }
    }

    private void openAd(AdData ad) {
        // A missing ad or template makes the tap do nothing.
        if (ad == null || ad.data == null) {
            return;
        }
        // This is the same router call that ThemeCarouselHolder.onClick makes, so banner, ad and
        // carousel taps resolve their targets the same way.
        LaunchTarget target = DeepLinkRouter.fromLayoutTemplate(ad.data, 1021);
        // A null from the router means there is no target, and the tap is ignored.
        if (target != null) {
            target.launch(this.activity);
        }
    }

    private void openSalePage(int salePageId) {
        // Both ranking (1010) and sale page (1011) rows end here, so for a given id both open the
        // same category list.
        CategoryTreeFragment.Router.openCategoryList(this.activity, salePageId, -1, ShopType.Shop);
    }
}
