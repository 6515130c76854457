/*
 * Holds the app's current AppConfig in one shared static field and a shared Gson set up for
 * TorlanixDate values, and builds from them every https URL, URL template and regex the app needs.
 * Nearly every builder reads the static config each time it is called, so its result follows
 * whatever setConfig most recently installed; a string built earlier keeps the hosts and shop id
 * it was built with. Web page URLs add tracking parameters from getUtmParams, which picks mall or
 * shop values from config.shopId. The /ref/ pattern builders turn the shop id into path regexes.
 * createCouponRequest packs the shop id, a code and a guid into a request of type 3004.
 */
package app.ui;

import com.foxykeep.datadroid.util.NineYiLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torlanix.data.Builder;
import com.torlanix.data.model.gson.TorlanixDate;

/**
 * Static-only holder: nothing here needs an instance, and all state lives in the config field and
 * the gson field below.
 */
public final class ApiConfig {

    /**
     * Starts with a config made by new Builder(0).build(), so the builders below work before
     * setConfig runs. The field is public and mutable; assigning it directly skips the logging
     * update that setConfig performs.
     */
    public static AppConfig config = new Builder(0).build();

    /**
     * Replaces the shared config and then pushes its loggable flag to NineYiLog, so logging and
     * isDebugMode stay in step. The field is assigned first, so a null argument leaves config null
     * and then throws when loggable is read; every later builder call would also throw.
     */
    public static void setConfig(AppConfig config) {
        ApiConfig.config = config;
        NineYiLog.setIsLoggable(config.loggable);
    }

    /**
     * Returns the live shared instance held in the field, so changes made to it show up in every
     * builder.
     */
    public static AppConfig getConfig() {
        return config;
    }

    /**
     * 取得Gson
     */
    public static Gson gson = new GsonBuilder()
            .registerTypeAdapter(TorlanixDate.class, new TorlanixDateDeserializer())
            .registerTypeAdapter(TorlanixDate.class, new TorlanixDateSerializer())
            .serializeNulls()
            .create();

    /**
     * Uses websiteDomainName, while getMainUrl and the other web page builders use appDomainName.
     * Ends with a trailing slash.
     */
    public final static String getPrimaryUrl() {
        return "https://" + config.websiteDomainName + "/";
    }

    /**
     * Root of the app domain with a trailing slash, ready for a relative path to be appended.
     */
    public final static String getMainUrl() {
        return "https://" + config.appDomainName + "/";
    }

    /**
     * Same host as getMainUrl but with no trailing slash, so paths that begin with "/" can be
     * appended without a double slash, such as getAppPrivacyPath() or getRefPath().
     */
    public final static String getMainHost() {
        return "https://" + config.appDomainName;
    }

    /**
     * Base of the main API host. Many endpoint builders below use the same apiServerHostName host.
     */
    public final static String getWebApiUrl() {
        return "https://" + config.apiServerHostName + "/";
    }

    /**
     * Base of the api2 host, which the o2o coupon, article, video and album endpoints and a few
     * others also use.
     */
    public final static String getO2oUrl() {
        return "https://" + config.api2ServerHostName + "/";
    }

    /**
     * Base of the e-coupon host that the ECoupon WebApi builders further down use.
     */
    public final static String getEcouponUrl() {
        return "https://" + config.ecouponServerHostName + "/";
    }

    /**
     * Reads the same loggable flag that setConfig passes to NineYiLog, so debug mode and logging
     * are on or off together.
     */
    public final static boolean isDebugMode() {
        return config.loggable;
    }

    /**
     * Builds the query fragment with no leading "?" or "&". Callers must supply the separator. A
     * shopId of 0 selects the fixed mall parameters. Any other id is zero-padded to at least six
     * digits and used twice. Example: shopId 42 gives
     * "utm_source=ShopApp&utm_medium=s000042&utm_campaign=Android&act=s000042A". An id with more
     * than six digits is printed in full.
     */
    public final static String getUtmParams() {
        // Zero is the only value that counts as the mall. Every other shopId, including a negative
        // one, takes the shop branch.
        boolean isMall = config.shopId == 0;

        if (isMall) {
            return "utm_source=MallApp&utm_medium=Mall&utm_campaign=Android&act=MallAppA";
        } else {
            // The same shopId argument is passed twice, once for each %06d slot.
            return String.format("utm_source=ShopApp&utm_medium=s%06d&utm_campaign=Android&act=s%06dA", config.shopId, config.shopId);
        }
    }

    /**
     * Adds "/?" so the UTM fragment becomes the whole query string of the site root.
     */
    public final static String getMainUrlWithUtm() {
        return "https://" + config.appDomainName + "/?" + getUtmParams();
    }

    /**
     * The query opens with "?&", so an empty first parameter comes before shopId. Example with
     * shopId 42: ".../Question/CustomerServiceCenter?&shopId=42&utm_source=ShopApp&...".
     */
    public final static String getCustomerServiceUrl() {
        return "https://" + config.appDomainName + "/Question/CustomerServiceCenter?&" + "shopId=" + config.shopId + "&" + getUtmParams();
    }

    /**
     * Same layout as the customer service URL, but the shop id goes under the key "sId" and the
     * path carries a literal 0 segment.
     */
    public final static String getQuestionInsertUrl() {
        return "https://" + config.appDomainName + "/Question/QuestionInsert/0?&" + "sId=" + config.shopId + "&" + getUtmParams();
    }

    /**
     * Returns a format string, not a URL. The caller must fill the two %d slots (shop id, then t)
     * with String.format and then append something after the trailing "&", such as getUtmParams().
     */
    public final static String getShopIntroduceTemplate() {
        return "https://" + config.appDomainName + "/shop/introduce/%d?" + "t=%d" + "&";
    }

