package app.ui;

import com.torlanix.data.model.activity.ActivityDetailtData;
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail;
import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;
import com.torlanix.data.model.infomodule.albumdetail.InfomoduleGetAlbumDetailDataModel;
import com.torlanix.data.model.infomodule.articledetail.InfomoduleGetArticleDetailDataModel;
import com.torlanix.data.model.infomodule.videodetail.InfomoduleGetVideoDetailDataModel;
import com.torlanix.data.model.php.PhpCouponItem;
import com.torlanix.data.model.salepage.SalePage;

import java.util.Map;

/**
 * Describes an object that can be shared to third parties.
 * Each subclass holds its related model.
 */

abstract public class ShareContent {

    /**
     * Get the URL of the resource you want to share
     *
     * @return URL string
     */
    abstract public String getUrl();

    /**
     * Get the cover of the resource you want to share
     *
     * @return URL string of the image
     */
    abstract public String getImageUrl();

    /**
     * Get the subtitle of the resource you want to share
     *
     * @return subtitle string
     */
    abstract public String getSubtitle();

    /**
     * Get the message of the resource you want to share
     *
     * @return message text
     */
    abstract public String getMessage();

    /**
     * Encapsulate a computer implementation of an InfomouduleCommonDetailDataModel that is capable
     * of being shared to all kinds of social networks.
     */
    final public static class InfomoduleShareContent extends ShareContent {
        private InfomoduleCommonDetailDataModel detailModel;
        private String type;
        private UrlHelper formatter = new UrlHelper();
        private InfomoduleDetailUtils labelHelper;

        /**
         * Accepts only ShareFactory.ModelShareFactory.ShareArgs; any other object throws
         * ClassCastException.
         */
        public InfomoduleShareContent(Object o) {
            ShareFactory.ModelShareFactory.ShareArgs args = (ShareFactory.ModelShareFactory.ShareArgs) o;
            detailModel = args.model;
            // type is the lowercase link target name that the getters compare against.
            type = args.label;
            labelHelper = new InfomoduleDetailUtils();
        }

        @Override
        public String getUrl() {
            return ShareFactory.buildRefUrl(type, labelHelper.getId(detailModel));
        }

        @Override
        public String getImageUrl() {
            // type must match the lowercase enum name, e.g. "article", not "Article".
            if (StringUtils.isEqual(LinkTargetType.Article.name().toLowerCase(), type)) {
                // An article model with a blank ImageUrl falls through to the fallback below.
                if (!StringUtils.isBlank(detailModel instanceof InfomoduleGetArticleDetailDataModel && detailModel != null ? ((InfomoduleGetArticleDetailDataModel) detailModel).ImageUrl : "")) {
                    return detailModel instanceof InfomoduleGetArticleDetailDataModel && detailModel != null ? ((InfomoduleGetArticleDetailDataModel) detailModel).ImageUrl : "";
                }
            } else if (StringUtils.isEqual(LinkTargetType.Album.name().toLowerCase(), type)) {
                // Album always returns here: the first gallery entry, or an empty string when the
                // list is null or empty.
                if (detailModel instanceof InfomoduleGetAlbumDetailDataModel && detailModel != null && ((InfomoduleGetAlbumDetailDataModel) detailModel).GalleryList != null && ((InfomoduleGetAlbumDetailDataModel) detailModel).GalleryList.size() > 0) {
                    return ((InfomoduleGetAlbumDetailDataModel) detailModel).GalleryList.get(0);
                }
                return "";
            } else if (StringUtils.isEqual(LinkTargetType.Video.name().toLowerCase(), type)) {
                if (!StringUtils.isBlank(detailModel instanceof InfomoduleGetVideoDetailDataModel ? ((InfomoduleGetVideoDetailDataModel) detailModel).ClipLink : "")) {
                    // Only a non-blank clip link gets a thumbnail built from the extracted video
                    // id; otherwise it falls through.
                    return String.format("http://img.youtube.com/vi/%s/0.jpg",
                        UrlHelper.getVideoId(detailModel instanceof InfomoduleGetVideoDetailDataModel ? ((InfomoduleGetVideoDetailDataModel) detailModel).ClipLink : ""));
                }
            }
            // Reached when no type-specific image is found; models that are neither album nor
            // article give an empty string.
            return detailModel != null ?
                    (detailModel instanceof InfomoduleGetAlbumDetailDataModel ?
                             ((InfomoduleGetAlbumDetailDataModel) detailModel).Uuid :
                             (detailModel instanceof InfomoduleGetArticleDetailDataModel ?
                                      ((InfomoduleGetArticleDetailDataModel) detailModel).Uuid : "")
                    ) : "";
        }

        @Override
        public String getSubtitle() {
            // Models of any other type, including null, give an empty subtitle.
            return detailModel instanceof InfomoduleGetAlbumDetailDataModel ?
                    ((InfomoduleGetAlbumDetailDataModel) detailModel).Subtitle :
                    detailModel instanceof InfomoduleGetArticleDetailDataModel ?
                            ((InfomoduleGetArticleDetailDataModel) detailModel).Subtitle :
                            detailModel instanceof InfomoduleGetVideoDetailDataModel ?
                                    ((InfomoduleGetVideoDetailDataModel) detailModel).Subtitle :
                                    "";
        }

        @Override
        public String getMessage() {
            // Shop name in brackets, then a separator, then the title.
            return StringUtils.nullToEmpty(
                "[ " + labelHelper.getShopName(detailModel) +
                    " ] \uff0d " +
                    labelHelper.getTitle(detailModel)
            );
        }
    }

