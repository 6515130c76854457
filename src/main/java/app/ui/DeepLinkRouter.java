/*
 * Turns three kinds of navigation input into a LaunchTarget that the UI can start: a web URL
 * (parseUrl), a layout template target (fromLayoutTemplate) and a push message
 * (fromNotifyMessage). parseUrl accepts only URLs on the known hosts. It then tries a chain of
 * fixed path patterns and, if none of them returns, a second chain of /ref patterns supplied by
 * ApiConfig. fromLayoutTemplate hands Search and Custom links back to parseUrl and falls back to a
 * web view when parseUrl returns null. Display names and the official shop URL are read at each
 * use from a string map in a static field resolved through ReflectiveBootstrap. Login state comes
 * from whether the auth cookie preference holds a value.
 */
package app.ui;

import android.net.Uri;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.layout.LayoutTemplateData;

import java.net.URI;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.ReflectiveBootstrap;

/**
 * Holds only static methods and no fields, so each call reads the config map, ApiConfig and the
 * preferences afresh.
 */
public final class DeepLinkRouter {

    /**
     * Returns the launch for the first branch that returns, or null when the URL cannot be parsed,
     * has no path, is on an unknown host, is a /ref link for a number other than 1021, or matches
     * nothing. Exceptions thrown inside are rethrown unchanged through sneakyThrow; for example an
     * id too long for an int gives NumberFormatException, and a null url passes null to
     * URI.create.
     */
    public static LaunchTarget parseUrl(String url) {
        try {
            // All matching below runs on the lowercased copy, so the host, path and query checks
            // ignore case, and the search keyword read from q is lowercased too. Only the
            // question-insert branch passes the original url on.
            String lowerUrl = url;
            if (url != null) {
                lowerUrl = url.toLowerCase();
            }

            URI uri = null;
            try {
                // Illegal characters, such as a space, make URI.create throw
                // IllegalArgumentException, which is turned into null instead of propagating.
                uri = URI.create(lowerUrl);
            } catch (IllegalArgumentException ex) {
                return null;
            }

            // An opaque URI such as mailto:x has a null path and is rejected here; an http URL
            // with no path gives an empty path and continues.
            if (uri == null || uri.getPath() == null) {
                return null;
            }

            // Only links on the known shop hosts are routed
            boolean isOfficialDomain = false;
            // isHostOf accepts the domain itself and any subdomain, so shop.mall.example passes
            // while shopmall.example does not.
            if (isHostOf(uri.getHost(), "mall.example")) {
                isOfficialDomain = true;
            }

            if (!isOfficialDomain) {
                boolean isOfficialShop = false;
                // The OfficialShopUrl entry is lowercased to match the lowercased host. A missing
                // key skips this test, and a null value becomes an empty domain, which isHostOf
                // rejects.
                if (((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("OfficialShopUrl")) {
                    isOfficialShop =
                            isHostOf(uri.getHost(), ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("OfficialShopUrl") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("OfficialShopUrl").toLowerCase() : "");
                }

                // A host that is on neither the main domain, the configured shop URL nor
                // appservice.example ends routing with null.
                if (!isOfficialShop
                        && !isHostOf(uri.getHost(), "appservice.example")) {
                    return null;
                }
            }

            final String path = uri.getPath();

            // isRefUrl accepts every /ref/... and /v2/official/ref/... path, and only those under
            // number 1021 continue. For example /ref/88/x and /ref/10210 return null here, while
            // /ref/1021 and /ref/1021/anything go on.
            if (isRefUrl(path) && !Pattern.compile("/(ref|v2/official/ref)/1021(/|/\\S*|)").matcher(path).matches()) {
                return null;
            }

            // First chain: fixed paths, most of them with or without the /v2/official/ prefix and
            // with an optional trailing slash. Each id branch takes its number with matchGroupId
            // and checks for -999. A branch that matches without returning leaves the chain.
            if (path.matches("(/v2/official/|/)salepage/index/\\d+/{0,1}")) {
                // find() takes the first slash that is followed by digits, so
                // /v2/official/salepage/index/42/ gives 42; the slash before v2 is followed by a
                // letter and is skipped.
                int salePageId = matchGroupId("/(\\d+)/{0,1}", 1, path);
                if (salePageId != -999) {
                    // The product page is opened directly as an activity, with category -1 and the
                    // Shop type, rather than through the CategoryTreeFragment router.
                    Bundle extras = new Bundle();
                    extras.putInt("com.torlanix.product.extra.salePageId", salePageId);
                    extras.putInt("com.torlanix.product.extra.categoryId", -1);
                    extras.putSerializable("com.torlanix.product.extra.categoryType", ShopType.Shop);
                    ActivityLaunch launch = new ActivityLaunch();
                    launch.enterAnim = 2130968606;
                    launch.exitAnim = 2130968605;
                    launch.activityClass = ProductPlusActivity.class;
                    launch.extras = extras;
                    return launch;
                }
            } else if (path.matches("(/v2/official/\\d+/{0,1}|/\\d+/{0,1})")
                    || path.matches("/shop/home/\\d+/{0,1}")
                    || path.matches("/home/salepagecategory/\\d+/{0,1}")) {

                // Shop roots and home category paths, for example /123, /v2/official/7 or
                // /shop/home/5, all open the same low-memory launch; their number is never read.
                return CategoryTreeFragment.Router.createLowMemoryActivityLaunch();
            } else if (path.matches("(/v2/official/|/shop/)salepagecategory/\\d+/{0,1}")) {
                final int categoryId = matchGroupId("/(\\d+)/{0,1}", 1, path);
                if (categoryId != -999) {
                    // List mode and order are parsed from the full lowercased URL, query included,
                    // not from the path alone.
                    final ListMode listFlag = UrlPatternMatcher.parseMode(lowerUrl);
                    final ListMode2 orderFlag = UrlPatternMatcher.parseOrderType(lowerUrl);
                    return CategoryTreeFragment.Router.openCategoryListWithOrder(categoryId, ShopType.Shop, listFlag, orderFlag);
                }
            } else if (path.matches("(/v2/official/|/)coupon/detail/\\d+/{0,1}")) {
                final int couponId = matchGroupId("/(\\d+)/{0,1}", 1, path);
                if (couponId != -999) {
                    // The two flags depend on the source: this path passes true, false; the /ref
                    // coupon branch passes false, false; and a push passes false, true when
                    // CustomField2 is taking.
                    return CategoryTreeFragment.Router.createCouponDetailRedirect(couponId, true, false);
                }
            } else if (path.matches("(/v2/official/|/)coupon/list/{0,1}")) {
                return CategoryTreeFragment.Router.createDefaultRedirect();
            } else if (path.matches("(/v2/official/|/)article/detail/\\d+/{0,1}")) {
                final int articleId = matchGroupId("/(\\d+)/{0,1}", 1, path);
                if (articleId != -999) {
                    // The third argument is the display name stored under Article in the config
                    // map, or an empty string when there is none; the video and album branches do
                    // the same with their own keys.
                    return CategoryTreeFragment.Router.createInfoModuleDetailRedirect("article", articleId, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article") : "");
                }
            } else if (path.matches("(/v2/official/|/)video/detail/\\d+/{0,1}")) {
                final int videoId = matchGroupId("/(\\d+)/{0,1}", 1, path);
                if (videoId != -999) {
                    return CategoryTreeFragment.Router.createInfoModuleDetailRedirect("video", videoId, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video") : "");
                }
            } else if (path.matches("(/v2/official/|/)album/detail/\\d+/{0,1}")) {
                final int albumId = matchGroupId("/(\\d+)/{0,1}", 1, path);
                if (albumId != -999) {
                    return CategoryTreeFragment.Router.createInfoModuleDetailRedirect("album", albumId, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album") : "");
                }
            } else if (path.matches("(/v2/official/|/)search")) {
                // getQueryParameter reads q from the lowercased URL and gives null when q is
                // absent; openSearchList receives that null as it is. This pattern allows no
                // trailing slash, so /search/ falls through to the /ref chain.
                final String keyword = Uri.parse(lowerUrl)
                        .getQueryParameter("q");

                final ListMode listFlag = UrlPatternMatcher.parseMode(lowerUrl);
                final ListMode2 orderFlag = UrlPatternMatcher.parseOrderType(lowerUrl);
                return CategoryTreeFragment.Router.openSearchList(keyword, ShopType.Shop, listFlag, orderFlag);
            } else if (path.matches("(/v2/official/|/)ecoupon/list/{0,1}")) {
                // Tab index 0 is the e-coupon list and 1 is my e-coupons; the /ref chain and push
                // messages use the same two indexes.
                return CategoryTreeFragment.Router.createECouponTabRedirect(0);
            } else if (path.matches("(/v2/official/|/)ecoupon/detail/\\d+/{0,1}")) {
                final int bundleSalePageId = matchGroupId("/(\\d+)/{0,1}", 1, path);
                if (bundleSalePageId != -999) {
                    return CategoryTreeFragment.Router.createBundleRedirect(bundleSalePageId);
                }
            } else if (path.matches("(/v2/official/|/)ecoupon/myecoupon/{0,1}")) {
                return CategoryTreeFragment.Router.createECouponTabRedirect(1);
            } else if (path.matches("/hotsaleranking/\\w+/{0,1}")) {
                // Both ranking paths pass the same fixed title string; the word matched by \\w+
                // after /hotsaleranking/ is not read.
                return CategoryTreeFragment.Router.createRankingRedirect("\u71b1\u92b7\u6392\u884c\u699c");
            } else if (path.startsWith("/shop/hotsaleranking/")) {
                return CategoryTreeFragment.Router.createRankingRedirect("\u71b1\u92b7\u6392\u884c\u699c");
            } else if (path.matches("(/v2/official/|/)promotion/detail/\\d+/{0,1}")) {
                final int promotionId = matchGroupId("/(\\d+)/{0,1}", 1, path);
                if (promotionId != -999) {
                    // The promotion id alone picks the target through redirectById, the same call
                    // a layout template or a push promotion ends in.
                    return CategoryTreeFragment.Router.redirectById(promotionId);
                }
            } else if (path.matches("/shop/storelist/\\d+/{0,1}")) {
                final int localtionListId = matchGroupId("/(\\d+)/{0,1}", 1, path);
                if (localtionListId != -999) {
                    // The number after /shop/storelist/ is passed on here, while the /ref and push
                    // location lists always use 1021.
                    return CategoryTreeFragment.Router.createShopListRedirect(localtionListId);
                }
            } else if (path.matches("(/v2/official/{0,1}|/{0,1})")) {
                return CategoryTreeFragment.Router.createLowMemoryActivityLaunch();
            } else if (path.matches("/shop/articledetail/\\d+/\\d+/{0,1}")) {
                // The pattern takes two numbers and group 2 is the second, so
                // /shop/articledetail/5/77 gives 77 and the first number is ignored.
                final int articleId = matchGroupId("/(\\d+)/(\\d+)/{0,1}", 2, path);
                if (articleId != -999) {
                    return CategoryTreeFragment.Router.createInfoModuleDetailRedirect("article", articleId, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article") : "");
                }
            } else if (path.matches("/shop/videodetail/\\d+/\\d+/{0,1}")) {
                final int videoId = matchGroupId("/(\\d+)/(\\d+)/{0,1}", 2, path);
                if (videoId != -999) {
                    return CategoryTreeFragment.Router.createInfoModuleDetailRedirect("video", videoId, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video") : "");
                }
            } else if (path.matches("/shop/albumdetail/\\d+/\\d+/{0,1}")) {
                final int albumId = matchGroupId("/(\\d+)/(\\d+)/{0,1}", 2, path);
                if (albumId != -999) {
                    return CategoryTreeFragment.Router.createInfoModuleDetailRedirect("album", albumId, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album") : "");
                }
            } else if (path.matches("/v2/shop/infomodulelist")) {
                // The list is chosen by the fragment after #, taken from the whole URI string.
                // Without a #, indexOf gives -1, the substring is the whole URI, none of the three
                // list patterns match, and control falls through to the /ref chain.
                final String fragmentTag = uri.toString().substring(uri.toString().indexOf("#") + 1);
                if (fragmentTag.matches("/articlelist/{0,1}")) {
                    return CategoryTreeFragment.Router.createInfoModuleRedirect(LinkTargetType.Article, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article") : "");
                } else if (fragmentTag.matches("/albumlist/{0,1}")) {
                    return CategoryTreeFragment.Router.createInfoModuleRedirect(LinkTargetType.Album, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album") : "");
                } else if (fragmentTag.matches("/videolist/{0,1}")) {
                    return CategoryTreeFragment.Router.createInfoModuleRedirect(LinkTargetType.Video, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video") : "");
                }
            } else if (path.matches("/v2/activity/\\d+/{0,1}")) {
                final int activityId = matchGroupId("/(\\d+)/{0,1}", 1, path);
                if (activityId != -999) {
                    return CategoryTreeFragment.Router.createActivityRedirect(activityId);
                }
            } else if (path.matches("/tradesorder/tradesorderlist/{0,1}")) {
                // Login is judged only by whether the auth cookie preference holds a value. A
                // redirect is returned when it is absent and null when it is present.
                final boolean isLogin = AppComponents.getInstance(TorlanixApplication.getInstance()).dataStore.preferences.getString("com.torlanix.cookie.auth", null) != null;
                if (!isLogin) {
                    return CategoryTreeFragment.Router.createRedirect(TradesOrderListFragment.class.getName(), null, false);
                }
                return null;
            } else if (path.matches("/question/customerservicecenter/{0,1}")) {
                final boolean isLogin = AppComponents.getInstance(TorlanixApplication.getInstance()).dataStore.preferences.getString("com.torlanix.cookie.auth", null) != null;
                if (!isLogin) {
                    return CategoryTreeFragment.Router.createRedirect(BaseShopActivity.class.getName(), null, false);
                }
                return null;
            } else if (path.matches("/question/questioninsert/0")) {
                final boolean isLogin = AppComponents.getInstance(TorlanixApplication.getInstance()).dataStore.preferences.getString("com.torlanix.cookie.auth", null) != null;
                if (!isLogin) {
                    Bundle args = new Bundle();
                    // The original url, not the lowercased copy, goes into the arguments.
                    args.putString("com.torlanix.extra.url", url);
                    return CategoryTreeFragment.Router.createRedirect(QuestionInsertFragment.class.getName(), args, false);
                }
                return null;
            } else if (path.matches("/shop/\\d+/{0,1}")) {
                final int shopId = matchGroupId("/(\\d+)/{0,1}", 1, path);
                if (shopId != -999) {
                    return CategoryTreeFragment.Router.createLowMemoryActivityLaunch();
                }
            }

            // The /ref chain is reached only when the first chain returned nothing. The patterns
            // come from ApiConfig, so the order here decides which wins if two of them overlap.
            if (path.matches(ApiConfig.getSalePageRefPattern())) {
                // For example a path ending /salepage/315/ gives 315, whatever prefix the
                // ApiConfig pattern allowed before it.
                final int salePageId = matchGroupId("/salepage/(\\d+)/{0,1}", 1, path);
                if (salePageId != -999) {
                    Bundle extras = new Bundle();
                    extras.putInt("com.torlanix.product.extra.salePageId", salePageId);
                    extras.putInt("com.torlanix.product.extra.categoryId", -1);
                    extras.putSerializable("com.torlanix.product.extra.categoryType", ShopType.Shop);
                    ActivityLaunch launch = new ActivityLaunch();
                    launch.enterAnim = 2130968606;
                    launch.exitAnim = 2130968605;
                    launch.activityClass = ProductPlusActivity.class;
                    launch.extras = extras;
                    return launch;
                }
            } else if (path.matches(ApiConfig.getMallSalePageCategoryRefPattern())) {
                // Mall categories get the Mall type, no list mode and order ListMode2.c; the shop
                // variant below differs only in the type.
                final int categoryId = matchGroupId("/mallsalepagecategory/(\\d+)/{0,1}", 1, path);
                if (categoryId != -999) {
                    return CategoryTreeFragment.Router.openCategoryListWithOrder(categoryId, ShopType.Mall, null, ListMode2.c);
                }
            } else if (path.matches(ApiConfig.getShopSalePageCategoryRefPattern())) {
                final int categoryId = matchGroupId("/shopsalepagecategory/(\\d+)/{0,1}", 1, path);
                if (categoryId != -999) {
                    return CategoryTreeFragment.Router.openCategoryListWithOrder(categoryId, ShopType.Shop, null, ListMode2.c);
                }
            } else if (path.matches(ApiConfig.getLocationListRefPattern())) {
                // Both location-list /ref patterns open the shop list for the fixed id 1021, the
                // same id that push messages use.
                return CategoryTreeFragment.Router.createShopListRedirect(1021);
            } else if (path.matches(ApiConfig.getCouponListRefPattern())) {
                return CategoryTreeFragment.Router.createDefaultRedirect();
            } else if (path.matches(ApiConfig.getCouponRefPattern())) {
                // Coupons reached by /ref pass false, false for the two flags.
                final int couponId = matchGroupId("/coupon/(\\d+)/{0,1}", 1, path);
                if (couponId != -999) {
                    return CategoryTreeFragment.Router.createCouponDetailRedirect(couponId, false, false);
                }
            } else if (path.matches(ApiConfig.getArticleRefPattern())) {
                final int articleId = matchGroupId("/article/(\\d+)/{0,1}", 1, path);
                if (articleId != -999) {
                    return CategoryTreeFragment.Router.createInfoModuleDetailRedirect("article", articleId, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article") : "");
                }
            } else if (path.matches(ApiConfig.getVideoRefPattern())) {
                final int videoId = matchGroupId("/video/(\\d+)/{0,1}", 1, path);
                if (videoId != -999) {
                    return CategoryTreeFragment.Router.createInfoModuleDetailRedirect("video", videoId, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video") : "");
                }
            } else if (path.matches(ApiConfig.getAlbumRefPattern())) {
                final int albumId = matchGroupId("/album/(\\d+)/{0,1}", 1, path);
                if (albumId != -999) {
                    return CategoryTreeFragment.Router.createInfoModuleDetailRedirect("album", albumId, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album") : "");
                }
            } else if (path.matches(ApiConfig.getEcouponRefPattern())) {
                // The number after /ecoupon/ is used as the bundle sale page id, as in the first
                // chain's ecoupon detail branch.
                final int bundleSalePageId = matchGroupId("/ecoupon/(\\d+)/{0,1}", 1, path);
                if (bundleSalePageId != -999) {
                    return CategoryTreeFragment.Router.createBundleRedirect(bundleSalePageId);
                }
            } else if (path.matches(ApiConfig.getEcouponListRefPattern())) {
                return CategoryTreeFragment.Router.createECouponTabRedirect(0);
            } else if (path.matches(ApiConfig.getMyEcouponRefPattern())) {
                return CategoryTreeFragment.Router.createECouponTabRedirect(1);
            } else if (path.matches(ApiConfig.getHotSaleDailyRefPattern())) {
                return CategoryTreeFragment.Router.createRankingRedirect("\u71b1\u92b7\u6392\u884c\u699c");
            } else if (path.matches(ApiConfig.getHotSaleWeeklyRefPattern())) {
                return CategoryTreeFragment.Router.createRankingRedirect("\u71b1\u92b7\u6392\u884c\u699c");
            } else if (path.matches(ApiConfig.getArticleListRefPattern())) {
                // List /ref patterns carry no id; the config map display name is the only argument
                // besides the type.
                return CategoryTreeFragment.Router.createInfoModuleRedirect(LinkTargetType.Article, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article") : "");
            } else if (path.matches(ApiConfig.getVideoListRefPattern())) {
                return CategoryTreeFragment.Router.createInfoModuleRedirect(LinkTargetType.Video, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video") : "");
            } else if (path.matches(ApiConfig.getAlbumListRefPattern())) {
                return CategoryTreeFragment.Router.createInfoModuleRedirect(LinkTargetType.Album, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album") : "");
            } else if (path.matches(ApiConfig.getPromotionRefPattern())) {
                final int promotionId = matchGroupId("/promotion/(\\d+)/{0,1}", 1, path);
                if (promotionId != -999) {
                    return CategoryTreeFragment.Router.redirectById(promotionId);
                }
            } else if (path.matches(ApiConfig.getLocationListAltRefPattern())) {
                return CategoryTreeFragment.Router.createShopListRedirect(1021);
            } else if (path.matches(ApiConfig.getHotSaleWeeklyAltRefPattern())) {
                return CategoryTreeFragment.Router.createRankingRedirect("\u71b1\u92b7\u6392\u884c\u699c");
            } else if (path.matches(ApiConfig.getArticleListAltRefPattern())) {
                return CategoryTreeFragment.Router.createInfoModuleRedirect(LinkTargetType.Article, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article") : "");
            } else if (path.matches(ApiConfig.getVideoListAltRefPattern())) {
                return CategoryTreeFragment.Router.createInfoModuleRedirect(LinkTargetType.Video, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video") : "");
            } else if (path.matches(ApiConfig.getAlbumListAltRefPattern())) {
                return CategoryTreeFragment.Router.createInfoModuleRedirect(LinkTargetType.Album, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album") : "");
            } else if (path.matches(ApiConfig.getActivityRefPattern())) {
                final int activityId = matchGroupId("/activity/(\\d+)/{0,1}", 1, path);
                if (activityId != -999) {
                    return CategoryTreeFragment.Router.createActivityRedirect(activityId);
                }
            } else if (path.matches(ApiConfig.getTradesOrderListRefPattern())) {
                final boolean isLogin = AppComponents.getInstance(TorlanixApplication.getInstance()).dataStore.preferences.getString("com.torlanix.cookie.auth", null) != null;
                // Unlike the first chain, both login states return a target here: createRewardHome
                // when the cookie is set, and the order list redirect otherwise.
                return isLogin ? CategoryTreeFragment.Router.createRewardHome() : CategoryTreeFragment.Router.createRedirect(TradesOrderListFragment.class.getName(), null, false);
            } else if (path.matches(ApiConfig.getQuestionListRefPattern())) {
                final boolean isLogin = AppComponents.getInstance(TorlanixApplication.getInstance()).dataStore.preferences.getString("com.torlanix.cookie.auth", null) != null;
                // The same login split, between createSearchRedirect and a BaseShopActivity
                // redirect.
                return isLogin ? CategoryTreeFragment.Router.createSearchRedirect()
                        : CategoryTreeFragment.Router.createRedirect(BaseShopActivity.class.getName(), null, false);
            } else if (path.matches(ApiConfig.getLocationRewardPointRefPattern())) {
                final int activityId = matchGroupId("/locationrewardpoint/(\\d+)/{0,1}", 1, path);
                if (activityId != -999) {
                    // The analytics event is sent before the login check, so it fires for both
                    // outcomes, but only once an id was found.
                    AnalyticsTracker.sendEvent(
                            "\u9580\u5e02\u7a4d\u9ede",
                            "message_press",
                            "\u6536\u5230\u7c21\u8a0a\u6642\u9023\u7d50");
                    final boolean isLogin = AppComponents.getInstance(TorlanixApplication.getInstance()).dataStore.preferences.getString("com.torlanix.cookie.auth", null) != null;
                    if (!isLogin) {
                        Bundle rewardArgs = new Bundle();
                        rewardArgs.putInt("rewardpoint.activity.id", activityId);
                        return CategoryTreeFragment.Router.createRedirect(
                                RewardPointDetailFragment.class.getName(), rewardArgs, false);
                    }
                    return CategoryTreeFragment.Router.openRewardHomeTab(activityId);
                }
            } else if (path.equals(ApiConfig.getRefPath()) || path.equals(ApiConfig.getRefPath() + "/")) {
                return CategoryTreeFragment.Router.createLowMemoryActivityLaunch();
            } else if (Pattern.compile("/(ref|v2/official/ref)/1021(/|/\\S*|)").matcher(path).matches()) {
                return CategoryTreeFragment.Router.createLowMemoryActivityLaunch();
            }

            // Any path for which no branch returned ends here with null.
            return null;
        } catch (Throwable t) {
            // Throwable is caught so that checked reflection exceptions from the config map
            // lookups can leave a method that declares none; sneakyThrow rethrows the same object.
            throw sneakyThrow(t);
        }
    }

    /**
     * Maps a layout template target to a launch target. A type that is unknown or cannot be parsed
     * gives null. So does a non-numeric TargetId or a TargetProperty too short for its list modes,
     * because those exceptions are caught below. Any other exception is rethrown.
     */
    public static LaunchTarget fromLayoutTemplate(LayoutTemplateData data, final int shopId) {
        // The outer catch only rethrows; the inner catches decide which failures become null.
        try {
            try {
                // The TargetType string is compared with the LinkTargetType names regardless of
                // case.
                LinkTargetType type = ECouponCache.findEnumIgnoreCase(data.TargetInfo.TargetType, LinkTargetType.values());
                if (type == null) {
                    return null;
                }

                switch (type) {
                    case Promotion:
                        return CategoryTreeFragment.Router.redirectById(Integer.valueOf(data.TargetInfo.TargetId));
                    case Activity: {
                        Bundle extras = new Bundle();
                        // Unlike the URL route, an activity target opens ActivityDetailActivity
                        // directly, with its id under the plain key activityId.
                        extras.putInt("activityId", Integer.parseInt(data.TargetInfo.TargetId));
                        ActivityLaunch launch = new ActivityLaunch();
                        launch.enterAnim = 2130968606;
                        launch.exitAnim = 2130968605;
                        launch.activityClass = ActivityDetailActivity.class;
                        launch.extras = extras;
                        return launch;
                    }
                    case ECoupon:
                        // Most fragment targets go through buildCouponRoute, so they replace the
                        // content holder and join the back stack.
                        return buildCouponRoute(ECouponDetailFragment.newInstance(Integer.parseInt(data.TargetInfo.TargetId), false, false));
                    case ECouponList:
                        return buildCouponRoute(CouponSalePageFragment.newInstance(0, false));
                    case Search:
                        if (data.Link != null) {
                            URI uri = null;

                            try {
                                uri = URI.create(data.Link);
                            } catch (IllegalArgumentException ex) {
                                // Ignore
                            }

                            if (uri != null && uri.getHost() == null) {
                                // A link without a host, such as /search?q=x, is made absolute on
                                // appservice.example so that parseUrl's host check accepts it.
                                // This overwrites data.Link in the caller's object. When
                                // URI.create failed, the link is left as it was.
                                data.Link = "http://appservice.example" + data.Link;
                            }

                            // parseUrl rethrows the original exception object, so
                            // NumberFormatException, IllegalArgumentException and
                            // IndexOutOfBoundsException from it still reach the inner catches here
                            // and give null.
                            LaunchTarget launch = parseUrl(data.Link);
                            if (launch != null) {
                                return launch;
                            }

                            // When parseUrl finds no route, the link is shown in WebViewFragment
                            // as it stands, prefix included.
                            final String url = data.Link;
                            Bundle extras = new Bundle();
                            extras.putString("com.torlanix.extra.url", url);
                            return CategoryTreeFragment.Router.createClassRedirect(WebViewFragment.class, extras);
                        }
                        // Without a link this continues with the ranking below
                        break;
                    case Article:
                        // type.name().toLowerCase() gives article, video or album, the same first
                        // argument that parseUrl passes for these kinds.
                        return buildCouponRoute(InfomoduleDetailFragment.newInstance(
                                type.name().toLowerCase(),
                                Integer.parseInt(data.TargetInfo.TargetId),
                                ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article") : ""));
                    case Video:
                        return buildCouponRoute(InfomoduleDetailFragment.newInstance(
                                type.name().toLowerCase(),
                                Integer.parseInt(data.TargetInfo.TargetId),
                                ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video") : ""));
                    case Album:
                        return buildCouponRoute(InfomoduleDetailFragment.newInstance(
                                type.name().toLowerCase(),
                                Integer.parseInt(data.TargetInfo.TargetId),
                                ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album") : ""));
                    // Weekly ranking needs no work in the switch; break leads to the ranking code
                    // after it.
                    case HotSaleWeekly:
                        break;
                    case Custom:
                        if (data.Link != null) {
                            URI uri = null;

                            try {
                                uri = URI.create(data.Link);
                            } catch (IllegalArgumentException ex) {
                                // Ignore
                            }

                            // This prefixing changes only data.Link. The check below runs on
                            // data.Link, so relative links get the /ref test too.
                            if (uri != null && uri.getHost() == null) {
                                data.Link = "http://appservice.example" + data.Link;
                            }

                            if (uri != null) {
                                // The official shop entry goes in as stored, not lowercased, and
                                // matches() is case-sensitive, so this test runs on data.Link
                                // exactly as given. A missing entry is replaced by an empty
                                // string.
                                String regex = "http://(mall.example|" + (((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("OfficialShopUrl") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("OfficialShopUrl") : "") + "|appservice.example)/ref/(\\d+)(/{0,1}|/.*)";
                                if (data.Link.matches(regex)) {
                                    Pattern p = Pattern.compile(regex);
                                    Matcher m = p.matcher(data.Link);

                                    while (m.find()) {
                                        if (!m.group(2).equals("1021")) {
                                            return CategoryTreeFragment.Router.createLowMemoryActivityLaunch();
                                        }
                                    }
                                }
                            }

                            LaunchTarget launch = parseUrl(data.Link);
                            if (launch != null) {
                                return launch;
                            }

                            final String url = data.Link;
                            Bundle extras = new Bundle();
                            extras.putString("com.torlanix.extra.url", url);
                            return CategoryTreeFragment.Router.createClassRedirect(WebViewFragment.class, extras);
                        }

                        // With no link, the shop introduction page is opened; its URL is built
                        // from ApiConfig's template with shopId and 1.
                        Bundle introduceArgs = new Bundle();
                        introduceArgs.putString("com.torlanix.extra.url",
                                String.format(ApiConfig.getShopIntroduceTemplate(), shopId, 1));
                        return CategoryTreeFragment.Router.createClassRedirect(ShareTargetFragment.class, introduceArgs);
                    case LocationList:
                        // The TargetId is parsed as the location list id, whereas parseUrl's /ref
                        // location links always use 1021.
                        return buildCouponRoute(LocationListCallback.newInstance(Integer.parseInt(data.TargetInfo.TargetId)));
                    case Coupon: {
                        CouponDetailFragment couponFragment = CouponDetailFragment.newInstance(Integer.parseInt(data.TargetInfo.TargetId));
                        // Same as buildCouponRoute, but not added to the back stack
                        FragmentLaunch launch = new FragmentLaunch();
                        launch.fragment = couponFragment;
                        launch.containerId = R.id.content_holder_fragment;
                        launch.enterAnim = 2130968594;
                        launch.exitAnim = 2130968602;
                        launch.popEnterAnim = 2130968593;
                        launch.popExitAnim = 2130968603;
                        return launch;
                    }
                    case Shop:
                        return CategoryTreeFragment.Router.createLowMemoryActivityLaunch();
                    // Built the same way as parseUrl's sale page launch: product activity,
                    // category -1 and the Shop type.
                    case SalePage: {
                        Bundle extras = new Bundle();
                        extras.putInt("com.torlanix.product.extra.salePageId",
                                Integer.parseInt(data.TargetInfo.TargetId));
                        extras.putInt("com.torlanix.product.extra.categoryId", -1);
                        extras.putSerializable("com.torlanix.product.extra.categoryType", ShopType.Shop);
                        ActivityLaunch launch = new ActivityLaunch();
                        launch.enterAnim = 2130968606;
                        launch.exitAnim = 2130968605;
                        launch.activityClass = ProductPlusActivity.class;
                        launch.extras = extras;
                        return launch;
                    }
                    case SalePageCategory:
                        // Character 6 of TargetProperty is looked up as a ListMode name and
                        // character 2 as a ListMode2 constant. For example abcdefg gives g and c.
                        // An unknown constant makes ListMode2.valueOf throw
                        // IllegalArgumentException, which gives null.
                        return buildCouponRoute(
                                SalePageListFragment.newInstance(Integer.parseInt(data.TargetInfo.TargetId),
                                        ShopType.Mall,
                                        data.TargetInfo != null && data.TargetInfo.TargetProperty != null ? ListMode.fromName(data.TargetInfo.TargetProperty.substring(6, 7)) : null,
                                        data.TargetInfo != null && data.TargetInfo.TargetProperty != null ? ListMode2.valueOf(data.TargetInfo.TargetProperty.substring(2, 3)) : null));
                    case ShopSalePageCategory:
                        // Same as the mall category case, but with the Shop type.
                        return buildCouponRoute(
                                SalePageListFragment.newInstance(Integer.parseInt(data.TargetInfo.TargetId),
                                        ShopType.Shop,
                                        data.TargetInfo != null && data.TargetInfo.TargetProperty != null ? ListMode.fromName(data.TargetInfo.TargetProperty.substring(6, 7)) : null,
                                        data.TargetInfo != null && data.TargetInfo.TargetProperty != null ? ListMode2.valueOf(data.TargetInfo.TargetProperty.substring(2, 3)) : null));
                    default:
                        // Types that have no case above return null even though findEnumIgnoreCase
                        // recognised them.
                        return null;
                }

                // Reached only from HotSaleWeekly and from Search without a link. An empty
                // TargetId, or one that AppUiUtils.isZero accepts, opens the ranking tabs.
                // Otherwise the id is parsed as the shop id for a weekly ranking of 20 entries
                // with the fixed title.
                if (data.TargetInfo.TargetId.equals("") || AppUiUtils.isZero(Integer.parseInt(data.TargetInfo.TargetId))) {
                    return buildCouponRoute(RankingTabFragment.newInstance());
                }

                Bundle rankingArgs = new Bundle();
                rankingArgs.putString("com.torlanix.ranking.extra.period", RankingTabFragment.Period.weekly.toString());
                rankingArgs.putInt("com.torlanix.ranking.extra.shopId", Integer.parseInt(data.TargetInfo.TargetId));
                rankingArgs.putInt("com.torlanix.ranking.extra.rankCount", 20);
                rankingArgs.putString("com.torlanix.ranking.extra.title", "\u71b1\u92b7\u6392\u884c\u699c");
                return buildCouponRoute(SaleRankingFragment.newInstance(rankingArgs));
            } catch (NumberFormatException ex) {
                ex.getMessage();
            } catch (IllegalArgumentException | IndexOutOfBoundsException ex) {
                ex.getMessage();
            }

            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Maps a push message to a launch target by its TargetType. CustomField1 is used as the id or
     * payload, and CustomField2 only for coupons. Any Exception, such as a non-numeric id given to
     * Integer.valueOf or too few comma parts, is logged to Crashlytics and gives null.
     */
    public static LaunchTarget fromNotifyMessage(NotifyMessage notify) {
        try {
            if (notify == null || notify.TargetType == null) {
                return null;
            }

            // TargetType is matched against the PageType names regardless of case; an unknown name
            // gives null.
            PageType page = ECouponCache.findEnumIgnoreCase(notify.TargetType, PageType.values());
            if (page == null) {
                return null;
            }

            final String param1 = notify.CustomField1;
            final String param2 = notify.CustomField2;

            switch (page) {
                case ShopHome:
                    // markReady is called on this launch only; no other branch here calls it.
                    return CategoryTreeFragment.Router.createLowMemoryActivityLaunch().markReady();
                case Custom: {
                    // CustomField1 is appended to a fixed short-link prefix and opened in
                    // WebViewFragment; a null field becomes the text null by string concatenation.
                    final String url = "http://goo.gl/" + param1;
                    Bundle extras = new Bundle();
                    extras.putString("com.torlanix.extra.url", url);
                    return CategoryTreeFragment.Router.createClassRedirect(WebViewFragment.class, extras);
                }
                case Coupon:
                    if (!StringUtils.isBlank(param1)) {
                        final int couponId = AppUiUtils.parseInt(param1);
                        // CustomField2 equal to taking sets the third flag, so fields 12 and
                        // taking give flags false, true, while any other CustomField2 gives false,
                        // false.
                        if (param2 != null && param2.equals("taking")) {
                            return CategoryTreeFragment.Router.createCouponDetailRedirect(couponId, false, true);
                        } else {
                            return CategoryTreeFragment.Router.createCouponDetailRedirect(couponId, false, false);
                        }
                    } else {
                        return null;
                    }
                case CouponList:
                    return CategoryTreeFragment.Router.createDefaultRedirect();
                case LocationList:
                    // Push location lists always open id 1021 and ignore CustomField1.
                    return CategoryTreeFragment.Router.createShopListRedirect(1021);
                case SalePage: {
                    // ProductPlusActivity.buildExtras builds the extras that the other sale page
                    // routes fill by hand, here with category -1, the Shop type and null as the
                    // last argument.
                    Bundle extras = ProductPlusActivity.buildExtras(AppUiUtils.parseInt(param1), -1, ShopType.Shop, null);
                    ActivityLaunch launch = new ActivityLaunch();
                    launch.enterAnim = 2130968606;
                    launch.exitAnim = 2130968605;
                    launch.activityClass = ProductPlusActivity.class;
                    launch.extras = extras;
                    return launch;
                }
                case MallSalePageCategory:
                    return CategoryTreeFragment.Router.openCategoryListWithOrder(AppUiUtils.parseInt(param1), ShopType.Mall, null, ListMode2.c);
                case ShopSalePageCategory:
                    return CategoryTreeFragment.Router.openCategoryListWithOrder(AppUiUtils.parseInt(param1), ShopType.Shop, null, ListMode2.c);
                case ECoupon:
                    // Integer.valueOf throws NumberFormatException on a non-numeric field; the
                    // catch below logs it and returns null. The promotion and reward-point cases
                    // work the same way.
                    return CategoryTreeFragment.Router.createBundleRedirect(Integer.valueOf(param1));
                case ECouponList:
                    return CategoryTreeFragment.Router.createECouponTabRedirect(0);
                case MyECoupon:
                    return CategoryTreeFragment.Router.createECouponTabRedirect(1);
                case Search:
                    // A search from a push fixes list mode s and order c, while parseUrl reads
                    // both from the URL.
                    return CategoryTreeFragment.Router.openSearchList(param1, ShopType.Shop, ListMode.s, ListMode2.c);
                case Article:
                    return CategoryTreeFragment.Router.createInfoModuleDetailRedirect(page.name().toLowerCase(), AppUiUtils.parseInt(param1), ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article") : "");
                case ArticleList:
                    return CategoryTreeFragment.Router.createInfoModuleRedirect(LinkTargetType.Article, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Article") : "");
                case Video:
                    return CategoryTreeFragment.Router.createInfoModuleDetailRedirect(page.name().toLowerCase(), AppUiUtils.parseInt(param1), ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video") : "");
                case VideoList:
                    return CategoryTreeFragment.Router.createInfoModuleRedirect(LinkTargetType.Video, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Video") : "");
                case Album:
                    return CategoryTreeFragment.Router.createInfoModuleDetailRedirect(page.name().toLowerCase(), AppUiUtils.parseInt(param1), ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album") : "");
                case AlbumList:
                    return CategoryTreeFragment.Router.createInfoModuleRedirect(LinkTargetType.Album, ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album") != null ? ((Map<String, String>) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).get("Album") : "");
                case HotSaleWeekly: {
                    return CategoryTreeFragment.Router.createRankingRedirect("\u71b1\u92b7\u6392\u884c\u699c");
                }
                case HotSaleDaily:
                    // A daily ranking push has no target and returns null.
                    return null;
                case Promotion:
                    return CategoryTreeFragment.Router.redirectById(Integer.valueOf(param1));
                case NotificationCenter: {
                    // NotifyFragment is opened through the CONTENT_REDIRECT action instead of the
                    // fragment router.
                    TargetActivityLaunch launch = new TargetActivityLaunch();
                    launch.targetClass = NotifyFragment.class;
                    launch.action = "com.torlanix.CONTENT_REDIRECT";
                    launch.enterAnim = 2130968606;
                    launch.exitAnim = 2130968605;
                    return launch;
                }
                case TradesOrderList:
                    final boolean isLogin = AppComponents.getInstance(TorlanixApplication.getInstance()).dataStore.preferences.getString("com.torlanix.cookie.auth", null) != null;
                    // The same login split as the /ref order list: reward home when the cookie is
                    // set, and the order list redirect otherwise.
                    return isLogin ? CategoryTreeFragment.Router.createRewardHome() : CategoryTreeFragment.Router.createRedirect(
                            TradesOrderListFragment.class.getName(), null, false);
                case QuestionList:

                    // Cases without braces share one scope in a switch, so this flag needs a name
                    // different from isLogin in the case above.
                    final boolean isLogin2 = AppComponents.getInstance(TorlanixApplication.getInstance()).dataStore.preferences.getString("com.torlanix.cookie.auth", null) != null;
                    return isLogin2 ? CategoryTreeFragment.Router.createSearchRedirect()
                            : CategoryTreeFragment.Router.createRedirect(BaseShopActivity.class.getName(), null, false);
                case Activity: {
                    Bundle extras = new Bundle();
                    extras.putInt("activityId", AppUiUtils.parseInt(param1));
                    ActivityLaunch launch = new ActivityLaunch();
                    launch.enterAnim = 2130968606;
                    launch.exitAnim = 2130968605;
                    launch.activityClass = ActivityDetailActivity.class;
                    launch.extras = extras;
                    return launch;
                }
                case TradesOrderDetail: {
                    final boolean isDetailLogin = AppComponents.getInstance(TorlanixApplication.getInstance()).dataStore.preferences.getString("com.torlanix.cookie.auth", null) != null;
                    if (!isDetailLogin) {
                        // CustomField1 must hold at least three comma-separated parts for the
                        // detail URL template. For a,b,c the template gets a, b and c, while a,b
                        // throws ArrayIndexOutOfBoundsException, which is logged and turned into
                        // null.
                        String[] orderDetail = param1.split(",");
                        Bundle detailArgs = new Bundle();
                        detailArgs.putString("com.torlanix.extra.url", String.format(ApiConfig.getTradesOrderDetailUrl(),
                                orderDetail[0],
                                orderDetail[1],
                                orderDetail[2]));
                        // Without login, a FragmentHostLaunch targets LoginFragment and carries
                        // TradesOrderDetailFragment with the built arguments.
                        FragmentHostLaunch hostLaunch = new FragmentHostLaunch();
                        hostLaunch.targetClass = LoginFragment.class;
                        hostLaunch.action = "com.torlanix.CONTENT_REDIRECT";
                        hostLaunch.enterAnim = 2130968606;
                        hostLaunch.exitAnim = 2130968605;
                        hostLaunch.fragmentClass = TradesOrderDetailFragment.class;
                        hostLaunch.extras = detailArgs;
                        return hostLaunch;
                    }

                    String[] orderDetail = param1.split(",");
                    Bundle detailArgs = new Bundle();
                    detailArgs.putString("com.torlanix.extra.url", String.format(ApiConfig.getTradesOrderDetailUrl(),
                            orderDetail[0],
                            orderDetail[1],
                            orderDetail[2]));
                    return CategoryTreeFragment.Router.createClassRedirect(TradesOrderDetailFragment.class, detailArgs);
                }
                case Invoice: {
                    final boolean isInvoiceLogin = AppComponents.getInstance(TorlanixApplication.getInstance()).dataStore.preferences.getString("com.torlanix.cookie.auth", null) != null;
                    if (isInvoiceLogin) {
                        // An invoice needs five comma-separated parts in CustomField1, all passed
                        // to ApiConfig's invoice URL template. The login state only chooses
                        // between a class redirect and createRedirect.
                        String[] invoice = param1.split(",");
                        Bundle invoiceArgs = new Bundle();
                        invoiceArgs.putString("com.torlanix.extra.url",
                                String.format(ApiConfig.getInvoiceUrl(), invoice[0], invoice[1], invoice[2], invoice[3], invoice[4]));
                        return CategoryTreeFragment.Router.createClassRedirect(InvoiceFragment.class, invoiceArgs);
                    }

                    String[] invoice = param1.split(",");
                    Bundle invoiceArgs = new Bundle();
                    invoiceArgs.putString("com.torlanix.extra.url", String.format(ApiConfig.getInvoiceUrl(), invoice[0], invoice[1], invoice[2], invoice[3], invoice[4]));

                    return CategoryTreeFragment.Router.createRedirect(InvoiceFragment.class.getName(), invoiceArgs, false);
                }
                case LocationRewardPoint: {
                    // The event is sent for every reward-point push, before the login check.
                    AnalyticsTracker.sendEvent(
                            "\u9580\u5e02\u7a4d\u9ede",
                            "push_press",
                            "\u6536\u5230\u63a8\u64ad\u6642\u9ede\u8a0a\u606f");

                    final boolean isRewardPointLogin = AppComponents.getInstance(TorlanixApplication.getInstance()).dataStore.preferences.getString("com.torlanix.cookie.auth", null) != null;
                    if (!isRewardPointLogin) {
                        Bundle rewardArgs = new Bundle();
                        // Without login, the activity id is handed to RewardPointDetailFragment in
                        // its arguments.
                        rewardArgs.putInt("rewardpoint.activity.id", AppUiUtils.parseInt(param1));
                        return CategoryTreeFragment.Router.createRedirect(RewardPointDetailFragment.class.getName(), rewardArgs, false);
                    }
                    return CategoryTreeFragment.Router.openRewardHomeTab(Integer.valueOf(param1));
                }
                default:
                    break;
            }
        } catch (Exception e) {
            // The exception is wrapped in a new Exception before logging, then null is returned
            // instead of propagating.
            Crashlytics.logException(new Exception(e));
            return null;
        }

        // Reached through the default case.
        return null;
    }

    /**
     * Wraps a fragment in a launch that replaces the content holder's fragment and adds itself to the back
     * stack, so Back returns to the previous screen. The pop animations play in reverse on return.
     */
    private static FragmentLaunch buildCouponRoute(BaseRequestFragment2 fragment) {
        FragmentLaunch launch = new FragmentLaunch();
        launch.fragment = fragment;
        launch.containerId = R.id.content_holder_fragment;
        launch.addToBackStack = true;
        launch.enterAnim = 2130968594;
        launch.exitAnim = 2130968602;
        launch.popEnterAnim = 2130968593;
        launch.popExitAnim = 2130968603;
        return launch;
    }

    /**
     * Whether the path is a /ref short link.
     */
    private static boolean isRefUrl(String url) {
        URI uri = null;
        try {
            // parseUrl passes a path here, so URI.create sees a relative URI whose getPath returns
            // it percent-decoded.
            uri = URI.create(url);
        } catch (IllegalArgumentException ex) {
            return false;
        }

        if (uri != null && uri.getPath() != null) {
            final String path = uri.getPath();

            // \\S* allows an empty rest, so /ref/ and /v2/official/ref/9 match while /ref alone
            // and /refs/1 do not.
            return Pattern.compile("/(ref|v2/official/ref)/\\S*").matcher(path).matches();
        }

        return false;
    }

    /**
     * Accepts the exact host or any subdomain of domain: mall.example accepts a.mall.example but
     * not amall.example. A null host, as a relative URI has, and a null or empty domain give
     * false.
     */
    private static boolean isHostOf(String host, String domain) {
        if (host == null || domain == null || domain.isEmpty()) {
            return false;
        }
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Returns the given group of the first find() match as an int, or -999 when nothing matches.
     * \\d+ takes no sign, so no parsed id can equal -999. An id beyond the int range throws
     * NumberFormatException.
     */
    private static int matchGroupId(String patternStr, int group, String url) {

        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            new StringBuilder("id: ").append(Integer.valueOf(matcher.group(group)));
            return Integer.valueOf(matcher.group(group));
        }

        return -999;
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable, checked or not, is thrown as it is.
        // The RuntimeException return type lets callers write throw sneakyThrow(t), so the
        // compiler treats that branch as ending.
        throw (T) thrown;
    }
}