    /**
     * Fills the same template with shopId and t=1 and then appends the UTM fragment. Example with
     * shopId 42: ".../shop/introduce/42?t=1&utm_source=ShopApp&...". The template is written out
     * here again rather than taken from getShopIntroduceTemplate, so editing one does not change
     * the other.
     */
    public final static String getShopIntroduceUrl() {
        return String.format("https://" + config.appDomainName + "/shop/introduce/%d?" + "t=%d" + "&", config.shopId, 1) + getUtmParams();
    }

    /**
     * Order list page. It uses the same "?&shopId=...&utm" shape as the other account pages below.
     */
    public final static String getTradesOrderListUrl() {
        return "https://" + config.appDomainName + "/TradesOrder/TradesOrderList?&" + "shopId=" + config.shopId + "&" + getUtmParams();
    }

    /**
     * Same query shape as the order list, on the V2 VIPMember relay path.
     */
    public final static String getThirdPartyTradesOrderRelayUrl() {
    	return "https://" + config.appDomainName + "/V2/VIPMember/ThirdPartyTradesOrderRelay?&" + "shopId=" + config.shopId + "&" + getUtmParams();
    }

    /**
     * Address book page, with the same shopId-then-UTM query as its neighbours.
     */
    public final static String getLocationBooksUrl() {
        return "https://" + config.appDomainName + "/MyAccount/LocationBooks?&" + "shopId=" + config.shopId + "&" + getUtmParams();
    }

    /**
     * Invoice list page, built like the other MyAccount pages.
     */
    public final static String getInvoiceListUrl() {
        return "https://" + config.appDomainName + "/MyAccount/InvoiceList?&" + "shopId=" + config.shopId + "&" + getUtmParams();
    }

    /**
     * Login info page, with the same shopId and UTM query.
     */
    public final static String getLoginInfoUrl() {
        return "https://" + config.appDomainName + "/Login/LoginInfo?&" + "shopId=" + config.shopId + "&" + getUtmParams();
    }

    /**
     * Returns a template with three %s slots, filled in the order tid, sid, seq by a later
     * String.format. The shopId and UTM values are already concatenated in. The UTM text contains
     * no "%", so formatting leaves it unchanged.
     */
    public final static String getTradesOrderDetailUrl() {
        return "https://" + config.appDomainName + "/TradesOrder/tradesOrderDetail?" + "tid=%s&sid=%s&seq=%s&" + "&shopId=" + config.shopId + "&" + getUtmParams();
    }

    /**
     * Template with five %s slots in the order ts, tid, sid, seq, src. Unlike most web page URLs,
     * it carries no shopId parameter.
     */
    public final static String getInvoiceUrl() {
        return "https://" + config.appDomainName + "/Invoice/Invoice?" + "ts=%s&tid=%s&sid=%s&seq=%s&src=%s&" + getUtmParams();
    }

    /**
     * Plain page URL with no query and no UTM parameters.
     */
    public final static String getEcouponHowToUseUrl() {
        return "https://" + config.appDomainName + "/ecoupon/howtouse";
    }

    /**
     * Same as getEcouponHowToUseUrl but on the howtousenew path; also has no UTM parameters.
     */
    public final static String getEcouponHowToUseNewUrl() {
        return "https://" + config.appDomainName + "/ecoupon/howtousenew";
    }

    /**
     * Static privacy page with the UTM fragment as its only query.
     */
    public final static String getPrivacyUrl() {
        return "https://" + config.appDomainName + "/privacy.html?" + getUtmParams();
    }

    /**
     * Returns only a path with its query and no host; callers prefix a host such as getMainHost().
     */
    public final static String getAppPrivacyPath() {
        return "/MyAccount/AppPrivacy?" + getUtmParams();
    }

    /**
     * Path prefix only, for example "/ref/42" for shopId 42. The pattern builders below build the
     * same prefix on their own.
     */
    public final static String getRefPath() {
        return "/ref/" + config.shopId;
    }