    /**
     * Encapsulate a computer implementation of an ActivityDetailtData that is capable of being shared
     * to all kinds of social networks.
     */
    final public static class ActivityShareContent extends ShareContent {
        private ActivityDetailtData activityData;
        private String message;

        /**
         * message is returned exactly as given, null included.
         */
        public ActivityShareContent(ActivityDetailtData activityData, String message) {
            this.activityData = activityData;
            this.message = message;
        }

        @Override
        public String getUrl() {
            // The activity id is appended directly after the shop ref URL.
            return AppConfig.getShopRefUrl("activity") + activityData.getActivityId();
        }

        @Override
        public String getImageUrl() {
            // No image or subtitle is offered; callers must accept null here.
            return null;
        }

        @Override
        public String getSubtitle() {
            return null;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    /**
     * Encapsulate a computer implementation of a SalePage that is capable of being shared
     * to all kinds of social networks.
     */
    final public static class SalePageShareContent extends ShareContent {
        private SalePage salePage;

        /**
         * Accepts only a SalePage; anything else throws ClassCastException.
         */
        public SalePageShareContent(Object salePage) {
            this.salePage = (SalePage) salePage;
        }

        @Override
        public String getUrl() {
            return ShareFactory.buildRefUrl(AppUiUtils.SALE_PAGE_TYPE, salePage.data.Id);
        }

        @Override
        public String getImageUrl() {
            // Uses only the first image, so ImageList must not be empty; a scheme is prepended and
            // an extension appended.
            return "http:" + salePage.data.ImageList.get(0).PicUrl + ".png";
        }

        @Override
        public String getSubtitle() {
            return null;
        }

        @Override
        public String getMessage() {
            // The price uses %.0f, so 99.6 is shown as 100.
            return String.format("我在【%1$sAPP】發現了一個好東西 ►► //特價$%2$.0f//%3$s", salePage.data.ShopName, salePage.data.Price, salePage.data.Title);
        }
    }

    /**
     * Encapsulate a computer implementation of a PhpCouponItem that is capable of being shared
     * to all kinds of social networks.
     */
    final public static class CouponShareContent extends ShareContent {
        private PhpCouponItem couponItem;

        public CouponShareContent(PhpCouponItem couponItem) {
            this.couponItem = couponItem;
        }

        @Override
        public String getUrl() {
            return ShareFactory.buildRefUrl(AppUiUtils.COUPON_TYPE, couponItem.content.id);
        }

        @Override
        public String getImageUrl() {
            return null;
        }

        @Override
        public String getSubtitle() {
            // Always the same fixed text, independent of the coupon.
            return "tw.shopmall.example";
        }

        @Override
        public String getMessage() {
            return String.format("快來領取！我在【%1$sAPP】發現了這個優惠券↓↓", couponItem.shop.title);
        }
    }

    /**
     * Encapsulate a computer implementation of an ECouponIncludeDetail that is capable of being shared
     * to all kinds of social networks.
     */
    final public static class ECouponShareContent extends ShareContent {
        private ECouponIncludeDetail eCouponDetail;

        public ECouponShareContent(Object eCouponDetail) {
            this.eCouponDetail = (ECouponIncludeDetail) eCouponDetail;
        }

        @Override
        public String getUrl() {
            // The same URL is embedded in the text built by getSubtitle.
            return AppConfig.getShopRefUrlWithId("ecoupon", eCouponDetail.ECouponDetail_2.Id);
        }

        @Override
        public String getImageUrl() {
            // A scheme is prepended to the stored image path.
            return "http:" + eCouponDetail.ECouponDetail_2.ImgUrl;
        }

        @Override
        public String getSubtitle() {
            return String.format("領完就沒囉！下載連結▶▶%1$s",
                    AppConfig.getShopRefUrlWithId("ecoupon", eCouponDetail.ECouponDetail_2.Id));
        }

        @Override
        public String getMessage() {
            // DiscountPrice is shown without decimals, so 50.0 prints as 50.
            return String.format("快下載%1$s的APP領取折價券%2$.0f元",
                    eCouponDetail.ECouponDetail_2.ShopName, eCouponDetail.ECouponDetail_2.DiscountPrice);
        }
    }

    /**
     * Shares the shop itself to all kinds of social networks.
     */
    final public static class ShopShareContent extends ShareContent {

        @Override
        public String getUrl() {
            try {
                // the shop information map is read reflectively from a static field
                if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("OfficialShopUrl")) {
                    Object officialShopUrl = ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("OfficialShopUrl");
                    // A missing or empty OfficialShopUrl value keeps the default host below.
                    if (!(officialShopUrl == null ? "" : (String) officialShopUrl).isEmpty()) {
                        Object refHost = ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("OfficialShopUrl");
                        // The value is used only as a host; the scheme and ref path are added
                        // around it.
                        return "http://" + (refHost == null ? "" : (String) refHost) + ApiConfig.getRefPath();
                    }
                }
                return "http://appservice.shopapp.example" + ApiConfig.getRefPath();
            } catch (Throwable thrown) {
                // sneakyThrow never returns; the throw only satisfies the compiler.
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public String getImageUrl() {
            // No image is offered when sharing the shop.
            return null;
        }

        @Override
        public String getSubtitle() {
            // The shop name is a fixed literal, not taken from app data.
            return String.format("\"%1$s\" , 讓您輕鬆逛,方便買►►", "Sunny Shop");
        }

        @Override
        public String getMessage() {
            return String.format("下載\"%1$s\",讓您輕鬆逛,方便買►►", "Sunny Shop");
        }

        // rethrows the reflective lookup's checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // T is inferred as an unchecked type at the call site, so the original Throwable
            // propagates unwrapped.
            throw (T) thrown;
        }
    }
}
