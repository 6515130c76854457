/*
 * Builds the subject, body and app-chooser prompt of a share e-mail for one kind of content: the
 * official shop, an info-module entry, a sale page, a coupon or an e-coupon. Each subclass takes
 * its model in the constructor, mostly as an Object cast at once, and formats the strings on each
 * call from that model and the referral URL helpers in ShareFactory and AppConfig. Every subclass
 * returns the same fixed Chinese prompt for choosing an e-mail app.
 */
package app.ui;

import android.content.Context;

import com.torlanix.R;
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail;
import com.torlanix.data.model.infomodule.InfomoduleCommonDetailDataModel;
import com.torlanix.data.model.php.PhpCouponItem;
import com.torlanix.data.model.salepage.SalePage;

import java.util.Map;

public abstract class ShareEmailContent {
	public static final class OfficialShopEmailContent extends ShareEmailContent {

        @Override
        public final String getShareTitle() {
            Context context = TorlanixApplication.getInstance();
            return context.getString(R.string.share_mail_official_shop_title, "Sample Shop");
        }

        @Override
        public final String getShareBody() {
            try {
                // use the official shop URL when one is configured
                if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("OfficialShopUrl")) {
                    Object officialShopLink = ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null))
                            .get("OfficialShopUrl");
                    if (!(officialShopLink == null ? "" : (String) officialShopLink).isEmpty()) {
                        Context context = TorlanixApplication.getInstance();
                        String type = "Sample Shop";
                        Object shopLink = ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null))
                                .get("OfficialShopUrl");
                        String content = "http://" + (shopLink == null ? "" : (String) shopLink)
                                + ApiConfig.getRefPath();
                        String emailBody = context.getString(R.string.share_mail_official_shop_body,
                                type,
                                content);
                        return emailBody;
                    }
                }
                Context context = TorlanixApplication.getInstance();
                String type = "Sample Shop";
                String content = "http://appservice.shop.example" + ApiConfig.getRefPath();
                String emailBody = context.getString(R.string.share_mail_official_shop_body,
                        type,
                        content);
                return emailBody;
            } catch (Throwable e) {
                // Checked reflection exceptions and a ClassCastException from a non-String value
                // are rethrown unchanged, without a wrapper.
                throw sneakyThrow(e);
            }
        }

        @Override
        public final String getEmailAppPrompt() {
            return "選擇寄送e-mail的app";
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

	public static final class InfomoduleEmailContent extends ShareEmailContent {
		private InfomoduleCommonDetailDataModel infoData;
		private String extraText;
		private InfomoduleDetailUtils formatter;
		
		/**
		 * Expects ShareFactory.ModelShareFactory.ShareArgs. Any other type throws
		 * ClassCastException here rather than later when the text is built.
		 */
		public InfomoduleEmailContent(Object args) {
			ShareFactory.ModelShareFactory.ShareArgs shareArgs = (ShareFactory.ModelShareFactory.ShareArgs) args;
			this.infoData = shareArgs.model;
            this.extraText = shareArgs.label;
            this.formatter = new InfomoduleDetailUtils();
		}
		
        @Override
        public final String getShareTitle() {
            // The title resource is filled with the entry's title from InfomoduleDetailUtils.
            return TorlanixApplication.getInstance().getString(R.string.share_mail_infomodule_copywriting_title,
                    InfomoduleDetailUtils.getTitle(this.infoData));
        }

        @Override
        public final String getShareBody() {
            // The label from ShareArgs is the type part of the referral URL and the entry's id
            // completes it, so a wrong label gives a link of the wrong type.
            String content = String.format("我在 %1$s APP看到這個！你快來看看►►%2$s %3$s",
                    InfomoduleDetailUtils.getShopName(this.infoData), InfomoduleDetailUtils.getTitle(this.infoData),
                    ShareFactory.buildRefUrl(this.extraText, InfomoduleDetailUtils.getId(this.infoData)));
            return content;
        }

        @Override
        public final String getEmailAppPrompt() {
            return "選擇寄送e-mail的app";
        }
	}
	public static final class SalePageEmailContent extends ShareEmailContent {
		private SalePage salePage;
		
		/**
		 * Any object other than a SalePage throws ClassCastException here, before any text is
		 * built.
		 */
		public SalePageEmailContent(Object obj) {
			this.salePage = (SalePage) obj;
		}

        @Override
        public final String getShareTitle() {
            return TorlanixApplication.getInstance().getString(R.string.share_mail_sale_page_title,
                    this.salePage.data.Title);
        }

        @Override
        public final String getShareBody() {
            // %.0f prints a price with no decimals using half-up rounding, so a suggested price of
            // 199.5 shows as 200; both prices must be float, double or BigDecimal values or
            // Formatter throws IllegalFormatConversionException.
            String content = String.format("我在「%1$s」手機購物商城逛到了這個好東西，分享給你！\n\n"
                    + "%2$s\n原價$%3$.0f 特價$%4$.0f\n%5$s",
                    this.salePage.data.ShopName, this.salePage.data.Title,
                    this.salePage.data.SuggestPrice, this.salePage.data.Price,
                    ShareFactory.buildRefUrl(AppUiUtils.SALE_PAGE_TYPE, this.salePage.data.Id));
            return content;
        }

        @Override
        public final String getEmailAppPrompt() {
            return "選擇寄送e-mail的app";
        }
    }
	public static final class CouponEmailContent extends ShareEmailContent {
		private PhpCouponItem couponItem;
		
		public CouponEmailContent(PhpCouponItem item) {
			this.couponItem = item;
		}

        @Override
        public final String getShareTitle() {
            // The title is a fixed string and reads nothing from the coupon.
            return "快來領取！超級好康的優惠券";
        }

        @Override
        public final String getShareBody() {
            // The link pairs COUPON_TYPE with the id from the coupon item's content, not from its
            // coupon part.
            String content = String.format("我用【%1$sAPP】發現了這個優惠券，你也快點來領取►►%2$s %3$s",
                    this.couponItem.shop.title, this.couponItem.coupon.name,
                    ShareFactory.buildRefUrl(AppUiUtils.COUPON_TYPE, this.couponItem.content.id));
            return content;
        }

        @Override
        public final String getEmailAppPrompt() {
            return "選擇寄送e-mail的app";
        }
    }
	public static final class ECouponEmailContent extends ShareEmailContent {
		private ECouponIncludeDetail ecouponDetail;
		
		public ECouponEmailContent(Object obj) {
			this.ecouponDetail = (ECouponIncludeDetail)obj;
		}

        @Override
        public final String getShareTitle() {
            // Title and body open with the same sentence: the shop name and the discount, rounded
            // half-up to a whole number.
            String content = String.format("快下載%1$s的APP領取折價券%2$.0f元",
            		this.ecouponDetail.ECouponDetail_2.ShopName,
            		this.ecouponDetail.ECouponDetail_2.DiscountPrice);
            return content;
        }

        @Override
        public final String getShareBody() {
            // Unlike the other subclasses, the link comes from AppConfig.getShopRefUrlWithId with
            // the type "ecoupon" rather than from ShareFactory.buildRefUrl.
            String content = String.format("快下載%1$s的APP領取折價券%2$.0f元，領完就沒囉，下載連結▶▶ %3$s",
            		this.ecouponDetail.ECouponDetail_2.ShopName,
            		this.ecouponDetail.ECouponDetail_2.DiscountPrice,
            		AppConfig.getShopRefUrlWithId("ecoupon", this.ecouponDetail.ECouponDetail_2.Id));
            return content;
        }

        @Override
        public final String getEmailAppPrompt() {
            return "選擇寄送e-mail的app";
        }
    }
    public abstract String getShareTitle();
    public abstract String getShareBody();
    public abstract String getEmailAppPrompt();
}
