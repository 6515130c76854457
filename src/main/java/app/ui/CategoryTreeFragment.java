/*
 * Shows a one-button alert dialog and offers a nested Router of static helpers that build
 * screen-launch descriptors. The dialog reads its title and message from fragment arguments.
 * Router.showErrorDialog writes those arguments, swaps out any dialog already shown under the
 * shared tag, and shows the new one. Most helpers fill a NavigationTarget, TargetActivityLaunch,
 * ActivityLaunch or FragmentHostLaunch with a target class, the "com.torlanix.CONTENT_REDIRECT"
 * action, the same pair of enter and exit animation resources, and a Bundle. They then either
 * return the descriptor for the caller to launch or call launch themselves. The login-gated
 * helpers treat a stored auth cookie as logged in, and otherwise wrap the wanted class through
 * createRedirect, whose target class is always LoginFragment.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.torlanix.data.model.fanpage.FBData;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePage;
import com.torlanix.data.model.salepage.SalePageData;
import com.torlanix.product.LargePicturePagerActivity;

import java.util.ArrayList;

/**
 * Alert dialog fragment built by Router.showErrorDialog, which sets the arguments and listener it
 * reads; when created any other way, getArguments may be null and onCreateDialog then fails.
 */
public final class CategoryTreeFragment extends DialogFragment
{
    /**
     * Set as a plain field by Router.showErrorDialog just before show, not through the arguments
     * Bundle. A fragment re-created from saved state therefore has null here, and the positive
     * button then only closes the dialog.
     */
    private DialogInterface.OnClickListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle paramBundle)
    {
        // The "title" and "message" keys match the ones written in Router.showErrorDialog; a
        // missing key gives null, and the dialog then shows no title or no message.
        Bundle localBundle = getArguments();
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(getActivity());
        localBuilder.setTitle(localBundle.getString("title"));
        localBuilder.setMessage(localBundle.getString("message"));
        localBuilder.setIcon(android.R.drawable.ic_dialog_alert);
        // Lets the back key dismiss the dialog without the listener being called.
        setCancelable(true);
        // The button label comes from a string resource; a click calls the listener when it is
        // non-null, and the dialog closes either way.
        localBuilder.setPositiveButton(getString(2131231286), this.listener);
        return localBuilder.create();
    }

    /**
     * Holds the settings for one error dialog (activity, title, message, listener) and a set of
     * static launch helpers that use none of those fields.
     */
    public static final class Router
    {
        /**
         * Must be set before showErrorDialog; neither constructor fills it.
         */
        public String message;
        /**
         * Passed to the dialog's positive button; may stay null, in which case the button only
         * dismisses.
         */
        public DialogInterface.OnClickListener listener;
        /**
         * Source of the FragmentManager in showErrorDialog; left null by the no-argument
         * constructor.
         */
        public FragmentActivity activity;
        public String title;

        /**
         * Pre-fills the title from a string resource so callers usually set only message and
         * listener before calling showErrorDialog.
         */
        public Router(FragmentActivity paramFragmentActivity)
        {
            this.activity = paramFragmentActivity;
            this.title = paramFragmentActivity.getString(2131230952);
        }

        /**
         * Leaves activity null, so showErrorDialog needs activity assigned first; the static
         * helpers do not depend on it.
         */
        public Router()
        {
        }

        /**
         * Replaces any dialog already shown under the shared tag with a new CategoryTreeFragment,
         * in one transaction that the dialog's show call commits.
         */
        public final void showErrorDialog()
        {
            FragmentManager localFragmentManager = this.activity.getSupportFragmentManager();
            FragmentTransaction localFragmentTransaction = localFragmentManager.beginTransaction();
            // The same tag string is passed to show below, so each call finds the dialog left by
            // the previous call; removing it in this transaction keeps one such dialog on screen.
            Fragment localFragment = localFragmentManager.findFragmentByTag("com.torlanix.dialog.errorDialog");
            if (localFragment != null)
                localFragmentTransaction.remove(localFragment);
            // Recording the transaction on the back stack means popping it undoes both steps: the
            // new dialog goes and any removed one comes back.
            localFragmentTransaction.addToBackStack(null);
            CategoryTreeFragment dialogFragment = new CategoryTreeFragment();
            // The listener must be set before show, because onCreateDialog reads the field when
            // the dialog is built.
            dialogFragment.listener = this.listener;
            Bundle localBundle = new Bundle();
            localBundle.putString("title", this.title);
            localBundle.putString("message", this.message);
            dialogFragment.setArguments(localBundle);
            // show adds the fragment under the tag and commits the transaction that also holds the
            // remove and back-stack steps.
            dialogFragment.show(localFragmentTransaction, "com.torlanix.dialog.errorDialog");
        }

        /**
         * Same target and animations as openActivity but with a different flags value, and the
         * descriptor is returned unlaunched.
         */
        public static ActivityLaunch createLowMemoryActivityLaunch()
        {
            ActivityLaunch localActivityLaunch = new ActivityLaunch();
            localActivityLaunch.enterAnim = 2130968606;
            localActivityLaunch.exitAnim = 2130968605;
            localActivityLaunch.activityClass = LowMemoryActivity.class;
            localActivityLaunch.flags = 67108864;
            return localActivityLaunch;
        }

        /**
         * Starts the activity at once; it differs from createLowMemoryActivityLaunch only in its
         * flags value and in launching here.
         */
        public static void openActivity(FragmentActivity activity)
        {
            ActivityLaunch localActivityLaunch = new ActivityLaunch();
            localActivityLaunch.enterAnim = 2130968606;
            localActivityLaunch.exitAnim = 2130968605;
            localActivityLaunch.activityClass = LowMemoryActivity.class;
            localActivityLaunch.flags = 603979776;
            localActivityLaunch.launch(activity);
        }

        /**
         * Packs the shop id and the template Parcelable under prefixed keys and sets a custom
         * action alongside the activity class before launching.
         */
        public static void openLayoutTemplate(FragmentActivity activity, int shopId, LayoutTemplateData layoutTemplateData)
        {
            Bundle localBundle = new Bundle();
            localBundle.putInt("com.torlanix.extra.shopId", shopId);
            localBundle.putParcelable("com.torlanix.extra.layoutTemplateData", layoutTemplateData);
            ActivityLaunch localActivityLaunch = new ActivityLaunch();
            localActivityLaunch.enterAnim = 2130968606;
            localActivityLaunch.exitAnim = 2130968605;
            localActivityLaunch.activityClass = ContentHolderActivity.class;
            localActivityLaunch.action = "com.torlanix.LAYOUT_TEMPLATE_TARGET";
            localActivityLaunch.extras = localBundle;
            localActivityLaunch.launch(activity);
        }

        /**
         * Hands the URL to FacebookFragment under the same key that openFacebookPage uses, with no
         * check on its content; a null URL is stored as null.
         */
        public static void openUrl(FragmentActivity activity, String targetUrl)
        {
            Bundle localBundle = new Bundle();
            localBundle.putString("com.torlanix.extra.url", targetUrl);
            NavigationTarget navTarget = new NavigationTarget();
            navTarget.targetClass = FacebookFragment.class;
            navTarget.action="com.torlanix.CONTENT_REDIRECT";
            navTarget.enterAnim = 2130968606;
            navTarget.exitAnim = 2130968605;
            navTarget.arguments = localBundle;
            navTarget.launch(activity);
        }

        /**
         * Picks the URL source from useLink: true uses the stored link, false builds the page URL
         * from the facebook.com base plus the id. fbData must be non-null on both paths.
         */
        public static void openFacebookPage(FragmentActivity activity, FBData fbData, boolean useLink)
        {
            Bundle bundle = new Bundle();
            if(useLink){
                bundle.putString("com.torlanix.extra.url", fbData.getLink());
            }else{
                // The id is appended as-is; a null id becomes the text "null" in the URL.
                bundle.putString("com.torlanix.extra.url", "http://www.facebook.com/" + fbData.getId());
            }
            NavigationTarget nav=new NavigationTarget();
            nav.targetClass = FacebookFragment.class;
            nav.action="com.torlanix.CONTENT_REDIRECT";
            nav.enterAnim = 2130968606;
            nav.exitAnim = 2130968605;
            nav.arguments = bundle;
            nav.launch(activity);
        }

        /**
         * Unlike most helpers here, the key "activityId" has no package prefix; the descriptor is
         * returned, not launched.
         */
        public static ActivityLaunch createActivityRedirect(int activityId)
        {
            Bundle localBundle = new Bundle();
            localBundle.putInt("activityId", activityId);
            ActivityLaunch localActivityLaunch = new ActivityLaunch();
            localActivityLaunch.enterAnim = 2130968606;
            localActivityLaunch.exitAnim = 2130968605;
            localActivityLaunch.activityClass = ActivityDetailActivity.class;
            localActivityLaunch.extras = localBundle;
            return localActivityLaunch;
        }

        /**
         * Lets ProductPlusActivity.buildExtras choose the extra keys, passing null for its last
         * argument, so the key names live in one place.
         */
        public static void openCategoryList(Context context, int categroyId, int shopId, ShopType categoryType )
        {
            Bundle localBundle = ProductPlusActivity.buildExtras(categroyId, shopId, categoryType, null);
            ActivityLaunch localActivityLaunch = new ActivityLaunch();
            localActivityLaunch.enterAnim = 2130968606;
            localActivityLaunch.exitAnim = 2130968605;
            localActivityLaunch.activityClass = ProductPlusActivity.class;
            localActivityLaunch.extras = localBundle;
            localActivityLaunch.launch(context);
        }

        /**
         * Opens an app that accepts the given action for a calendar event item, prefilled with a
         * title, a description, and a zero-length time span at unixTime.
         */
        public static void addCalendarEvent(ProductPlusActivity ppa, String action, SalePage salePageData, String unixTime)
        {
            // The sale page's share URL, built from data.Id, is included in the event description.
            String shopUrl = ShareUtils.getShopUrl(AppUiUtils.SALE_PAGE_TYPE, salePageData.data.Id);
            Intent localIntent;
            (localIntent = new Intent(action)).setType("vnd.android.cursor.item/event");
            // The title format resource receives the sale page title cut to 15 characters by
            // StringUtils.truncate, with "…" passed as its marker.
            localIntent.putExtra("title",ppa.getString(2131231322, StringUtils.truncate(salePageData.data.Title, 15, "…")));
            localIntent.putExtra("description", ppa.getString(2131231321, salePageData.data.ShopName, salePageData.data.Title, shopUrl));
            // Long.parseLong throws NumberFormatException for null or non-numeric text, before any
            // activity starts. Begin and end get the same value.
            localIntent.putExtra("beginTime", Long.parseLong(unixTime));
            localIntent.putExtra("endTime", Long.parseLong(unixTime));
            localIntent.putExtra("accessLevel", 2);
            localIntent.putExtra("availability", 0);
            // Throws ActivityNotFoundException when no installed app handles the action and type.
            ppa.startActivity(localIntent);
        }

        /**
         * degree is used as the request code, so the result comes back to brf2's onActivityResult
         * under that code; picId is the starting index into the list.
         */
        public static void openPictureViewer(BaseRequestFragment2 brf2, int degree, ArrayList picType, int picId, LargePicturePagerActivity.PictureDescription pictureDescription)
        {
            Intent localIntent;
            (localIntent = new Intent(brf2.getActivity(), LargePicturePagerActivity.class)).putExtra("com.torlanix.product.extra.imageUrls", picType);
            localIntent.putExtra("com.torlanix.product.extra.imageIndex", picId);
            localIntent.putExtra("com.torlanix.product.extra.pictureDescription", pictureDescription);
            brf2.startActivityForResult(localIntent, degree);
        }

        /**
         * The SalePageData Parcelable is the only extra; the caller's action string is set on the
         * launch as given, including null.
         */
        public static void openSalePage(Context context, String action, SalePageData salePageData)
        {
            Bundle localBundle = new Bundle();
            localBundle.putParcelable("com.torlanix.product.extra.salePageData", salePageData);
            ActivityLaunch localActivityLaunch=new ActivityLaunch();
            localActivityLaunch.enterAnim = 2130968606;
            localActivityLaunch.exitAnim = 2130968605;
            localActivityLaunch.enterAnim = 0;
            localActivityLaunch.exitAnim = 0;
            localActivityLaunch.activityClass = SalePageActivity.class;
            localActivityLaunch.extras = localBundle;
            localActivityLaunch.action = action;
            localActivityLaunch.launch(context);
        }

        /**
         * Builds a FragmentHostLaunch whose target is always LoginFragment. The class named by
         * target travels in fragmentClass and the Bundle in extras.
         */
        public static FragmentHostLaunch createRedirect(String target, Bundle bundle,boolean isPostStick)
        {
            Class<?> targetClazzActivity = null;
            try {
                // Any failure to resolve the name is caught and printed. fragmentClass is then
                // null, and a launch is still returned.
                targetClazzActivity = Class.forName(target);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The bundle is written only when isPostStick is true, so callers may pass null when
            // it is false. A false flag leaves the key absent rather than storing false.
            if(isPostStick){
                bundle.putBoolean("bundle.extra.poststicky",isPostStick);
            }

            FragmentHostLaunch launch = new FragmentHostLaunch();
            // Every result of this method targets LoginFragment, whatever class was asked for.
            launch.targetClass = LoginFragment.class;
            launch.action="com.torlanix.CONTENT_REDIRECT";
            launch.enterAnim = 2130968606;
            launch.exitAnim = 2130968605;
            launch.fragmentClass = targetClazzActivity;
            launch.extras = bundle;
            return launch;
        }
        /**
         * The name says search, but this targets the customer service page (BaseShopActivity) with an empty bundle.
         */
        public static NavigationTarget createSearchRedirect(){
            Bundle bundle = new Bundle();
            NavigationTarget nav = new NavigationTarget();
            nav.targetClass = BaseShopActivity.class;
            nav.action="com.torlanix.CONTENT_REDIRECT";
            nav.enterAnim = 2130968606;
            nav.exitAnim = 2130968605;
            nav.arguments = bundle;
            return nav;
        }
        /**
         * Returns a launch for LocationListCallback with only the shop id under an
         * o2oshop-prefixed key.
         */
        public static TargetActivityLaunch createShopListRedirect(int shopId)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("com.torlanix.o2oshop.shoplist.ShopId", shopId);
            TargetActivityLaunch targetActivityLaunch = new TargetActivityLaunch();
            targetActivityLaunch.targetClass = LocationListCallback.class;
            targetActivityLaunch.action="com.torlanix.CONTENT_REDIRECT";
            targetActivityLaunch.enterAnim = 2130968606;
            targetActivityLaunch.exitAnim = 2130968605;
            targetActivityLaunch.extras = bundle;
            return targetActivityLaunch;
        }
        /**
         * Launches the same target and empty Bundle that createRewardHome returns, so changes to
         * one should be mirrored in the other.
         */
        public static void openRewardHome(FragmentActivity activity){
            Bundle bundle = new Bundle();
            NavigationTarget nav = new NavigationTarget();
            nav.targetClass = TradesOrderListFragment.class;
            nav.action="com.torlanix.CONTENT_REDIRECT";
            nav.enterAnim = 2130968606;
            nav.exitAnim = 2130968605;
            nav.arguments = bundle;
            nav.launch(activity);
        }
        /**
         * Twin of openRewardHome that returns the descriptor instead of launching it.
         */
        public static NavigationTarget createRewardHome(){
            Bundle bundle = new Bundle();
            NavigationTarget nav = new NavigationTarget();
            nav.targetClass = TradesOrderListFragment.class;
            nav.action="com.torlanix.CONTENT_REDIRECT";
            nav.enterAnim = 2130968606;
            nav.exitAnim = 2130968605;
            nav.arguments = bundle;
            return nav;
        }
        /**
         * Always stores false for the shopping-cart flag next to the bundle id.
         */
        public static TargetActivityLaunch createBundleRedirect(int bundleId){
            Bundle bundle = new Bundle();
            bundle.putInt("bundle.id",bundleId);
            bundle.putBoolean("bundle.isshoppingcart",false);
            TargetActivityLaunch targetActivityLaunch = new TargetActivityLaunch();
            targetActivityLaunch.targetClass = ECouponDetailFragment.class;
            targetActivityLaunch.action="com.torlanix.CONTENT_REDIRECT";
            targetActivityLaunch.enterAnim = 2130968606;
            targetActivityLaunch.exitAnim = 2130968605;
            targetActivityLaunch.extras = bundle;
            return targetActivityLaunch;
        }
        /**
         * Only the title varies: the period is the weekly constant, the shop id is 1021 and the
         * rank count is 20.
         */
        public static TargetActivityLaunch createRankingRedirect(String xml_rankingList){
            Bundle args = new Bundle();
            args.putString("com.torlanix.ranking.extra.period",
                    RankingTabFragment.Period.weekly.toString());
            args.putInt("com.torlanix.ranking.extra.shopId", 1021);
            args.putInt("com.torlanix.ranking.extra.rankCount", 20);
            args.putString("com.torlanix.ranking.extra.title", xml_rankingList);
            TargetActivityLaunch targetActivityLaunch = new TargetActivityLaunch();
            targetActivityLaunch.targetClass = SaleRankingFragment.class;
            targetActivityLaunch.action="com.torlanix.CONTENT_REDIRECT";
            targetActivityLaunch.enterAnim = 2130968606;
            targetActivityLaunch.exitAnim = 2130968605;
            targetActivityLaunch.extras = args;
            return targetActivityLaunch;
        }
        /**
         * Launches MemberInfoFragment with no extras set at all, not even an empty Bundle.
         */
        public static void openHomeFragment(FragmentActivity activity){
            TargetActivityLaunch targetActivityLaunch= new TargetActivityLaunch();
            targetActivityLaunch.targetClass = MemberInfoFragment.class;
            targetActivityLaunch.action="com.torlanix.CONTENT_REDIRECT";
            targetActivityLaunch.enterAnim = 2130968606;
            targetActivityLaunch.exitAnim = 2130968605;
            targetActivityLaunch.launch(activity);
        }

        /**
         * Launches DisplayHeaderFragment with an empty Bundle.
         */
        public static void openMainFragment(FragmentActivity activity){
            Bundle bundle = new Bundle();
            NavigationTarget nav = new NavigationTarget();
            nav.targetClass = DisplayHeaderFragment.class;
            nav.action="com.torlanix.CONTENT_REDIRECT";
            nav.enterAnim = 2130968606;
            nav.exitAnim = 2130968605;
            nav.arguments = bundle;
            nav.launch(activity);
        }

        /**
         * Builds a list launch with a fixed list id of 1021 and the action bar title flag set to
         * false. The type string is the enum constant's name lower-cased.
         */
        public static TargetActivityLaunch createInfoModuleRedirect(LinkTargetType linkTargetType,
                                                                    String actionBarTitle)
        {
            TargetActivityLaunch targetLaunch = new TargetActivityLaunch();
            targetLaunch.targetClass = InfomoduleListApiFragment.class;
            targetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
            targetLaunch.enterAnim = 2130968606;
            targetLaunch.exitAnim = 2130968605;

            Bundle args = new Bundle();
            args.putInt("infomoduleListId", 1021);
            args.putString("infomoduleType",
                    linkTargetType.name().toLowerCase());
            args.putBoolean("isShowActionBarTitle", false);
            args.putString("actionBarTitle", actionBarTitle);
            targetLaunch.extras = args;
            return targetLaunch;
        }

        /**
         * The detail fields go into args under their own keys; the fragment built below is used
         * only for its runtime class.
         */
        public static TargetActivityLaunch createInfoModuleDetailRedirect(String infoType, int infomoduleId, String infomoduleTitle) {
            Bundle args = new Bundle();
            args.putString("com.torlanix.infomodule.detail.title", infomoduleTitle);
            args.putString("infomoduleType", infoType.toLowerCase());
            args.putInt("infomoduleDetailId", infomoduleId);
            // Only getClass() of this instance is read; the instance and any arguments it holds
            // are not put into the launch.
            Fragment infomoduleDetailFragment = InfomoduleDetailFragment.newInstance(infoType,infomoduleId,infomoduleTitle);
            TargetActivityLaunch targetLaunch = new TargetActivityLaunch();
            targetLaunch.targetClass = infomoduleDetailFragment.getClass();
            targetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
            targetLaunch.enterAnim = 2130968606;
            targetLaunch.exitAnim = 2130968605;
            targetLaunch.extras = args;
            return targetLaunch;
        }

        /**
         * Generic form of the redirect pattern: any class and Bundle, returned without launching.
         */
        public static NavigationTarget createClassRedirect(Class<?> redirectClass,Bundle bundle){
            NavigationTarget nav = new NavigationTarget();
            nav.targetClass = redirectClass;
            nav.action="com.torlanix.CONTENT_REDIRECT";
            nav.enterAnim = 2130968606;
            nav.exitAnim = 2130968605;
            nav.arguments = bundle;
            return nav;
        }

        /**
         * Same fields as createClassRedirect, but launched at once.
         */
        public static void openClassWithBundle(FragmentActivity activity,Class<?> redirectClass,Bundle bundle){
            NavigationTarget nav = new NavigationTarget();
            nav.targetClass = redirectClass;
            nav.action="com.torlanix.CONTENT_REDIRECT";
            nav.enterAnim = 2130968606;
            nav.exitAnim = 2130968605;
            nav.arguments = bundle;
            nav.launch(activity);
        }
        
        /**
         * putParcelableArrayList takes the raw list through an unchecked conversion, so each
         * element must be Parcelable or the write fails when the Bundle is parcelled.
         */
        public static void openRewardGiftList(FragmentActivity activity,int mypoint,ArrayList rewardGiftList,String actionBartitle,int activityId){
            Bundle args = new Bundle();
            args.putInt("reward.point.gift.list.mypoint", mypoint);
            args.putParcelableArrayList("reward.point.gift.list.data", rewardGiftList);
            args.putString("reward.point.gift.list.title", actionBartitle);
            args.putInt("reward.point.activity.id", activityId);
            TargetActivityLaunch targetLaunch = new TargetActivityLaunch();
            targetLaunch.targetClass = RewardGiftFragment2.class;
            targetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
            targetLaunch.enterAnim = 2130968606;
            targetLaunch.exitAnim = 2130968605;
            targetLaunch.extras = args;
            targetLaunch.launch(activity);
        }
        
        /**
         * The shop list has the same requirement that every element be Parcelable; shopType is
         * stored as given.
         */
        public static void openO2oShopList(FragmentActivity activity,ArrayList o2oShopList,String shopType,Location myLocation) {
            Bundle args = new Bundle();
            args.putParcelableArrayList("com.torlanix.o2oshop.shopList", o2oShopList);
            args.putString("shopType", shopType);
            
            // The location is added only when known. The receiver must treat a missing
            // "com.torlanix.o2oshop.MyLocation" as no location.
            if(myLocation != null) {
                args.putParcelable("com.torlanix.o2oshop.MyLocation", myLocation);
            }
            
            TargetActivityLaunch targetLaunch = new TargetActivityLaunch();
            targetLaunch.targetClass = ShopLocationMapFragment.class;
            targetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
            targetLaunch.enterAnim = 2130968606;
            targetLaunch.exitAnim = 2130968605;
            targetLaunch.extras = args;
            targetLaunch.launch(activity);
        }
        
        /**
         * All five values are stored as given, with no null checks, under reward.location keys for
         * BeaconRangingFragment.
         */
        public static void openRewardLocation(FragmentActivity activity, String activityName, String actiityImgUrl, String barcode, String barcodeType,int activityId) {
            Bundle args = new Bundle();
            args.putString("reward.location.activity.name", activityName);
            args.putString("reward.location.activity.imgurl", actiityImgUrl);
            args.putString("reward.location.barcode", barcode);
            args.putString("reward.location.barcode.type", barcodeType);
            args.putInt("reward.location.activity.id", activityId);
            TargetActivityLaunch targetLaunch = new TargetActivityLaunch();
            targetLaunch.targetClass = BeaconRangingFragment.class;
            targetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
            targetLaunch.enterAnim = 2130968606;
            targetLaunch.exitAnim = 2130968605;
            targetLaunch.extras = args;
            targetLaunch.launch(activity);
        }
        
        /**
         * Returns, without launching, a RewardPointDetailFragment launch with its tab key fixed at
         * 0 and the reward activity id.
         */
        public static TargetActivityLaunch openRewardHomeTab(int rewardActivityId) {
            Bundle args = new Bundle();
            args.putInt("rewardpointFragment.tab.key", 0);
            args.putInt("rewardpoint.activity.id", rewardActivityId);
            TargetActivityLaunch targetLaunch = new TargetActivityLaunch();
            targetLaunch.targetClass = RewardPointDetailFragment.class;
            targetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
            targetLaunch.enterAnim = 2130968606;
            targetLaunch.exitAnim = 2130968605;
            targetLaunch.extras = args;
            return targetLaunch;
        }
        
        /**
         * Returns a CouponUseFragment launch with the coupon id and whether it has already been
         * used.
         */
        public static TargetActivityLaunch createCouponUsedRedirect(int couponId,boolean isCouponUsed) {
            Bundle args = new Bundle();
            args.putInt("com.torlanix.coupon.couponId", couponId);
            args.putBoolean("com.torlanix.coupon.using.is.already.used", isCouponUsed);
            TargetActivityLaunch targetLaunch = new TargetActivityLaunch();
            targetLaunch.targetClass = CouponUseFragment.class;
            targetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
            targetLaunch.enterAnim = 2130968606;
            targetLaunch.exitAnim = 2130968605;
            targetLaunch.extras = args;
            return targetLaunch;
        }

        /**
         * Returns a CouponDetailFragment launch with the coupon id and two caller-chosen flags.
         */
        public static TargetActivityLaunch createCouponDetailRedirect(int couponId, boolean isSuccessFinish, boolean isShopTaking) {
            Bundle args = new Bundle();
            args.putInt("com.torlanix.coupon.couponId", couponId);
            args.putBoolean("com.torlanix.coupon.issuccess.finish", isSuccessFinish);
            args.putBoolean("com.torlanix.coupon.shopTaking", isShopTaking);
            TargetActivityLaunch targetLaunch = new TargetActivityLaunch();
            targetLaunch.targetClass = CouponDetailFragment.class;
            targetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
            targetLaunch.enterAnim = 2130968606;
            targetLaunch.exitAnim = 2130968605;
            targetLaunch.extras = args;
            return targetLaunch;
        }

        /**
         * Carries no extras; the coupon page (CouponTabFragment) gets no arguments.
         */
        public static TargetActivityLaunch createDefaultRedirect() {
            TargetActivityLaunch targetLaunch = new TargetActivityLaunch();
            targetLaunch.targetClass = CouponTabFragment.class;
            targetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
            targetLaunch.enterAnim = 2130968606;
            targetLaunch.exitAnim = 2130968605;
            return targetLaunch;
        }

        /**
         * The tab index is passed through unchecked, and the home-button flag is always false.
         */
        public static TargetActivityLaunch createECouponTabRedirect(int tab) {
            Bundle args = new Bundle();
            args.putInt("ecoupontabFragment.tab.key", tab);
            args.putBoolean("com.torlanix.extra.loadHomeBtn", false);
            TargetActivityLaunch targetLaunch = new TargetActivityLaunch();
            targetLaunch.targetClass = CouponSalePageFragment.class;
            targetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
            targetLaunch.enterAnim = 2130968606;
            targetLaunch.exitAnim = 2130968605;
            targetLaunch.extras = args;
            return targetLaunch;
        }

        /**
         * PromotionDetailFragment.newInstance supplies the Bundle here, with false as its second
         * argument, and the launch starts at once; redirectById returns the same launch instead.
         */
        public static void openRedirectById(Context context, int promotionId) {
            Bundle args = PromotionDetailFragment.newInstance(promotionId,false);
            TargetActivityLaunch targetLaunch = new TargetActivityLaunch();
            targetLaunch.targetClass = PromotionDetailFragment.class;
            targetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
            targetLaunch.enterAnim = 2130968606;
            targetLaunch.exitAnim = 2130968605;
            targetLaunch.extras = args;
            targetLaunch.launch(context);
        }
        
        /**
         * Returning twin of openRedirectById; the two build identical launches.
         */
        public static TargetActivityLaunch redirectById(int promotionId) {
            Bundle args = PromotionDetailFragment.newInstance(promotionId,false);
            TargetActivityLaunch targetLaunch = new TargetActivityLaunch();
            targetLaunch.targetClass = PromotionDetailFragment.class;
            targetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
            targetLaunch.enterAnim = 2130968606;
            targetLaunch.exitAnim = 2130968605;
            targetLaunch.extras = args;
            return targetLaunch;
        }

        /**
         * Starts FreeGiftActivity directly, with the promotion id as the only extra.
         */
        public static void openFreeGiftSalePage(Context context, int promoteId) {
            Bundle bundle = new Bundle();
            bundle.putInt("com.torlanix.promote.freeGiftSalePageId", promoteId);
            ActivityLaunch launch = new ActivityLaunch();
            launch.enterAnim = 2130968606;
            launch.exitAnim = 2130968605;
            launch.activityClass = FreeGiftActivity.class;
            launch.extras = bundle;
            launch.launch(context);
        }
        
        /**
         * Fixes the category type to ShopType.Shop and the order to ListMode2.c; only the id and
         * list mode come from the caller.
         */
        public static TargetActivityLaunch createCategoryListRedirect(int categoryId,ListMode listMode) {
            Bundle args = new Bundle();
            args.putInt("com.torlanix.extra.categoryId", categoryId);
            args.putSerializable("com.torlanix.extra.categoryType", ShopType.Shop);
            args.putSerializable("com.torlanix.extra.listMode",listMode);
            args.putSerializable("com.torlanix.extra.orderBy", ListMode2.c);
            TargetActivityLaunch targetLaunch = new TargetActivityLaunch();
            targetLaunch.targetClass = SalePageListFragment.class;
            targetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
            targetLaunch.enterAnim = 2130968606;
            targetLaunch.exitAnim = 2130968605;
            targetLaunch.extras = args;
            return targetLaunch;
        }
        
        /**
         * Despite the name it only returns the launch; it writes the same four keys as
         * createCategoryListRedirect, but with every value supplied by the caller.
         */
        public static TargetActivityLaunch openCategoryListWithOrder(int categoryId,ShopType categoryType, ListMode listMode,ListMode2 listMode2) {
            Bundle args = new Bundle();
            args.putInt("com.torlanix.extra.categoryId", categoryId);
            args.putSerializable("com.torlanix.extra.categoryType", categoryType);
            args.putSerializable("com.torlanix.extra.listMode",listMode);
            args.putSerializable("com.torlanix.extra.orderBy", listMode2);
            TargetActivityLaunch targetLaunch = new TargetActivityLaunch();
            targetLaunch.targetClass = SalePageListFragment.class;
            targetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
            targetLaunch.enterAnim = 2130968606;
            targetLaunch.exitAnim = 2130968605;
            targetLaunch.extras = args;
            return targetLaunch;
        }
        
        /**
         * Returns a SalePageListMainFragment launch keyed by a search word rather than a category.
         * History mode is false and the shop id is fixed at 1021.
         */
        public static TargetActivityLaunch openSearchList(String searchWord,ShopType categoryType, ListMode listMode, ListMode2 listMode2) {
            Bundle args = new Bundle();
            args.putBoolean("com.torlanix.extra.historyMode", false);
            args.putString("com.torlanix.extra.searchWord", searchWord);
            // -1 is written in place of a real category id, since the search word drives this
            // list.
            args.putInt("com.torlanix.extra.categoryId", -1);
            args.putSerializable("com.torlanix.extra.categoryType", categoryType);
            args.putSerializable("com.torlanix.extra.listMode", listMode);
            args.putSerializable("com.torlanix.extra.orderBy", listMode2);
            args.putInt("com.torlanix.extra.shopId", 1021);
            TargetActivityLaunch targetLaunch = new TargetActivityLaunch();
            targetLaunch.targetClass = SalePageListMainFragment.class;
            targetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
            targetLaunch.enterAnim = 2130968606;
            targetLaunch.exitAnim = 2130968605;
            targetLaunch.extras = args;
            return targetLaunch;
        }
        
        /**
         * Opens OwnerActivity directly when an auth cookie is stored. Otherwise it goes through
         * createRedirect, so the login screen is shown with OwnerActivity carried as
         * fragmentClass.
         */
        public static void openWorkerPage(FragmentActivity activity, boolean isShowWorker) {
            Class<?> targetClass = OwnerActivity.class;
            String targetAction = "com.torlanix.CONTENT_REDIRECT";
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.torlanix.isshow.worker", isShowWorker);
            
            // a stored auth cookie means the user is logged in
            if (PreferenceHelper.getInstance(activity).preferences.getString("com.torlanix.cookie.auth", null) != null) {
                TargetActivityLaunch nav = new TargetActivityLaunch();
                nav.targetClass = OwnerActivity.class;
                nav.action = targetAction;
                nav.enterAnim = 2130968606;
                nav.exitAnim = 2130968605;
                nav.extras = bundle;
                nav.launch(activity);
            } else {
                // getName of a loaded class always resolves again in Class.forName, so
                // fragmentClass is OwnerActivity on this path.
                createRedirect(targetClass.getName(), bundle,false).launch(activity);
            }
            
        }
        
        /**
         * Launches OwnerActivity with the worker flag and no login check, unlike openWorkerPage.
         */
        public static void openWorkerRedirect(FragmentActivity activity,boolean isShowWorker) {
            Bundle args = new Bundle();
            args.putBoolean("com.torlanix.isshow.worker", isShowWorker);
            TargetActivityLaunch targetLaunch = new TargetActivityLaunch();
            targetLaunch.targetClass = OwnerActivity.class;
            targetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
            targetLaunch.enterAnim = 2130968606;
            targetLaunch.exitAnim = 2130968605;
            targetLaunch.extras = args;
            targetLaunch.launch(activity);
        }
        
        /**
         * Stores putAfterLogin under the shopping-cart "nospace" key, then opens the cart directly
         * when an auth cookie is stored, or through the login redirect when not.
         */
        public static void openShoppingCart(Context context, boolean putAfterLogin) {
            Class<?> targetClazzActivity = ShoppingCartFragment.class;
            String targetAction = "com.torlanix.CONTENT_REDIRECT";
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.torlanix.shoppingcartv3.nospace", putAfterLogin);
            
            if (PreferenceHelper.getInstance(context).preferences.getString("com.torlanix.cookie.auth", null) != null) {
                TargetActivityLaunch nav = new TargetActivityLaunch();
                nav.targetClass = targetClazzActivity;
                nav.action = targetAction;
                nav.enterAnim = 2130968606;
                nav.exitAnim = 2130968605;
                nav.extras = bundle;
                nav.launch(context);
            } else {

                // Runs only on the login path and adds ActionBarController's back-mode entries to
                // the same Bundle before it is handed to createRedirect.
                ActionBarController.putBackMode(bundle);
                createRedirect(targetClazzActivity.getName(), bundle,false).launch(context);

            }
        }


        /**
         * Opens MemberZoneFragment with an empty Bundle when an auth cookie is stored; otherwise
         * the login redirect carries MemberZoneFragment as fragmentClass.
         */
        public static void openContentOrLogin(FragmentActivity activity){
            PreferenceHelper sessionMgr = PreferenceHelper.getInstance(activity);
            boolean isLoginState = (sessionMgr.preferences.getString("com.torlanix.cookie.auth", null) != null);
            if(isLoginState){
                Bundle args = new Bundle();
                NavigationTarget nav = new NavigationTarget();
                nav.targetClass = MemberZoneFragment.class;
                nav.action = "com.torlanix.CONTENT_REDIRECT";
                nav.enterAnim = 2130968606;
                nav.exitAnim = 2130968605;
                nav.arguments = args;
                nav.launch(activity);
            }else{
                Class<?> targetClazzActivity = MemberZoneFragment.class;
                // A null Bundle is accepted here because isPostStick is false, so createRedirect
                // never writes to it and the launch's extras stay null.
                Router.createRedirect(targetClazzActivity.getName(), null,false).launch(activity);
            }

        }

    }

    
}
