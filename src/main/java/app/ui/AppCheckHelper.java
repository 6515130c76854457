/*
 * Static helpers used across the UI layer, most of them builders of Request objects. Each builder
 * pairs a fixed request type number with extras, mostly strings, with model objects turned into
 * JSON by ApiConfig.gson and ApiConfig.config.shopId used where no shop id is passed, and each
 * turns on memory caching before returning. sendPurchaseAnalytics depends on the shared static
 * trackers map being filled first. The activity list is a volatile static written through
 * setActivityList and read through getActivityList. The remaining methods are standalone checks
 * for URIs, certificates and HTTP methods, Rx error delivery, a saturating counter and
 * power-of-two arithmetic.
 */
package app.ui;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;

import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.activity.ActivityList;
import com.torlanix.data.model.apirequest.InfoModuleOfficialValues;
import com.torlanix.data.model.apirequest.RecommendSalePageListValue;
import com.torlanix.data.model.apirequest.ShoppingCartUpdateQtyValue;
import com.torlanix.data.model.notify.NotifyProfileInputData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.data.model.shoppingcart.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;
import com.torlanix.data.model.shoppingcart.ShoppingCartV3;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import rx.Observer;
import rx.exceptions.CompositeException;
import rx.exceptions.OnErrorFailedException;
import rx.exceptions.OnErrorNotImplementedException;
import rx.exceptions.OnErrorThrowable;

