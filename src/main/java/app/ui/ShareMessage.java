/*
 * Builds share text for the general share flow, one subclass for each content kind, an activity
 * included. Apart from the activity case, every subclass formats exactly the same string as the
 * matching ShareLinkMessage subclass from the same model, so the two give identical text for the
 * same input. Each instance keeps its model from the constructor and builds the text anew on each
 * call.
 */
package app.ui;

import com.torlanix.data.model.activity.ActivityDetailtData;
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail;
import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;
import com.torlanix.data.model.php.PhpCouponItem;
import com.torlanix.data.model.salepage.SalePage;

import java.util.Map;

public abstract class ShareMessage {
	public static final class ActivityShareMessage extends ShareMessage {

		private ActivityDetailtData data;
		
		/**
		 * A null data object is accepted here, but getShareText then throws NullPointerException.
		 */
		public ActivityShareMessage(ActivityDetailtData data) {
			this.data = data;
		}
		
		/**
		 * The activity id is appended straight onto the base URL from
		 * AppConfig.getShopRefUrl("activity"), and the activity name goes directly before the link
		 * with no space or separator.
		 */
		@Override
		public final String getShareText() {
			String link = AppConfig.getShopRefUrl("activity") + data.getActivityId();
			return data.getActivityName() + link;
		}
		
	}
	/**
	 * Holds no state. The text depends only on the reflected config map and ApiConfig.getRefPath(),
	 * so every instance returns the same string.
	 */
	public static final class OfficialShopShareMessage extends ShareMessage {

        /**
         * Reads the OfficialShopUrl entry of the reflected map up to three times; only a non-empty
         * String value replaces the default host, and the ref path from ApiConfig is appended in
         * both cases.
         */
        @Override
        public final String getShareText() {
            try {
                // use the official shop URL when one is configured
                if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("OfficialShopUrl")) {
                    Object officialShopLink = ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null))
                            .get("OfficialShopUrl");
                    if (!(officialShopLink == null ? "" : (String) officialShopLink).isEmpty()) {
                        String type = "Sample Shop";
                        Object shopLink = ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null))
                                .get("OfficialShopUrl");
                        String link = "http://" + (shopLink == null ? "" : (String) shopLink)
                                + ApiConfig.getRefPath();
                        link = String.format("就是這個 ! " + "下載\"%1$s\" , " + "讓您輕鬆逛,方便買►►"
                        + " %2$s", type, link);
                        return link;
                    }
                }
                String type = "Sample Shop";
                String link = "http://appservice.shop.example" + ApiConfig.getRefPath();
                link = String.format("就是這個 ! " + "下載\"%1$s\" , " + "讓您輕鬆逛,方便買►►"
                + " %2$s", type, link);
                return link;
            } catch (Throwable e) {
                // Failures of the reflective lookup leave unchanged, checked ones included,
                // because the generic rethrow erases the cast.
                throw sneakyThrow(e);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
		
	}
	public static final class InfomoduleShareMessage extends ShareMessage {


        private InfomoduleCommonDetailDataModel infoData;
        private InfomoduleDetailUtils formatter;
        private String extraText;

        /**
         * The argument must be a ShareFactory.ModelShareFactory.ShareArgs, or the cast throws
         * ClassCastException. Its label is used as the ref-URL type.
         */
        public InfomoduleShareMessage(Object args) {
        	ShareFactory.ModelShareFactory.ShareArgs shareArgs = (ShareFactory.ModelShareFactory.ShareArgs) args;
			this.infoData = shareArgs.model;
            this.extraText = shareArgs.label;
            this.formatter = new InfomoduleDetailUtils();
		}

        /**
         * The label from ShareArgs picks the referral type for buildRefUrl, and the entry's id
         * completes the link.
         */
        @Override
        public final String getShareText() {
            String content = String.format("我在 %1$s APP看到這個！你快來看看►►%2$s %3$s",
                    InfomoduleDetailUtils.getShopName(infoData), InfomoduleDetailUtils.getTitle(infoData),
                    ShareFactory.buildRefUrl(extraText, InfomoduleDetailUtils.getId(infoData)));
            return content;
        }
		
	}
	public static final class SalePageShareMessage extends ShareMessage {
        private SalePage salePage;

        public SalePageShareMessage(Object obj) {
            // Any object other than a SalePage throws ClassCastException here, before any text is
            // built.
            this.salePage = (SalePage) obj;
		}

        @Override
        public final String getShareText() {
            // Title and sale price come first, the price rounded half-up to a whole number so 49.5
            // prints as 50, then the referral link on a new line.
            String content = String.format("%1$s 特價$%2$.0f\n%3$s", this.salePage.data.Title,
                    this.salePage.data.Price,
                    ShareFactory.buildRefUrl(AppUiUtils.SALE_PAGE_TYPE, this.salePage.data.Id));
            return content;
        }
		
	}
	public static final class CouponShareMessage extends ShareMessage {
        private PhpCouponItem couponItem;

        public CouponShareMessage(PhpCouponItem item) {
            this.couponItem = item;
		}

        @Override
        public final String getShareText() {
            // The two string literals join into one format string; the link pairs COUPON_TYPE with
            // the content id.
            String content = String.format("快來領取！"
                    + "我在【%1$sAPP】發現了這個優惠券►►%2$s %3$s",
                    this.couponItem.shop.title, this.couponItem.coupon.name,
                    ShareFactory.buildRefUrl(AppUiUtils.COUPON_TYPE,
                            this.couponItem.content.id));
            return content;
        }
		
	}
	public static final class ECouponShareMessage extends ShareMessage {
        private ECouponIncludeDetail ecouponDetail;

        public ECouponShareMessage(Object obj) {
            // The cast runs at construction, so a wrong type fails when the message is created
            // rather than when its text is built.
            this.ecouponDetail = (ECouponIncludeDetail) obj;
		}

        @Override
        public final String getShareText() {
            // The discount prints with no decimals, and the link comes from
            // AppConfig.getShopRefUrlWithId with type "ecoupon".
            String content = String.format("快下載%1$s的APP領取折價券%2$.0f元，領完就沒囉，下載連結▶▶ %3$s",
            		this.ecouponDetail.ECouponDetail_2.ShopName,
            		this.ecouponDetail.ECouponDetail_2.DiscountPrice,
            		AppConfig.getShopRefUrlWithId("ecoupon", this.ecouponDetail.ECouponDetail_2.Id));
            return content;
        }
    }
    public abstract String getShareText();
}
