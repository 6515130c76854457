package app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

/**
 * Adapter of the shop home list. Rows are RecyclerItems; their view types pick the holder:
 * 1003 image ad, 1004 carousel, 1005 theme ad, 1006 theme product, 1007 hot-spot ad,
 * 1008 hot-spot text, 1009 banner image, 1010 ranking, 1011 sale page, 1012 coupons and
 * promotions, 1013 to 1015 section titles, 1016 info module. Holders report taps through handleClick.
 */
public final class HomeAdapter extends BaseLayoutAdapter {
    /** Shared by every home list, as the recommended sale pages are tracked under it. */
    private static String templateCode;

    /**
     * Every entry must be a RecyclerItem, since getViewType casts each one.
     */
    public ArrayList items = new ArrayList();
    public FragmentActivity activity;
    public ViewPager pager;

    public HomeAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * The field is static, so this sets the code for every home list; the last call wins.
     */
    public static void setTemplateCode(String code) {
        templateCode = code;
    }

    public static String getTemplateCode() {
        return templateCode;
    }

    @Override
    protected ArrayList getItems() {
        return items;
    }

    @Override
    protected int getViewType(int position) {
        return ((RecyclerItem) items.get(position)).getViewType();
    }

    @Override
    protected ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1003:
                return new AdBannerViewHolder(newImageView(parent), this);
            case 1004:
                // pager is read when the holder is made, so it must be set before any carousel or
                // coupon row (1004, 1012) is laid out. The same holds for activity with type 1012.
                return new LayoutBannerViewHolder(new BannerViewFlipper(parent.getContext()), pager, this);
            case 1005:
                return new BannerAdHolder(newImageView(parent), this);
            case 1006:
                return new ProductViewHolder(inflater.inflate(R.layout.listitem_home_product, parent, false), this);
            case 1007:
                return new AdItemHolder(newImageView(parent), this);
            case 1008:
                return new BannerTextViewHolder(inflater.inflate(R.layout.listitem_home_text, parent, false), this);
            case 1009:
                return new BannerImageViewHolder(newImageView(parent), this);
            case 1010:
                return new SaleRankingViewHolder2(inflater.inflate(R.layout.listitem_home_ranking, parent, false), this);
            case 1011:
                return new SalePageShortViewHolder(inflater.inflate(R.layout.listitem_home_sale_page, parent, false), this);
            case 1012:
                return new FlipViewHolder(activity, pager, new BannerViewFlipper(parent.getContext()));
            case 1016:
                return new InfoModuleViewHolder(inflater.inflate(R.layout.listitem_home_info_module, parent, false), this);
            // Every type not listed, 1013 to 1015 included, gets a section title holder.
            default:
                return new SectionTitleViewHolder(inflater.inflate(R.layout.listitem_home_section_title, parent, false), this);
        }
    }

    private static ImageView newImageView(ViewGroup parent) {
        ImageView imageView = new ImageView(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. With adjusted bounds the height follows the
        // picture's ratio to the full width.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * Opens what a tapped row points at: an ad opens its layout target through the content holder, a
     * sale page opens the product page. Section titles and other rows open nothing.
     */
    public void handleClick(int viewType, DisplayItem data) {
        // A tap before the activity is set, or on a row without data, is ignored.
        if (activity == null || data == null) {
            return;
        }
        if (data instanceof AdData) {
            AdData ad = (AdData) data;
            if (ad.data == null) {
                return;
            }
            // The content holder resolves the template's target (DeepLinkRouter.fromLayoutTemplate):
            // an activity target starts on its own, a fragment target shows in the holder.
            CategoryTreeFragment.Router.openLayoutTemplate(activity, 1021, ad.data);
        } else if (data instanceof SalePageShortItem) {
            SalePageShort salePage = ((SalePageShortItem) data).salePage;
            Bundle bundle = ProductPlusActivity.buildExtras(salePage.SalePageId, 0, ShopType.Shop, null);
            ActivityLaunch router = new ActivityLaunch();
            router.activityClass = ProductPlusActivity.class;
            router.extras = bundle;
            router.launch(activity);
        }
    }
}