/**
 * Static helpers for building data requests, sending analytics hits and assorted utilities.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public final class AppCheckHelper {

    /**
     * Shared tracker map read by sendPurchaseAnalytics. It must be assigned and hold both
     * GLOBAL_TRACKER and APP_TRACKER before that call, because the looked-up trackers are used
     * there without null checks.
     */
    public static HashMap<TrackerType, Tracker> trackers;
    private Uri primaryUri;
    private ArrayList items;
    private Uri secondaryUri;

    public AppCheckHelper(Uri primary, ArrayList sColumnsPhone, Uri secondary) {
        this.primaryUri = primary;
        this.items = sColumnsPhone;
        this.secondaryUri = secondary;
    }

    public AppCheckHelper() {
    }

    /** The activity list last fetched by GetActivityListOperation. */
    private static volatile ActivityList activityList;

    /**
     * The cached activity list (the last one fetched), or an empty successful list before the
     * first fetch.
     */
    public static ActivityList getActivityList() {
        // Reading the volatile field once into a local keeps the null check and the return on the
        // same value, even if setActivityList runs in between.
        ActivityList list = activityList;
        if (list == null) {
            // The fallback is parsed anew on each call and never stored, so until a real list is
            // set every caller gets its own fresh object.
            list = ApiConfig.gson.fromJson("{\"Data\":[],\"ReturnCode\":\"API0001\",\"Message\":\"Success\"}", ActivityList.class);
        }
        return list;
    }

    /**
     * The volatile field makes the new list visible to getActivityList on other threads. Passing
     * null brings the empty fallback back.
     */
    static void setActivityList(ActivityList list) {
        activityList = list;
    }

    /**
     * 若 text 為 null 或空白字串，回傳 ""，否則回傳 text
     * 
     * @param text
     * @return String
     */
    public static String emptyIfBlank(String text) {
        // trim is used only for the test: "  " gives "", while " a " is returned unchanged, spaces
        // included.
        if (text == null || "".equals(text.trim())) {
            return "";
        }
        return text;
    }

    /**
     * Sends one transaction hit, then one item hit per cart sale page, each to both trackers.
     * Revenue is total, shipping is shippingFee and tax is always 0. A null or empty cartSalePages
     * sends only the transaction hit.
     */
    public static void sendPurchaseAnalytics(final String orderId,
                                             final String affiliation,
                                             final double total,
                                             final double shippingFee,
                                             final String currencyCode,
                                             final ArrayList<ShoppingCartSalePageV3> cartSalePages) {
        // Send to both the global and the app tracker
        Tracker globalTracker = trackers.get(TrackerType.GLOBAL_TRACKER);
        Tracker appTracker = trackers.get(TrackerType.APP_TRACKER);

        // The same built map is sent to both trackers.
        Map<String, String> hits = new HitBuilders.TransactionBuilder().setTransactionId(orderId)
                .setAffiliation(affiliation)
                .setRevenue(total).setTax(0).setShipping(shippingFee).setCurrencyCode(currencyCode).build();

        globalTracker.send(hits);
        appTracker.send(hits);

        if (cartSalePages == null) {
            return;
        }

        for (final ShoppingCartSalePageV3 cartSalePage : cartSalePages) {
            // For example, SalePageId 12 and Title "Shoe" give "(12)Shoe". The SKU starts as this
            // name and, with SKUPropertyDisplay "Red/M", becomes "(12)Shoe Red/M". A null or empty
            // display leaves the SKU equal to the name.
            String productName = String.format("(%d)%s", cartSalePage.SalePageId, cartSalePage.Title);
            String productCode = productName;
            if (cartSalePage.SKUPropertyDisplay != null && cartSalePage.SKUPropertyDisplay.length() > 0) {
                productCode = String.format("%s %s", productName, cartSalePage.SKUPropertyDisplay);
            }

            // Each item hit carries the same orderId so it joins the transaction sent above. The
            // category is SourceShopCategoryId written as text.
            Map<String, String> productHits = new HitBuilders.ItemBuilder().setTransactionId(orderId)
                    .setName(productName)
                    .setSku(productCode)
                    .setCategory(String.valueOf(cartSalePage.SourceShopCategoryId))
                    .setPrice(cartSalePage.Price)
                    .setQuantity(cartSalePage.Qty)
                    .setCurrencyCode(currencyCode).build();
            globalTracker.send(productHits);
            appTracker.send(productHits);
        }
    }

    public static Request createAdRequest(String adCode) {
        Request request = new Request(201);
        request.setMemoryCacheEnabled(true);
        request.put("com.torlanix.extra.adCode", adCode);
        // The cast decides which put overload receives the null, so the template extra is present
        // but holds no value.
        request.put("com.torlanix.extra.shortLayoutTemplate", (Parcelable) null);

        return request;
    }

    public static Request createInfoModuleRequest(InfoModuleOfficialValues values) {
        Request request = new Request(206);
        // The whole values object travels as one JSON string.
        request.put("com.torlanix.extra.infoModuleValues", ApiConfig.gson.toJson(values));
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createRecommendSalePageListRequest(RecommendSalePageListValue values) {
        Request request = new Request(207);
        // This builder and the V2 builder below differ only in request type; both send the same
        // JSON under the post.text key.
        request.put("com.torlanix.extra.post.text", ApiConfig.gson.toJson(values));
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createRecommendSalePageListV2Request(RecommendSalePageListValue values) {
        Request request = new Request(208);
        request.put("com.torlanix.extra.post.text", ApiConfig.gson.toJson(values));
        request.setMemoryCacheEnabled(true);

        return request;
    }

    /**
     * Asks for one page of up to 40 sale pages of categoryId starting at offset; for example,
     * offset 40 asks for the second page. listMode is mapped to a SortOrder by position and sent
     * as its enum name.
     */
    public static Request createSalePageListByCategoryRequest(int categoryId, ListMode2 listMode, int offset) {
        Request request = new Request(300);
        request.setMemoryCacheEnabled(true);

        request.put("com.torlanix.extra.categoryId", Integer.toString(categoryId));
        request.put("com.torlanix.extra.orderBy", toSortOrder(listMode).name());
        request.put("com.torlanix.extra.startIndex", Integer.toString(offset));
        request.put("com.torlanix.extra.maxCount", Integer.toString(40));

        return request;
    }

    /**
     * Keyword search within shopId, paged the same way as the category list, with 40 items per
     * page from offset.
     */
    public static Request createSearchRequest(String query, ListMode2 listMode, int shopId, int offset) {
        Request request = new Request(401);
        request.setMemoryCacheEnabled(true);

        request.put("com.torlanix.extra.keyword", query);
        request.put("com.torlanix.extra.shopId", String.valueOf(shopId));
        request.put("com.torlanix.extra.orderBy", toSortOrder(listMode).name());
        request.put("com.torlanix.extra.startIndex", Integer.toString(offset));
        request.put("com.torlanix.extra.maxCount", Integer.toString(40));

        return request;
    }

    /**
     * Convert ListMode to sort order.
     * 
     * @param listMode List mode to be converted.
     * @return Sort order at the same position, or null if none matches.
     */
    private static SortOrder toSortOrder(ListMode2 listMode) {
        // Matches by ordinal position, so ListMode2 and SortOrder must keep their constants in
        // corresponding order: the third ListMode2 maps to the third SortOrder. SortOrder also
        // needs at least as many constants as ListMode2, or the lookup throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ListMode2.values().length; ++i) {
            if (listMode.equals(ListMode2.values()[i])) {
                return SortOrder.values()[i];
            }
        }

        return null;
    }

    /**
     * Only the push profile list from returnCode.Data goes into the JSON body, so returnCode and
     * its Data must be non-null. actionType is sent through toString.
     */
    public static Request createNotifyProfileRequest(NotifyProfileReturnCode returnCode,
                                                     LoginStatusType actionType) {
        Request request = new Request(703);
        request.setMemoryCacheEnabled(true);

        NotifyProfileInputData data = new NotifyProfileInputData();
        data.appPushProfileDataEntites = returnCode.Data.APPPushProfileList;
        request.put("com.torlanix.extra.post.text", ApiConfig.gson.toJson(data));
        request.put("com.torlanix.extra.action", actionType.toString());

        return request;
    }

    public static Request createLocationWizardRequest(String uuid,
                                                      String major,
                                                      String minor,
                                                      String locationId,
                                                      String memberId,
                                                      String requestType,
                                                      int couponId,
                                                      int usercouponId) {
        // All inputs pass through unchanged. couponId and usercouponId go in as int extras, while
        // the other fields are strings.
        Request request = new Request(8001);
        request.setMemoryCacheEnabled(true);
        request.put("com.torlanix.extra.locationwizard.uuid", uuid);
        request.put("com.torlanix.extra.locationwizard.major", major);
        request.put("com.torlanix.extra.locationwizard.minor", minor);
        request.put("com.torlanix.extra.locationwizard.locationId", locationId);
        request.put("com.torlanix.extra.locationwizard.memberId", memberId);
        request.put("com.torlanix.extra.locationwizard.requestType", requestType);
        request.put("com.torlanix.extra.locationwizard.couponId", couponId);
        request.put("com.torlanix.extra.locationwizard.usercouponId", usercouponId);

        return request;
    }

    public static Request createShopInfoRequest() {
        // Reads the shop id from the configuration rather than taking a parameter; the shop detail
        // builder below sends the same extras under another request type.
        Request request = new Request(801);
        request.put("com.torlanix.extra.shopId", Integer.toString(ApiConfig.config.shopId));
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createShopDetailRequest() {
        Request request = new Request(802);
        request.put("com.torlanix.extra.shopId", Integer.toString(ApiConfig.config.shopId));
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createSalePageRequest(int salepageId, int shopId) {
        Request request = new Request(803);
        request.put("com.torlanix.extra.salePageId", Integer.toString(salepageId));
        request.put("com.torlanix.extra.shopId", Integer.toString(shopId));
        request.setMemoryCacheEnabled(true);
        return request;
    }

    /**
     * Adds qty units of one SKU of a sale page, with all four numbers sent as decimal strings.
     */
    public static Request createCartItemRequest(int shopId, int salepageId, int salePageSkuId, int qty) {
        Request request = new Request(900);
        request.put("com.torlanix.extra.shopId", Integer.toString(shopId));
        request.put("com.torlanix.extra.salePageId", Integer.toString(salepageId));
        request.put("com.torlanix.extra.saleProductSKUId", Integer.toString(salePageSkuId));
        request.put("com.torlanix.extra.qty", Integer.toString(qty));
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createCartCountRequest() {
        Request request = new Request(901);
        request.put("com.torlanix.extra.shopId", Integer.toString(ApiConfig.config.shopId));
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createAppVersionRequest(int shopId, String androidVersionString) {
        Request request = new Request(909);
        request.put("com.torlanix.extra.shopId", Integer.toString(shopId));
        request.put("com.torlanix.extra.appVersionName", androidVersionString);
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createCartUpdateQtyRequest(ShoppingCartUpdateQtyValue qty) {
        Request request = new Request(903);
        // The update value is serialized whole and stored under the qty key, not as a plain
        // number.
        request.put("com.torlanix.extra.qty", ApiConfig.gson.toJson(qty));
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createCartSubmitRequest(ShoppingCartData data, String androidVersionString) {
        Request request = new Request(904);
        request.put("com.torlanix.extra.shoppingCart", ApiConfig.gson.toJson(data));
        request.put("com.torlanix.extra.appVersionName", androidVersionString);
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createCartRequest(ShoppingCartV3 result) {
        Request request = new Request(907);
        // Only result.Data is serialized, so result must be non-null.
        request.put("com.torlanix.extra.shoppingCart", ApiConfig.gson.toJson(result.Data));
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createLocationRequest(String latitude, String longitude) {
        Request request = new Request(1300);
        // The shop id here is a constant literal rather than ApiConfig.config.shopId, and the keys
        // are plain names without the com.torlanix.extra prefix.
        request.put("shopId", "1021");
        request.put("lat", latitude);
        request.put("lon", longitude);
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createAppInfoRequest(int shopId, String platform, int version) {
        Request request = new Request(5000);
        request.put("com.torlanix.extra.appver", String.valueOf(version));
        request.put("com.torlanix.extra.platform", platform);
        request.put("com.torlanix.extra.shopId", String.valueOf(shopId));
        request.setMemoryCacheEnabled(true);

        return request;
    }

    /**
     * The caller chooses the extra keys: shopId goes under key1, socialId under key2 and fbId
     * under key4, while key3 always gets "100". This uses request type 1601, the same type as
     * buildRequest.
     */
    public static Request createMemberDataRequest(String key1,
                                                  int shopId,
                                                  String key2,
                                                  int socialId,
                                                  String key3,
                                                  String key4,
                                                  String fbId) {
        Request request = new Request(1601);
        request.put(key1, String.valueOf(shopId));
        request.put(key4, fbId);
        request.put(key2, String.valueOf(socialId));
        request.put(key3, "100");
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createFacebookLoginRequest(String fbId, String fbToken) {
        Request request = new Request(1701);
        request.put("fb.id", fbId);
        request.put("fb.token", fbToken);
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createBundleShopRequest() {
        Request request = new Request(3000);
        // Uses the same key as createBundleShopByIdRequest, but with a constant shop id and a
        // different request type.
        request.put("bundle.extra.shop.id", "1021");
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createBundleShopByIdRequest(int shopId) {
        String shopIdKey = String.valueOf(shopId);
        Request request = new Request(3011);
        request.put("bundle.extra.shop.id", shopIdKey);
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createDynamicKeyRequest(String newMemberId, String oldMemberId) {
        // Extra keys are taken from PickByCodeOperation, so both sides agree on the names. The
        // shop id goes in as an int and the member ids as strings.
        String shopIdKeyArr = PickByCodeOperation.SHOP_ID_KEY;
        String memberIdKeyArr = PickByCodeOperation.CODE_KEY;
        String oldMemberIdKeyArr = PickByCodeOperation.GUID_KEY;

        Request request = new Request(3004);
        request.put(shopIdKeyArr, 1021);
        request.put(memberIdKeyArr, newMemberId);
        request.put(oldMemberIdKeyArr, oldMemberId);
        request.setMemoryCacheEnabled(true);
        return request;
    }

    public static Request createMemberListRequest(String jsonString, String fbId) {
        Request request = new Request(3008);
        request.put("com.member.list.string", jsonString);
        request.put("com.member.list.fb.id", fbId);
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createOpenCardRequest(String appVersionName) {
        // This builder and the two below share one shape, a constant shop id plus the app version
        // name, and differ only in key prefix and request type.
        Request request = new Request(1802);
        request.put("com.torlanix.extra.nonvip.opencard.shopid", "1021");
        request.put("com.torlanix.extra.nonvip.opencard.appVersionName", appVersionName);
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createOpenCardPresentRequest(String appVersionName) {
        Request request = new Request(1803);
        request.put("com.torlanix.extra.opencard.present.shopid", "1021");
        request.put("com.torlanix.extra.opencard.present.appVersionName", appVersionName);
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createBirthdayPresentRequest(String appVersionName) {
        Request request = new Request(1804);
        request.put("com.torlanix.extra.birthday.present.shopid", "1021");
        request.put("com.torlanix.extra.birthday.present.appVersionName", appVersionName);
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createDefaultShopRequest() {
        Request request = new Request(9000);
        request.setMemoryCacheEnabled(true);
        request.put("com.torlanix.extra.shopId", String.valueOf(ApiConfig.config.shopId));

        return request;
    }

    public static Request createGuidLocationRequest(String guid, int locationId, String employeeId, boolean
            isRequireLogin) {
        Request request = new Request(9003);
        request.setMemoryCacheEnabled(true);
        request.put("com.torlanix.extra.guid", guid);
        request.put("com.torlanix.extra.shopId", String.valueOf(ApiConfig.config.shopId));
        request.put("com.torlanix.extra.locationId", String.valueOf(locationId));
        request.put("com.torlanix.extra.employee.id", employeeId);
        // The flag is sent as the string "true" or "false".
        request.put("com.torlanix.extra.isrequire.login", String.valueOf(isRequireLogin));

        return request;
    }

    public static Request createVerifyCellPhoneRequest(String phoneNum, int shopId, String memberType, String
            verifyType) {
        Request request = new Request(624);

        request.setMemoryCacheEnabled(true);
        request.put("cellPhone", phoneNum);
        request.put("shopId", String.valueOf(shopId));
        request.put("memberType", memberType);
        request.put("verifyType", verifyType);

        return request;
    }

    public static Request createNearbyShopRequest(int shopId, String latitude, String longitude) {
        Request request = new Request(1301);
        request.put("shopId", Integer.toString(shopId));
        request.put("lat", latitude);
        request.put("lon", longitude);
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createCityShopListRequest(int shopId, int cityId, int startIndex) {
        // One page of up to 100 shops in the city, starting at startIndex. The area builder below
        // is the same except that it filters by areaId.
        Request request = new Request(11001);
        request.put("shopId", Integer.toString(shopId));
        request.put("cityid", Integer.toString(cityId));
        request.put("startIndex", Integer.toString(startIndex));
        request.put("maxCount", Integer.toString(100));
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createAreaShopListRequest(int shopId, int areaId, int startIndex) {
        Request request = new Request(11002);
        request.put("shopId", Integer.toString(shopId));
        request.put("areaId", Integer.toString(areaId));
        request.put("startIndex", Integer.toString(startIndex));
        request.put("maxCount", Integer.toString(100));
        request.setMemoryCacheEnabled(true);

        return request;
    }

    /**
     * Request 1601 for one page of a PHP info-module list: up to 100 items from startIndex, read
     * from url with the list id appended.
     */
    public static Request buildRequest(String listIdKey, int listId, String startIndexKey, int startIndex,
                                       String maxCountKey, String urlKey, String url) {
        Request request = new Request(1601);
        request.put(listIdKey, String.valueOf(listId));
        request.put(startIndexKey, String.valueOf(startIndex));
        // The page size is fixed at 100. All four keys come from the caller.
        request.put(maxCountKey, String.valueOf(100));
        request.put(urlKey, url);
        request.setMemoryCacheEnabled(true);

        return request;
    }

    public static Request createTemplateRequest(String templateName) {
        Request request = new Request(13000);
        request.setMemoryCacheEnabled(true);
        request.put("shopId", "1021");
        request.put("templateName", templateName);

        return request;
    }

    /**
     * Walks from the activity to its Application and asks the Application for the router. Returns
     * null when the activity or its application is null, or when the application does not
     * implement TargetProvider.
     */
    public static DeepLinkRouter getAppComponent(FragmentActivity activity) {
        if (activity == null) {
            return null;
        }

        Application app = activity.getApplication();
        if (app == null) {
            return null;
        }

        if (!(app instanceof TargetProvider)) {
            return null;
        }

        TargetProvider objToCheck1 = (TargetProvider)app;
        DeepLinkRouter unicorn = objToCheck1.getTarget();

        return unicorn;
    }

    public static NotifyMessage parseNotifyMessage(Intent intent) {
        // Extras o, c and r carry the content type, the custom field and the trace value. Any of
        // them may be absent: c and r then leave their fields null, and a missing o leaves
        // TargetType unset.
        String content = intent.getStringExtra("o");
        String customField = intent.getStringExtra("c");
        String frValue = intent.getStringExtra("r");

        NotifyMessage msg = new NotifyMessage();

        if (content != null) {
            // Because the value is lowercased, a ContentType constant can match only if its name
            // is all lowercase. A match is mapped to the PageType with the same ordinal, so both
            // enums must keep aligned order. With no match, TargetType stays unset.
            String ctValue = content.toLowerCase();
            for (ContentType contentType : ContentType.values()) {
                if (contentType.name().equals(ctValue)) {
                    msg.TargetType = PageType.values()[ContentType.valueOf(ctValue).ordinal()].toString();
                    break;
                }
            }
        }

        msg.CustomField1 = customField;
        msg.TraceFR = frValue;
        return msg;
    }

    /**
     * Check if the URI path is like /ref/[id][ending], with "ref" matched case-insensitively.
     *
     * Path after the id is ignored.
     *
     * @param uriString String uri.
     * @return true if uri is referral path, else false.
     */
    public static boolean isReferralPath(String uriString) {
        URI uri;
        try {
            // URI.create throws IllegalArgumentException on malformed syntax, which is reported
            // here as false. A null string throws NullPointerException instead, which this catch
            // does not handle.
            uri = URI.create(uriString);
        } catch (IllegalArgumentException e) {
            return false;
        }
        // Opaque URIs such as "mailto:x" have a null path.
        if (uri == null || uri.getPath() == null) {
            return false;
        }

        String path = uri.getPath();
        // matches() requires the whole path to fit. "/ref/123", "/REF/123/" and "/ref/123/abc"
        // pass, while "/ref/abc", "/ref/123abc" and "/a/ref/1" fail. The pattern is compiled again
        // on each call.
        return Pattern.compile("/[Rr][Ee][Ff]/\\d+(/|/\\S*|)").matcher(path).matches();
    }

    public static InputStream openContactPhoto(ContentResolver contentResolver, Uri mDoneUri) {
        // Prefers the high-resolution photo when the contact has one. The result is null when
        // there is no photo.
        return ContactsContract.Contacts.openContactPhotoInputStream(contentResolver, mDoneUri, true /* prefer hi-res */);
    }

    public static HttpResponseCache installHttpCache(Context context) throws IOException {
        // An already installed cache is returned as it is, so the directory and size worked out
        // here apply only on the first install. An IOException from install reaches the caller.
        File cacheDir = ImageUtils.cacheDirectory(context);
        HttpResponseCache cache = HttpResponseCache.getInstalled();
        if (cache == null) {
            cache = HttpResponseCache.install(cacheDir, ImageUtils.cacheSize(cacheDir));
        }
        return cache;
    }

    /**
     * getLargeMemoryClass requires API 11, which the class-level TargetApi covers.
     */
    public static int largeMemoryClassOf(ActivityManager am) {
        return am.getLargeMemoryClass();
    }

    /**
     * getByteCount requires API 12, the level named in the class-level TargetApi.
     */
    public static int getBitmapByteCount(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    public static ContextHelper createContextHelper(Context context) {
        return new ContextHelper(context);
    }

    /**
     * Each call registers one more JVM shutdown hook, whose thread runs ShutdownRunnable for the
     * service with the given timeout and carries name in its thread name.
     */
    public static void addShutdownHook2(String name, ExecutorService service, TimeUnit attemptDeliveryOnShutdownTimeout) {
        Runtime.getRuntime().addShutdownHook(new Thread(new ShutdownRunnable(name, service, attemptDeliveryOnShutdownTimeout), "Crashlytics Shutdown Hook for " + name));
    }
    
    /**
     * True when cert was issued by other: the issuer name of cert must equal the subject name of
     * other, and the signature of cert must verify with the public key of other. The name test
     * runs first, so mismatched pairs skip the signature work. Any GeneralSecurityException from
     * verify, such as a bad signature or an unknown algorithm, gives false.
     */
    public static boolean isIssuedBy(final X509Certificate other,
                                     final X509Certificate cert) {
        if (!other.getSubjectX500Principal().equals(cert.getIssuerX500Principal())) {
            return false;
        }
        try {
            cert.verify(other.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false; // The other certificate does not match
        }
    }

    /**
     * Parses as long so that values outside the int range can be clamped. "3000000000" gives
     * Integer.MAX_VALUE, "-5" gives 0 and "42" gives 42. Null, non-numeric text, and numbers
     * beyond the long range (for example 20 digits) all return defaultValue.
     */
    public static int parseIntClamped(String value, int defaultValue) {
        try {
            long parsedValue = Long.parseLong(value);
            if (parsedValue > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            }
            if (parsedValue < 0) {
                return 0;
            }
            return (int) parsedValue;
        } catch (NumberFormatException e) {
        }
        return defaultValue;
    }

    /**
     * The comparison is case-sensitive, so "post" gives false. method must be non-null.
     */
    public static boolean isBodyMethod(String method) {
        return method.equals("POST")
                || method.equals("PUT")
                || method.equals("PATCH")
                || method.equals("PROPPATCH")
                || method.equals("REPORT");
    }

    /**
     * Covers every body method plus OPTIONS, DELETE, PROPFIND, MKCOL and LOCK.
     */
    public static boolean isWebDavMethod(String method) {
        return isBodyMethod(method)
                || method.equals("OPTIONS")
                || method.equals("DELETE")
                || method.equals("PROPFIND")
                || method.equals("MKCOL")
                || method.equals("LOCK");
    }

    public static String buildFullUrl(HttpUrl components) {
        String baseUrl = components.newBuilder().query(null).fragment(null).build().toString();
        String query = components.encodedQuery();
        if (query != null) {
            baseUrl += "?" + query;
        }
        return baseUrl;
    }

    // Rethrows throwables that must never be swallowed.
    public static void rethrowFatal(Throwable t) {
        // Listed fatal types are thrown as they are. Any other throwable returns normally so the
        // caller can deliver it. StackOverflowError is a VirtualMachineError, so the next check
        // would also throw it.
        if (t instanceof OnErrorNotImplementedException) {
            throw (OnErrorNotImplementedException) t;
        }
        if (t instanceof OnErrorFailedException) {
            throw (OnErrorFailedException) t;
        }
        if (t instanceof StackOverflowError) {
            throw (StackOverflowError) t;
        }
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }


    /**
     * Attaches {@code cause} to the end of {@code throwable}'s exception chain. Gives up if the chain is deeper
     * than 25, and stops early at a cause that was already seen.
     */
    public static void attachCause(final Throwable throwable, final Throwable cause) {
        // Walks at most 25 links down from throwable and otherwise gives up without attaching; for
        // example, a chain of 30 exceptions is left as it is. The seen set holds the cause of each
        // visited link, and the walk stops once the next such cause repeats, as in a loop. If the
        // chosen link's cause was already set, as after an early stop, initCause throws, the catch
        // swallows it and the chain stays unchanged.
        final Set<Throwable> seenCauses = new HashSet<>();
        Throwable currentCause = throwable;
        int currentDepth = 0;
        while (currentCause.getCause() != null) {
            // Chain is too deep; do not attach.
            if (currentDepth++ >= 25) {
                return;
            }
            currentCause = currentCause.getCause();
            // Stop at a cause that was already seen.
            if (seenCauses.contains(currentCause.getCause())) {
                break;
            }
            seenCauses.add(currentCause.getCause());
        }
        try {
            currentCause.initCause(cause);
        } catch (final Throwable cannotSetCause) {
            // The cause could not be set; ignore.
        }
    }

    /**
     * For a chain A→B→C this returns C, and a throwable with no cause returns itself. A chain
     * longer than 25 links, or a circular one, yields a new RuntimeException that is returned, not
     * thrown.
     */
    public static Throwable getRootCause(Throwable throwable) {
        int depth = 0;
        Throwable cause = throwable;
        while (cause.getCause() != null) {
            if (depth++ < 25) {
                cause = cause.getCause();
            } else {
                // short-circuiting: either circular reference or super deep chain. bail
                return new RuntimeException("Stack too deep to get final cause");
            }
        }
        return cause;
    }

    public static void rethrowAll(ArrayList<Throwable> errors) {
        // A null list and an empty list both just return. A single error is rethrown as itself
        // when unchecked and wrapped in RuntimeException when checked. Two or more are bundled
        // into one CompositeException.
        switch (errors == null ? 0 : errors.size()) {
            case 0: return;
            case 1:
                Throwable t = errors.get(0);
                if (t instanceof RuntimeException) {
                    throw (RuntimeException) t;
                } else if (t instanceof Error) {
                    throw (Error) t;
                } else {
                    throw new RuntimeException(t);
                }

            default:
                throw new CompositeException(errors);
        }
    }

    /**
     * Fatal throwables escape before onError runs. Every other throwable reaches cb with context
     * attached as the last cause by OnErrorThrowable, so the observer can see which value was
     * being handled.
     */
    public static void handleFailureWithContext(Throwable throwable, Observer<?> cb, Object context) {
        rethrowFatal(throwable);
        cb.onError(OnErrorThrowable.addValueAsLastCause(throwable, context));
    }

    public static void handleFailure(Throwable throwable, Observer<?> cb) {
        // Same ordering as above: fatal throwables escape, and the rest reach cb unchanged.
        rethrowFatal(throwable);
        cb.onError(throwable);
    }


    /**
     * Lock-free add that retries compareAndSet until no other thread changed the counter between
     * the get and the set, then returns the value from before the add. Any negative sum is stored
     * as Long.MAX_VALUE; for example, Long.MAX_VALUE - 1 plus 5 wraps negative and becomes
     * Long.MAX_VALUE.
     */
    public static long addSaturated(AtomicLong counter, long amount) {
        for (;;) {
            long current = counter.get();
            long next = current + amount;
            if (next < 0) {
                next = Long.MAX_VALUE;
            }
            if (counter.compareAndSet(current, next)) {
                return current;
            }
        }
    }

    // Power-of-two helpers
    public static int nextPowerOfTwo(int x) {
        // Decrementing first keeps exact powers unchanged: 8 becomes 7 and then 8, while 5 becomes
        // 4 and then 8. 1 and 0 both give 1; for 0, the value -1 has no leading zeros and a shift
        // by 32 acts as a shift by 0. Inputs above 2^30 give Integer.MIN_VALUE.
        x--;
        return 1 << (32 - Integer.numberOfLeadingZeros(x));
    }

    public static boolean isPowerOfTwo(int x) {
        // Clears the lowest set bit and checks that nothing remains: 8 gives true and 6 gives
        // false. 0 and Integer.MIN_VALUE also give true.
        return (x & (x - 1)) == 0;
    }
}