    /**
     * The alternation "(/v2/official|)" allows either the "/v2/official" prefix or nothing. The
     * digits are the page id and "/{0,1}" makes a trailing slash optional. With shopId 42 it
     * matches "/ref/42/salepage/123" and "/v2/official/ref/42/salepage/123/". There is no ^ or $
     * anchor, so whether extra text is allowed depends on whether the caller uses matches() or
     * find().
     */
    public final static String getSalePageRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/salepage/\\d+/{0,1}";
    }

    /**
     * Unlike most ref patterns, this one has no "(/v2/official|)" group, so only paths that start
     * directly with /ref/<shopId> match.
     */
    public final static String getMallSalePageCategoryRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return prefix + "/mallsalepagecategory/\\d+/{0,1}";
    }

    /**
     * Category id in digits, with the optional /v2/official prefix and trailing slash.
     */
    public final static String getShopSalePageCategoryRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/shopsalepagecategory/\\d+/{0,1}";
    }

    /**
     * List page with no id segment: only an optional trailing slash follows "locationlist".
     */
    public final static String getLocationListRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/locationlist/{0,1}";
    }

    /**
     * Single coupon page: a digit id is required after "/coupon/", so "/ref/42/coupon/" alone does
     * not match.
     */
    public final static String getCouponRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/coupon/\\d+/{0,1}";
    }

    /**
     * Coupon list with no id, optional prefix and trailing slash.
     */
    public final static String getCouponListRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/couponlist/{0,1}";
    }

    /**
     * Article detail pattern: a digit id is required.
     */
    public final static String getArticleRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/article/\\d+/{0,1}";
    }

    /**
     * Video detail pattern: a digit id is required.
     */
    public final static String getVideoRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/video/\\d+/{0,1}";
    }

    /**
     * Album detail pattern: a digit id is required.
     */
    public final static String getAlbumRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/album/\\d+/{0,1}";
    }

    /**
     * E-coupon detail pattern. Note that "ecoupon/" also begins "ecouponlist"; because the id must
     * be digits, a list path does not match this pattern.
     */
    public final static String getEcouponRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/ecoupon/\\d+/{0,1}";
    }

    /**
     * E-coupon list with no id segment.
     */
    public final static String getEcouponListRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/ecouponlist/{0,1}";
    }

    /**
     * No /v2/official group here either, so only the bare /ref/<shopId>/myecoupon form matches.
     */
    public final static String getMyEcouponRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return prefix + "/myecoupon/{0,1}";
    }

    /**
     * Weekly hot sale list with no id segment.
     */
    public final static String getHotSaleWeeklyRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/hotsaleweekly/{0,1}";
    }

    /**
     * Daily hot sale pattern without the /v2/official group, unlike the weekly one.
     */
    public final static String getHotSaleDailyRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return prefix + "/hotsaledaily/{0,1}";
    }

    /**
     * Article list with no id segment.
     */
    public final static String getArticleListRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/articlelist/{0,1}";
    }

    /**
     * Video list with no id segment.
     */
    public final static String getVideoListRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/videolist/{0,1}";
    }

    /**
     * Album list with no id segment.
     */
    public final static String getAlbumListRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/albumlist/{0,1}";
    }

    /**
     * Promotion detail: a digit id is required.
     */
    public final static String getPromotionRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/promotion/\\d+/{0,1}";
    }

    /**
     * Activity detail: a digit id is required.
     */
    public final static String getActivityRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/activity/\\d+/{0,1}";
    }

    /**
     * Order list ref pattern with no id segment.
     */
    public final static String getTradesOrderListRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/tradesorderlist/{0,1}";
    }

    /**
     * Question list ref pattern with no id segment.
     */
    public final static String getQuestionListRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/questionlist/{0,1}";
    }

    /**
     * Returns exactly the same string as getLocationListRefPattern.
     */
    public final static String getLocationListAltRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/locationlist/{0,1}";
    }

    /**
     * Returns exactly the same string as getHotSaleWeeklyRefPattern.
     */
    public final static String getHotSaleWeeklyAltRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/hotsaleweekly/{0,1}";
    }

    /**
     * Returns exactly the same string as getArticleListRefPattern.
     */
    public final static String getArticleListAltRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/articlelist/{0,1}";
    }

    /**
     * Returns exactly the same string as getVideoListRefPattern.
     */
    public final static String getVideoListAltRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/videolist/{0,1}";
    }

    /**
     * Returns exactly the same string as getAlbumListRefPattern.
     */
    public final static String getAlbumListAltRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/albumlist/{0,1}";
    }

    /**
     * Reward point detail: a digit id is required after "locationrewardpoint/".
     */
    public final static String getLocationRewardPointRefPattern() {
        String prefix = "/ref/" + config.shopId;
        return "(/v2/official|)" + prefix + "/locationrewardpoint/\\d+/{0,1}";
    }

    // ********** HtmlWebapi **********

    public final static String getShopCategoryListUrl() {
        // This section mixes hosts. Catalogue reads such as this one use cdnServerHostName, while
        // member and cart calls use apiServerHostName. Moving an endpoint means changing the host
        // field as well as the path.
        return "https://" + config.cdnServerHostName + "/webapi/shop/GetShopCategoryList/";
    }

    public final static String getAllCategoryListUrl() {
        return "https://" + config.cdnServerHostName + "/webapi/Category/GetAllList";
    }

    /**
     * Layout data comes from the cdn host, like the mall and shop home variants below.
     */
    public final static String getLayoutTemplateDataUrl() {
        return "https://" + config.cdnServerHostName + "/webapi/LayoutTemplateData/GetLayoutTemplateData";
    }

    public final static String getMallHomeLayoutTemplateDataUrl() {
        return "https://" + config.cdnServerHostName + "/webapi/LayoutTemplateData/GetMallHomeAllLayoutTemplateData";
    }

    public final static String getShopHomeLayoutTemplateDataUrl() {
        return "https://" + config.cdnServerHostName + "/webapi/LayoutTemplateData/GetShopHomeAllLoayoutTemplateData";
    }

    /**
     * Official info module, served from the API host rather than the cdn host.
     */
    public final static String getOfficialInfoModuleUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/Official/GetInfoModuleForAPP";
    }

    public final static String getOfficialRecommendSalePageListUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/SalePage/GetOfficialRecommendSalePageList";
    }

    /**
     * Ends with "/", like several sale page builders, so whatever the caller appends becomes a new
     * path segment.
     */
    public final static String getSalePageListByShopCategoryUrl() {
        return "https://" + config.cdnServerHostName + "/webapi/SalePage/GetSalePageListByShopCategory/";
    }

    public final static String getSalePageByCategoryUrl() {
        return "https://" + config.cdnServerHostName + "/webapi/SalePage/GetSalePageByCategory/";
    }

    public final static String getShopListByKeywordUrl() {
        return "https://" + config.apiServerHostName + "/webapi/Shop/GetShopListByKeyword";
    }

    public final static String getShopSalePageBySearchUrl() {
        return "https://" + config.apiServerHostName + "/webapi/Search/GetShopSalePageBySearch";
    }

    public final static String getShopSalePageTermListUrl() {
        return "https://" + config.apiServerHostName + "/webapi/Search/GetShopSalePageTermListByKeyword";
    }

    public final static String getSalePageUrl() {
        return "https://" + config.cdnServerHostName + "/webapi/salepage/GetSalePage/";
    }

    /**
     * Real-time sale page data comes from the API host, while the base sale page data in
     * getSalePageUrl comes from the cdn host.
     */
    public final static String getSalePageRealTimeDataUrl() {
        return "https://" + config.apiServerHostName + "/webapi/SalePage/GetSalePageRealTimeData/";
    }

    public final static String getSalePageStatusUrl() {
        return "https://" + config.apiServerHostName + "/webapi/SalePageStatus/GetSalePageStatus/";
    }

    public final static String getSalePageMoreInfoUrl() {
        return "https://" + config.cdnServerHostName + "/webapi/SalePage/GetSalePageMoreInfo/";
    }

    public final static String getSalePagePriceUrl() {
        return "https://" + config.apiServerHostName + "/webapi/SalePage/GetSalePagePrice/";
    }

    /**
     * Stock quantities, from the API host, on the GetSellingQtyListNew path.
     */
    public final static String getSellingQtyListUrl() {
        return "https://" + config.apiServerHostName + "/webapi/ProductStock/GetSellingQtyListNew/";
    }

    public final static String getPrevAndNextSalePageIdUrl() {
        return "https://" + config.apiServerHostName + "/webapi/SalePage/GetPrevAndNextFewSalePageId/";
    }

    public final static String getShopPrevAndNextSalePageIdUrl() {
        return "https://" + config.apiServerHostName + "/webapi/SalePage/GetShopPrevAndNextFewSalePageId/";
    }

    public final static String getSalePageDataByIdsUrl() {
        return "https://" + config.apiServerHostName + "/webapi/SalePage/GetSalepageDataByIds/";
    }

    /**
     * Hot list by shop category, served from the cdn host.
     */
    public final static String getSalePageHotListUrl() {
        return "https://" + config.cdnServerHostName + "/webapi/salePage/GetSalePageHotListByShopCategoryId/";
    }

    public final static String getCheckAppEnableUrl() {
        return "https://" + config.apiServerHostName + "/webapi/Shop/CheckAppIsEnable/";
    }

    public final static String getShopIntroductionUrl() {
        return "https://" + config.cdnServerHostName + "/webapi/Shop/GetShopintroduction/";
    }

    /**
     * No trailing slash here, unlike the neighbouring Shop and APPNotification paths.
     */
    public final static String getMergeMemberFavoritesUrl() {
        return "https://" + config.apiServerHostName + "/webapi/Auth/MergeMemberFavorites";
    }

    public final static String getAppNotificationRegisterUrl() {
        return "https://" + config.apiServerHostName + "/webapi/APPNotification/APPRegister/";
    }

    public final static String getSetAppPushProfileUrl() {
        return "https://" + config.apiServerHostName + "/webapi/APPNotification/SetAPPPushProfileDataV2/";
    }

    public final static String getAppPushProfileUrl() {
        return "https://" + config.apiServerHostName + "/webapi/APPNotification/GetAllAppPhshProfileDataV2/";
    }

    public final static String getUpdateTokenUrl() {
        return "https://" + config.apiServerHostName + "/webapi/APPNotification/UpdateToken/";
    }

    /**
     * Notification center paths are lower case in both segments and end with "/".
     */
    public final static String getNotificationListUrl() {
        return "https://" + config.apiServerHostName + "/webapi/notificationcenter/getfrontendList/";
    }

    public final static String getNotificationCountUrl() {
        return "https://" + config.apiServerHostName + "/webapi/notificationcenter/getfrontendCount/";
    }

    /**
     * The four TraceSalePageList builders share one base path and differ only in the action
     * segment: InsertItem, GetCount, GetDataList, DeleteItem.
     */
    public final static String getTraceSalePageInsertUrl() {
        return "https://" + config.apiServerHostName + "/webapi/TraceSalePageList/InsertItem/";
    }

    public final static String getTraceSalePageCountUrl() {
        return "https://" + config.apiServerHostName + "/webapi/TraceSalePageList/GetCount/";
    }

    public final static String getTraceSalePageDataListUrl() {
        return "https://" + config.apiServerHostName + "/webapi/TraceSalePageList/GetDataList/";
    }

    public final static String getTraceSalePageDeleteUrl() {
        return "https://" + config.apiServerHostName + "/webapi/TraceSalePageList/DeleteItem/";
    }

    /**
     * The TraceShopList builders mirror the sale page trace set with the same four action
     * segments.
     */
    public final static String getTraceShopInsertUrl() {
        return "https://" + config.apiServerHostName + "/webapi/TraceShopList/InsertItem/";
    }

    public final static String getTraceShopCountUrl() {
        return "https://" + config.apiServerHostName + "/webapi/TraceShopList/GetCount/";
    }

    public final static String getTraceShopDataListUrl() {
        return "https://" + config.apiServerHostName + "/webapi/TraceShopList/GetDataList/";
    }

    public final static String getTraceShopDeleteUrl() {
        return "https://" + config.apiServerHostName + "/webapi/TraceShopList/DeleteItem/";
    }

    public final static String getLocationMemberInfoUrl() {
        return "https://" + config.apiServerHostName + "/webapi/Location/GetMemberInfo";
    }

    public final static String getAddLocationMemberRequestUrl() {
        return "https://" + config.apiServerHostName + "/webapi/Location/AddLocationMemberRequest";
    }

    /**
     * The cart builders mix versions: insert, count and remove use ShoppingCartV2, while get,
     * preview, quantity update and calculate use ShoppingCartV3.
     */
    public final static String getShoppingCartInsertUrl() {
        return "https://" + config.apiServerHostName + "/webapi/ShoppingCartV2/InsertItem/";
    }

    public final static String getShoppingCartCountUrl() {
        return "https://" + config.apiServerHostName + "/webapi/ShoppingCartV2/GetCount";
    }

    public final static String getShoppingCartUrl() {
        return "https://" + config.apiServerHostName + "/webapi/ShoppingCartV3/GetShoppingCart";
    }

    public final static String getShoppingCartPreviewUrl() {
        return "https://" + config.apiServerHostName + "/webapi/ShoppingCartV3/GetShoppingCartPreview";
    }

    public final static String getUpdateShoppingCartQtyUrl() {
        return "https://" + config.apiServerHostName + "/webapi/ShoppingCartV3/UpdateShoppingCartQty";
    }

    public final static String getCalculateShoppingCartUrl() {
        return "https://" + config.apiServerHostName + "/webapi/ShoppingCartV3/Calculate";
    }

    public final static String getShoppingCartRemoveUrl() {
        return "https://" + config.apiServerHostName + "/webapi/ShoppingCartV2/RemoveItem/";
    }

    /**
     * Pay process request endpoint on the PayV2 path.
     */
    public final static String getRequestPayProcessUrl() {
        return "https://" + config.apiServerHostName + "/webapi/PayV2/RequestPayProcessUrl";
    }

    public final static String getAppPromoteDataUrl() {
        return "https://" + config.apiServerHostName + "/webapi/Shop/GetAppPromoteData/";
    }

    public final static String getPromotionListUrl() {
        return "https://" + config.apiServerHostName + "/webapi/Promotion/GetAll";
    }

    public final static String getPromotionDetailUrl() {
        return "https://" + config.apiServerHostName + "/webapi/Promotion/GetDetail";
    }

    public final static String getIsGiftSalePageUrl() {
        return "https://" + config.apiServerHostName + "/webapi/SalePage/GetIsGiftSalePage/";
    }

    public final static String getCheckWebApiStatusUrl() {
        return "https://" + config.apiServerHostName + "/webapi/APPNotification/checkwebapistatus";
    }

    public final static String getMobileAppSettingsUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/APPNotification/GetMobileAppSettings";
    }

    /**
     * The list is fetched from the API host, while getLbsLogUrl just below sends logs to the api2
     * host under /o2o/api.
     */
    public final static String getLbsListUrl() {
        return "https://" + config.apiServerHostName + "/webapi/Lbs/GetLbsList";
    }

    public final static String getLbsLogUrl() {
        return "https://" + config.api2ServerHostName + "/o2o/api/lbs/log";
    }

    // ********** Api2ServerHostName **********

    /**
     * 電子票券列表
     */
    public final static String getCouponListO2oUrl() {
        // O2O coupon endpoints all use api2ServerHostName under /o2o/api and end with "/", except
        // malllist below.
        return "https://" + config.api2ServerHostName + "/o2o/api/coupon/list/";
    }

    /**
     * 購物頁面電子票券列表
     */
    public final static String getMallCouponListUrl() {
        // No trailing slash, unlike the other coupon list paths in this group.
        return "https://" + config.api2ServerHostName + "/o2o/api/coupon/malllist";
    }

    /**
     * 取得我的電子票券
     */
    public final static String getMyCouponUrl() {
        return "https://" + config.api2ServerHostName + "/o2o/api/coupon/my/";
    }

    /**
     * 取得電子票券詳細資訊
     */
    public final static String getCouponDetailUrl() {
        return "https://" + config.api2ServerHostName + "/o2o/api/coupon/detail/";
    }

    /**
     * 領用電子票券
     */
    public final static String getTakeCouponUrl() {
        // The only coupon action in this group with a v2 segment in its path.
        return "https://" + config.api2ServerHostName + "/o2o/api/v2/coupon/take/";
    }

    /**
     * 使用電子票券
     */
    public final static String getUseCouponUrl() {
        return "https://" + config.api2ServerHostName + "/o2o/api/coupon/use/";
    }

    /**
     * 電子票券序號
     */
    public final static String getCouponSerialNumberUrl() {
        return "https://" + config.api2ServerHostName + "/o2o/api/coupon/serialnumber/";
    }

    /**
     * 文章列表
     */
    public final static String getArticleListO2oUrl() {
        // Article list on the o2o API, separate from the InfoModuleV2 article list on the main API
        // host.
        return "https://" + config.api2ServerHostName + "/o2o/api/article/list/";
    }

    /**
     * 影片列表
     */
    public final static String getVideoListO2oUrl() {
        return "https://" + config.api2ServerHostName + "/o2o/api/video/list/";
    }

    /**
     * 相簿列表
     */
    public final static String getAlbumListO2oUrl() {
        return "https://" + config.api2ServerHostName + "/o2o/api/album/list/";
    }

    // ********** InfoModule **********

    /**
     * 取得資訊主頁文章清單
     */
    public final static String getEditorPickListUrl() {
        // InfoModule endpoints are on the main API host. The V2 list and detail pairs follow.
        return "https://" + config.apiServerHostName + "/webapi/InfoModule/GetEditorPickList";
    }

    /**
     * 取得 相簿列表 v2
     */
    public final static String getAlbumListV2Url() {
        // The V2 album list, paired with getAlbumDetailUrl below.
        return "https://" + config.apiServerHostName + "/webapi/InfoModuleV2/GetAlbumList";
    }

    /**
     * 取得 相簿內容 v2
     */
    public final static String getAlbumDetailUrl() {
        return "https://" + config.apiServerHostName + "/webapi/InfoModuleV2/GetAlbumDetail";
    }

    /**
     * 取得 文章清單 v2
     */
    public final static String getArticleListV2Url() {
        return "https://" + config.apiServerHostName + "/webapi/InfoModuleV2/GetArticleList";
    }

    /**
     * 取得 文章內容 v2
     */
    public final static String getArticleDetailUrl() {
        return "https://" + config.apiServerHostName + "/webapi/InfoModuleV2/GetArticleDetail";
    }

    /**
     * 取得影片清單 v2
     */
    public final static String getVideoListV2Url() {
        return "https://" + config.apiServerHostName + "/webapi/InfoModuleV2/GetVideoList";
    }

    /**
     * 取得影片內容 v2
     */
    public final static String getVideoDetailUrl() {
        return "https://" + config.apiServerHostName + "/webapi/InfoModuleV2/GetVideoDetail";
    }

    /**
     * 取得服務資訊
     */
    public final static String getServiceInfoUrl() {
        // Uses the api2 host with a /webapi path and ends with "/?", so the caller appends query
        // parameters directly.
        return "https://" + config.api2ServerHostName + "/webapi/Shop/GetServiceInfoData/?";
    }

    /**
     * 寫入推薦碼
     */
    public final static String getInsertRefereeUrl() {
        // Same target as the referee insert comment on getInsertAppRefereeUrl, but on the
        // AppReferee/InsertItem path.
        return "https://" + config.apiServerHostName + "/webapi/AppReferee/InsertItem/";
    }

    public final static String getMemberECouponListUrl() {
        // E-coupon builders use ecouponServerHostName and end with "/?", ready for a query string
        // to be appended.
        return "https://" + config.ecouponServerHostName + "/WebApi/ECoupon/GetMemberECouponList/?";
    }

    public final static String getECouponDetailUrl() {
        return "https://" + config.ecouponServerHostName + "/WebApi/ECoupon/GetECouponDetail/?";
    }

    public final static String getSetMemberECouponByIdUrl() {
        return "https://" + config.ecouponServerHostName + "/WebApi/ECoupon/SetMemberECouponByECouponId/?";
    }

    public final static String getSetMemberFirstDownloadECouponUrl() {
        return "https://" + config.ecouponServerHostName + "/WebApi/ECoupon/SetMemberFirstDownloadECouponByECouponId/?";
    }

    public final static String getSetMemberECouponByCodeUrl() {
        return "https://" + config.ecouponServerHostName + "/WebApi/ECoupon/SetMemberECouponByCode/?";
    }

    /**
     * Written with the "Webapi" casing, as are the next two builders.
     */
    public final static String getECouponListWithoutCodeUrl() {
        return "https://" + config.ecouponServerHostName + "/Webapi/ECoupon/GetECouponListWithoutCode/?";
    }

    public final static String getMemberECouponStatusListUrl() {
        return "https://" + config.ecouponServerHostName + "/Webapi/ECoupon/GetMemberECouponStatusList/?";
    }

    public final static String getSetMemberReceiveCouponGiftUrl() {
        return "https://" + config.ecouponServerHostName + "/Webapi/ECoupon/SetMemberReceiveCouponGift/?";
    }

    public final static String getMemberECouponListByUsingDateTimeUrl() {
        return "https://" + config.ecouponServerHostName + "/WebApi/ECoupon/GetMemberECouponListByUsingDateTime/?";
    }

    public final static String getMixMemberECouponUrl() {
        // The path contains the MixMemberECoupon segment twice before the "/?".
        return "https://" + config.ecouponServerHostName + "/WebApi/ECoupon/MixMemberECoupon/MixMemberECoupon/?";
    }

    /**
     * Announcements come from the cdn host, not the API host.
     */
    public final static String getAppAnnouncementListUrl() {
        return "https://" + config.cdnServerHostName + "/webapi/AppAnnouncement/GetAppAnnouncementList";
    }

    /**
     * 取得熱銷排行榜
     */
    public final static String getHotSaleRankingListUrl() {
        // Ends with "?" so the caller can append the query parameters directly.
        return "https://" + config.apiServerHostName + "/webapi/HotSaleRanking/GetHotSaleRankingList?";
    }

    /**
     * 檢查是否已經綁定SmartWiFi
     */
    public final static String getSmartWiFiCheckBindingUrl() {
        return "https://" + config.apiServerHostName + "/webapi/SmartWiFi/CheckBinding";
    }

    /**
     * 取得VIP資訊
     */
    public final static String getVipInfoUrl() {
        return "https://" + config.apiServerHostName + "/webapi/VipMember/GetVipInfo";
    }

    /**
     * 是否已使用Vip開卡禮
     */
    public final static String getIsUsingActivationGiftUrl() {
        // Served from the api2 o2o coupon path, unlike the surrounding VipMember calls on the main
        // API host.
        return "https://" + config.api2ServerHostName + "/o2o/api/coupon/IsUsingActivationGift/";
    }

    /**
     * 成為Vip會員資訊
     */
    public final static String getVipMemberItemUrl() {
        return "https://" + config.apiServerHostName + "/webapi/VipMember/GetVIPMemberItem";
    }

    /**
     * 新增或更新VIP會員
     */
    public final static String getInsertOrUpdateVipMemberUrl() {
        return "https://" + config.apiServerHostName + "/webapi/VIPMember/InsertOrUpdateVIPMember";
    }

    /**
     * 綁定會員卡
     */
    public final static String getBindingShopLocationVipMemberUrl() {
        return "https://" + config.apiServerHostName + "/webapi/VipMember/BindingShopLocationVIPMember";
    }

    /**
     * 註冊會員卡
     */
    public final static String getRegisterVipMemberUrl() {
        return "https://" + config.apiServerHostName + "/webapi/VipMember/RegisterVIPMember";
    }

    /**
     * 取得商家VIP會員會籍資訊
     */
    public final static String getVipShopInfoUrl() {
        return "https://" + config.apiServerHostName + "/webapi/VipMember/GetVipShopInfo";
    }
    
    /**
     * 取得第三方訂單設定
     */
    public final static String getThirdPartyTradesOrderConfigUrl() {
        // Path segment spelled "webAPI"; the host is the main API host.
        return "https://" + config.apiServerHostName + "/webAPI/VIPMember/GetThirdPartyTradesOrderConfiguration";
    }

    /**
     * 取得VIP開卡優惠資訊
     */
    public final static String getOpenCardPresentStatusUrl() {
        return "https://" + config.apiServerHostName + "/webapi/VipMember/GetOpenCardPresentStatus";
    }

    /**
     * 取得VIP生日禮資訊
     */
    public final static String getBirthdayPresentStatusUrl() {
        return "https://" + config.apiServerHostName + "/webapi/VipMember/GetBirthdayPresentStatus";
    }

    /**
     * 非會員取得可否使用開卡禮
     */
    public final static String getNonVipOpenCardPresentStatusUrl() {
        return "https://" + config.apiServerHostName + "/webapi/VipMember/GetNonVIPOpenCardPresentStatus";
    }

    /**
     * 取得會員推薦碼
     */
    public final static String getAppRefereeProfileUrl() {
        // The three AppReferee read endpoints end with "/", while their VIP neighbours do not.
        return "https://" + config.apiServerHostName + "/webapi/AppReferee/GetAppRefereeProfile/";
    }

    /**
     * 取得會員可用據點清單
     */
    public final static String getRefereeLocationListUrl() {
        return "https://" + config.apiServerHostName + "/webapi/AppReferee/GetLocationList/";
    }

    /**
     * 取得會員可用員工清單
     */
    public final static String getRefereeLocationEmployeeListUrl() {
        return "https://" + config.apiServerHostName + "/webapi/AppReferee/GetLocationEmployeeList/";
    }

    /**
     * 寫入推薦碼
     */
    public final static String getInsertAppRefereeUrl() {
        // Separate from getInsertRefereeUrl: this one targets InsertAppReferee rather than
        // InsertItem.
        return "https://" + config.apiServerHostName + "/webapi/AppReferee/InsertAppReferee/";
    }


    // ********** MembershipAuth **********

    /**
     * 取得會員註冊狀態
     */
    public final static String getTorlaNixRegisterStatusUrl() {
        // The AuthV3 member flow endpoints that follow all sit under /WebAPI/AuthV3 on the main
        // API host.
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/GetNineYiMemberRegisterStatus";
    }

    /**
     * 建立會員註冊請求
     */
    public final static String getCreateTorlaNixRegisterRequestUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/CreateNineYiMemberRegisterRequest";
    }

    /**
     * 取得電話驗證狀態
     */
    public final static String getPhoneDialVerifyStatusUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/GetPhoneDialVerifyStatus";
    }

    /**
     * 比對註冊驗證碼(SMS)
     */
    public final static String getConfirmTorlaNixVerifyCodeUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/ConfirmNineYiMemberVerifyCode";
    }

    /**
     * 電話撥號驗證註冊
     */
    public final static String getConfirmTorlaNixPhoneDialVerifyUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/ConfirmNineYiMemberPhoneDialVerify";
    }

    /**
     * 永久性加入會員
     */
    public final static String getFinishTorlaNixRegisterUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/FinishNineYiMemberRegister";
    }

    /**
     * 會員登入
     */
    public final static String getLoginTorlaNixMemberUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/LoginNineYiMember";
    }

    /**
     * 取得Facebook會員註冊狀態
     */
    public final static String getFacebookRegisterStatusUrl() {
        // Facebook variants of the register status, request, confirm and login steps, on the same
        // AuthV3 base.
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/GetFacebookMemberRegisterStatus";
    }

    /**
     * 建立Facebook會員註冊請求
     */
    public final static String getCreateFacebookRegisterRequestUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/CreateFacebookMemberRegisterRequest";
    }

    /**
     * 重新取得驗證碼
     */
    public final static String getResendVerifyCodeUrl() {
        // Shared resend step, with no member type in its path.
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/ResendVerifyCode";
    }

    /**
     * 比對註冊驗證碼(SMS)
     */
    public final static String getConfirmFacebookVerifyCodeUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/ConfirmFacebookMemberVerifyCode";
    }

    /**
     * 電話撥號驗證註冊
     */
    public final static String getConfirmFacebookPhoneDialVerifyUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/ConfirmFacebookMemberPhoneDialVerify";
    }

    /**
     * Facebook會員登入
     */
    public final static String getLoginFacebookMemberUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/LoginFacebookMember";
    }

    /**
     * 會員重設密碼請求
     */
    public final static String getCreateTorlaNixResetPasswordRequestUrl() {
        // Password reset runs in two calls: first the request, then the finish endpoint that
        // follows.
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/CreateNineYiMemberResetPasswordRequest";
    }

    /**
     * 會員重設密碼
     */
    public final static String getFinishTorlaNixResetPasswordUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/FinishNineYiMemberResetPassword";
    }

    /**
     * 更改會員密碼
     */
    public final static String getChangeTorlaNixPasswordUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/ChangeNineYiMemberPassword";
    }

    /**
     * 取得活動列表
     */
    public final static String getActivityListUrl() {
        return "https://" + config.apiServerHostName + "/webapi/Activity/GetActivityList";
    }

    /**
     * 取得活動內容
     */
    public final static String getActivityDetailUrl() {
        return "https://" + config.apiServerHostName + "/webapi/Activity/GetActivityDetail";
    }

    /**
     * 試用版到期
     */
    public final static String getShopExpireUrl() {
        // Ends with "?shopId=", so the caller appends the id value itself. With shopId 42 the
        // result is "...GetShopExpire?shopId=42". Appending nothing leaves the parameter empty.
        return "https://" + config.apiServerHostName + "/webapi/FreeTrial/GetShopExpire?shopId=";
    }

    /**
     * 取得據點列表(v2)
     */
    public final static String getLocationListV2Url() {
        // LocationV2 endpoints for lists, city and area lookups and details share this base path.
        return "https://" + config.apiServerHostName + "/webapi/LocationV2/GetLocationList";
    }

    /**
     * 取得紅利點數列表
     */
    public final static String getRewardPointListUrl() {
        // Reward point list, detail and member endpoints share the LocationRewardPoint base.
        return "https://" + config.apiServerHostName + "/webapi/LocationRewardPoint/GetRewardPointList";
    }

    /**
     * 取得紅利點數內容
     */
    public final static String getRewardPointDetailUrl() {
        return "https://" + config.apiServerHostName + "/webapi/LocationRewardPoint/GetRewardPointDetail";
    }

    /**
     * 取得會員紅利點數資訊
     */
    public final static String getMemberRewardPointUrl() {
        return "https://" + config.apiServerHostName + "/webapi/LocationRewardPoint/GetMemberRewardPoint";
    }

    /**
     * 更新APP AdTrackingID
     */
    public final static String getUpdateAppAdTrackingIdUrl() {
        // Ad tracking id update on the APPNotification path.
        return "https://" + config.apiServerHostName + "/webapi/APPNotification/UpdateAppAdTrackingId";
    }

    /**
     * 取得縣市區域
     */
    public final static String getCityAreaListUrl() {
        return "https://" + config.apiServerHostName + "/webapi/LocationV2/GetCityAreaList";
    }

    /**
     * 依縣市取得據點列表
     */
    public final static String getLocationListByCityUrl() {
        return "https://" + config.apiServerHostName + "/webapi/LocationV2/GetLocationListByCity";
    }

    /**
     * 依區域取得據點列表
     */
    public final static String getLocationListByAreaUrl() {
        return "https://" + config.apiServerHostName + "/webapi/LocationV2/GetLocationListByArea";
    }

    /**
     * 海外地點
     */
    public final static String getOverseaLocationListUrl() {
        return "https://" + config.apiServerHostName + "/webapi/LocationV2/GetOverseaLocationList";
    }

    /**
     * 取得據點詳細
     */
    public final static String getLocationDetailUrl() {
        return "https://" + config.apiServerHostName + "/webapi/LocationV2/GetLocationDetail";
    }

    /**
     * 取得官網商家首頁樣板
     */
    public final static String getOfficialShopThemeUrl() {
        // Theme endpoint for the official shop home template.
        return "https://" + config.apiServerHostName + "/webapi/Theme/GetOfficialShopTheme";
    }

    // ********** MembershipAuthV3 **********

    /**
     * 取得會員註冊狀態
     */
    public final static String getThirdpartyRegisterStatusUrl() {
        // Lower-case "/webapi" here, while the rest of the third-party AuthV3 group uses
        // "/WebAPI".
        return "https://" + config.apiServerHostName + "/webapi/AuthV3/GetThirdpartyMemberRegisterStatus";
    }

    /**
     * 建立第三方登入會員註冊請求
     */
    public final static String getCreateThirdpartyRegisterRequestUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/CreateThirdpartyMemberRegisterRequest";
    }

    /**
     * 比對註冊驗證碼(SMS)
     */
    public final static String getConfirmThirdpartyVerifyCodeUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/ConfirmThirdpartyMemberVerifyCode";
    }

    /**
     * 電話撥號驗證註冊
     */
    public final static String getConfirmThirdpartyPhoneDialVerifyUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/ConfirmThirdpartyMemberPhoneDialVerify";
    }

    /**
     * 取得商家第三方登入資訊
     */
    public final static String getShopThirdpartyAuthInfoUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/GetShopThirdpartyAuthInfo";
    }

    /**
     * 取得會員註冊狀態with Token
     */
    public final static String getThirdpartyRegisterStatusWithTokenUrl() {
        // Token variant of the third-party register status check.
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/GetThirdpartyMemberRegisterStatusWithToken";
    }

    /**
     * 第三方登入會員登入
     */
    public final static String getLoginThirdpartyMemberUrl() {
        return "https://" + config.apiServerHostName + "/WebAPI/AuthV3/LoginThirdpartyMember";
    }

    /**
     * Mall configuration profile on the main API host.
     */
    public final static String getMallConfigurationProfileUrl() {
        return "https://" + config.apiServerHostName + "/webapi/Mall/GetMallConfigurationProfile";
    }

    /**
     * Not declared final, unlike its neighbours; it is built the same way from the API host.
     */
    public static String getVipMemberBenefitsUrl() {
        return "https://" + config.apiServerHostName + "/WebApi/VipMember/GetVipMemberBenefits";
    }

    /**
     * Request 3004 (PickByCodeOperation): picks the e-coupon with the keyed-in code for this shop
     * and device guid.
     */
    public static com.foxykeep.datadroid.requestmanager.Request createCouponRequest(String code, String guid) {
        // The shop id is read from the shared config when this runs, so calling before setConfig
        // uses the default Builder(0) config. The code and guid are stored as passed, with no
        // checks.
        com.foxykeep.datadroid.requestmanager.Request request = new com.foxykeep.datadroid.requestmanager.Request(3004);
        request.put(PickByCodeOperation.SHOP_ID_KEY, config.shopId);
        request.put(PickByCodeOperation.CODE_KEY, code);
        request.put(PickByCodeOperation.GUID_KEY, guid);
        return request;
    }
}
