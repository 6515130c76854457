/*
 * Builds one piece of share text with a referral link for the same content kinds as the e-mail
 * classes, for sharing as a plain message. Each subclass keeps its model from the constructor and
 * formats the text each time getShareText is called. Sale page text is shorter than the e-mail
 * body, and the official shop text uses an inline format string instead of a string resource.
 */
package app.ui;

import com.torlanix.data.model.ecoupon.ECouponIncludeDetail;
import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;
import com.torlanix.data.model.php.PhpCouponItem;
import com.torlanix.data.model.salepage.SalePage;

import java.util.Map;

public abstract class ShareLinkMessage {
    public static final class OfficialShopLinkMessage extends ShareLinkMessage {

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
                        String link = "http://"
                                + (shopLink == null ? "" : (String) shopLink)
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
                // Checked reflection exceptions and a ClassCastException from a non-String value
                // propagate unchanged through the generic rethrow.
                throw sneakyThrow(e);
            }
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
    public static final class InfomoduleLinkMessage extends ShareLinkMessage {
        private InfomoduleCommonDetailDataModel infoData;
        private InfomoduleDetailUtils formatter;
        private String extraText;

        public InfomoduleLinkMessage(Object obj) {
            // The argument must be a ShareFactory.ModelShareFactory.ShareArgs; its label becomes
            // the referral type and its model supplies shop name, title and id.
            ShareFactory.ModelShareFactory.ShareArgs shareArgs = (ShareFactory.ModelShareFactory.ShareArgs) obj;
            this.infoData = shareArgs.model;
            this.extraText = shareArgs.label;
            this.formatter = new InfomoduleDetailUtils();
        }

        @Override
        public final String getShareText() {
            String content = String.format("我在 %1$s APP看到這個！你快來看看►►%2$s %3$s",
                    InfomoduleDetailUtils.getShopName(this.infoData), InfomoduleDetailUtils.getTitle(this.infoData),
                    ShareFactory.buildRefUrl(this.extraText, InfomoduleDetailUtils.getId(this.infoData)));
            return content;
        }
    }
    public static final class SalePageLinkMessage extends ShareLinkMessage {
        private SalePage salePage;

        public SalePageLinkMessage(Object obj) {
            // Any object other than a SalePage throws ClassCastException when the message is
            // created.
            this.salePage = (SalePage) obj;
        }

        @Override
        public final String getShareText() {
            // Shows only the title and sale price, the price rounded half-up to a whole number, so
            // 99.5 prints as 100, with the link on the next line.
            String content = String.format("%1$s 特價$%2$.0f\n%3$s", this.salePage.data.Title,
                    this.salePage.data.Price,
                    ShareFactory.buildRefUrl(AppUiUtils.SALE_PAGE_TYPE, this.salePage.data.Id));
            return content;
        }
	}
	public static final class CouponLinkMessage extends ShareLinkMessage {
		private PhpCouponItem couponItem;
		
		public CouponLinkMessage(PhpCouponItem item) {
			this.couponItem = item;
		}

        @Override
        public final String getShareText() {
            // The link pairs COUPON_TYPE with the id from the coupon item's content.
            String content = String.format("快來領取！我在【%1$sAPP】發現了這個優惠券►►%2$s %3$s",
            		this.couponItem.shop.title,
            		this.couponItem.coupon.name,
            		ShareFactory.buildRefUrl(AppUiUtils.COUPON_TYPE, this.couponItem.content.id));
            return content;
        }
    }
	public static final class ECouponLinkMessage extends ShareLinkMessage {
		private ECouponIncludeDetail ecouponDetail;
		
		public ECouponLinkMessage(Object obj) {
			this.ecouponDetail = (ECouponIncludeDetail)obj;
		}

        @Override
        public final String getShareText() {
            // The discount prints with no decimals, and the link comes from
            // AppConfig.getShopRefUrlWithId with type "ecoupon".
            String content = String.format("快下載%1$s的APP領取折價券%2$.0f元，領完就沒囉，下載連結▶▶ %3$s",
            		this.ecouponDetail.ECouponDetail_2.ShopName, this.ecouponDetail.ECouponDetail_2.DiscountPrice,
            		AppConfig.getShopRefUrlWithId("ecoupon", this.ecouponDetail.ECouponDetail_2.Id));
            return content;
        }
    }

    public abstract String getShareText();
}
