/*
 * Shows the member profile form and saves it for shop 1021. The layout shown, the analytics screen
 * name and the save request type all depend on the member type stored in MemberPreferences and on
 * whether a reflectively read map contains the key MemberModule or LocationMember. onStart
 * registers on EventBus and asks for shop VIP info, whose result can relabel the location-binding
 * button; onStop unregisters. Saving validates the form, shows the loading overlay and sends type
 * 7005 or 7003, and onRequestFinished then either finishes the activity on API0001 or shows the
 * server's message. EventBus events open the date picker or the key-in dialog.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.memberzone.VipMemberPostData;
import com.torlanix.data.model.memberzone.VipShopInfo;
import com.torlanix.event.MemberzoneSettingDatePickerEvent;
import com.torlanix.event.MemberzoneSettingShowDialogEvent;

import java.util.Map;

/**
 * Handles clicks on its own save and location-binding buttons; the dialog click method it also
 * implements has an empty body.
 */
public class MemberInfoFragment extends BaseRequestFragment2 implements View.OnClickListener, DialogInterface.OnClickListener
{
    /**
     * Holds memberPage, which validates, reports errors and collects the values to post;
     * memberPage can be null, so callers check it before validating.
     */
    MemberZoneView memberForm;
    Button actionButton;
    /**
     * Shown while the form loads and while a save is in flight; hidden when a tracked request
     * finishes or when the form reports success or failure.
     */
    FrameLayout loadingOverlay;

    private RelativeLayout bindingContainer;
    private TextView        locationBindButton;
    private TextView        infoTextView;
    private TextView        locationHintView;
    private View            locationDivider;

    /**
     * Created in onCreate; every member-type check and card-id read goes through its preferences,
     * so none of them may run before onCreate.
     */
    MemberPreferences memberSession;

    // Whether the stored member type is the normal one.
    static boolean isNormalMember(MemberInfoFragment fragment)
    {
        // The type is read with an empty default and compared ignoring case.
        return fragment.memberSession.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").equalsIgnoreCase(MemberType.Normal.value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        memberSession = new MemberPreferences(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Refreshes the cart badge through the base class's menu helper each time the menu is
        // built.
        menuHelper.updateCartBadge();
    }

    // EventBus
    @Override
    public void onStart()
    {
        try {
            super.onStart();
            // Registered here and unregistered in onStop, so the onEventMainThread handlers fire
            // only while the fragment is started.
            EventBus.getDefault().register(this);
            // Type 1805 asks for the shop's VIP info; the shop id is the string "1021" here and
            // the int 1021 in saveMemberData.
            Request request = new Request(1805);
            request.put("com.torlanix.extra.shopId", "1021");
            request.setMemoryCacheEnabled(true);
            this.onRequestReady(request);
            // These three checks match the form-mode test in onActivityCreated: any match sends
            // the profile screen name and returns, otherwise the edit screen name is sent. For
            // example, LocationMember present with stored type Normal takes the third branch even
            // without MemberModule.
            if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("MemberModule")
                    && memberSession.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").isEmpty()) {
                AnalyticsTracker.setScreenName2("會員資料頁");
                AnalyticsTracker.sendScreenView();
                return;
            }
            if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("MemberModule")
                    && memberSession.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").equalsIgnoreCase(MemberType.Normal.value)){
                AnalyticsTracker.setScreenName2("會員資料頁");
                AnalyticsTracker.sendScreenView();
                return;
            }
            if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationMember")
                    && !memberSession.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").equalsIgnoreCase(MemberType.LocationVip.value)) {
                AnalyticsTracker.setScreenName2("會員資料頁");
                AnalyticsTracker.sendScreenView();
                return;
            }
            AnalyticsTracker.setScreenName2("會員資料編輯");
            AnalyticsTracker.sendScreenView();
        } catch (Throwable thrown) {
            // Reflection failures from the map lookups are rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.user_profile_form, container, false);
        actionButton = (Button) view.findViewById(R.id.action_button);
        actionButton.setBackgroundColor(Color.BLACK);
        actionButton.setOnClickListener(this);
        // The button starts non-clickable; LoadingListener turns it on once the member data is in.
        actionButton.setClickable(false);
        actionButton.setText(getString(R.string.user_profile_send));
        memberForm = (MemberZoneView) view.findViewById(R.id.user_profile_form);
        loadingOverlay = (FrameLayout) view.findViewById(R.id.loading_overlay);
        // The form is bound in location mode with a fresh UsingFieldForm; LoadingListener then
        // drives the overlay and the save button's clickability.
        memberForm.bindMemberPage(new VipMemberForm.UsingFieldForm(getActivity()), MemberZoneView.MODE_LOCATION);
        memberForm.setListener(new LoadingListener());

        // These views stay null until this method runs, and onActivityCreated shows or hides them.
        locationBindButton = (TextView) view.findViewById(R.id.location_bind_button);
        infoTextView = (TextView) view.findViewById(R.id.info_textview);
        bindingContainer = (RelativeLayout) view.findViewById(R.id.binding_container);
        locationHintView = (TextView) view.findViewById(R.id.location_hint_textview);
        locationDivider = view.findViewById(R.id.location_divider);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        try {
            super.onActivityCreated(savedInstanceState);

            // Because && binds tighter than ||, there are three alternatives: MemberModule with no
            // stored type, MemberModule with type Normal, or LocationMember with any type other
            // than LocationVip. Any match shows the editable form with the save text and the
            // binding container; otherwise the VIP card title is used and the container is hidden.
            // For example, stored type LocationVip with only LocationMember present gives the VIP
            // card view.
            if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("MemberModule")
                    && memberSession.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").isEmpty()
                    || ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("MemberModule")
                    && memberSession.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").equalsIgnoreCase(MemberType.Normal.value)
                    || ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationMember")
                    && !memberSession.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").equalsIgnoreCase(MemberType.LocationVip.value)) {
                // The title is set only while the fragment is added to an activity.
                if(isAdded())
                    ActionBarController.setTitle(activity.getString(R.string.user_profile_form), activity);
                actionButton.setText(getString(R.string.user_profile_save));
                bindingContainer.setVisibility(View.VISIBLE);
                infoTextView.setVisibility(View.VISIBLE);
                // The binding button, its hint and its divider appear only when LocationMember is
                // present; the button is styled and routed to this fragment's onClick.
                if (((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationMember")) {
                    styleLocationButton();

                    locationBindButton.setVisibility(View.VISIBLE);
                    locationBindButton.setOnClickListener(this);
                    locationHintView.setVisibility(View.VISIBLE);
                    locationDivider.setVisibility(View.VISIBLE);
                } else {
                    locationBindButton.setVisibility(View.GONE);
                    locationHintView.setVisibility(View.GONE);
                    locationDivider.setVisibility(View.GONE);
                }
            } else {
                if(isAdded())
                    ActionBarController.setTitle(activity.getString(R.string.vipcard), activity);
                bindingContainer.setVisibility(View.GONE);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData)
    {
        // Untracked results are ignored. For tracked ones the overlay is hidden before the
        // activity check, so it clears even after detachment.
        if (pendingRequests.contains(request))
        {
            if (loadingOverlay != null)
                loadingOverlay.setVisibility(View.GONE);
            pendingRequests.remove(request);
            // Nothing more is done once the fragment has no activity, since every branch toasts,
            // finishes the activity or builds a dialog from it.
            if (getActivity() != null)
            {
                switch (request.getRequestType())
                {
                    case 1805:
                        VipShopInfo vipShopInfo = resultData.getParcelable("com.torlanix.extra.memberzone.shopvipinfo");
                        // Only an API0001 result carrying a datum can relabel the button; a null
                        // button name leaves the current label.
                        if(vipShopInfo.getReturnCode().equals(ApiCode.API0001.toString())) {
                            if(vipShopInfo.getDatum() == null)
                                return;
                            String buttonName = vipShopInfo.getDatum().getLocationBindingButtonName();
                            if (buttonName != null) {
                                locationBindButton.setText(buttonName);
                                styleLocationButton();
                            }
                        }
                        break;
                    case 7003:
                        ReturnCode addResult = resultData.getParcelable("com.torlanix.extra.returnCode");
                        // API0001 means the save succeeded: a toast with the save string, then the
                        // hosting activity finishes. Any other code shows its Message in an
                        // untitled error dialog.
                        if (addResult.ReturnCode.equals(ApiCode.API0001.toString()))
                        {
                            Toast.makeText(getActivity(), getString(R.string.user_profile_save), Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }
                            else
                        {

                            CategoryTreeFragment.Router router = new CategoryTreeFragment.Router(getActivity());
                            router.title = "";
                            router.message = addResult.Message;
                            router.listener = new FinishActivityClickListener(this);
                            router.showErrorDialog();

                        }
                        break;
                    case 7005:
                        ReturnCode result = resultData.getParcelable("com.torlanix.extra.returnCode");
                        if (result.ReturnCode.equals(ApiCode.API0001.toString()))
                        {
                            Toast.makeText(getActivity(), getString(R.string.user_profile_save), Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }
                        else
                        {
                            CategoryTreeFragment.Router router = new CategoryTreeFragment.Router(getActivity());
                            router.title = "";
                            router.message = result.Message;
                            // Same handling as 7003, but the error dialog gets a different button
                            // listener.
                            router.listener = new FinishActivityClickListener2(this);
                            router.showErrorDialog();
                        }
                    break;
                    default:
                    break;
                }
            }
        }
    }

    // Event
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.action_button:
                // Normal members must pass validation and also tick the agreement box; other types
                // need validation only. A null memberPage or a failed validation shows the notice
                // listing the form's errors.
                if (memberSession.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").equalsIgnoreCase(MemberType.Normal.value)) {
                    if (memberForm.memberPage != null && memberForm.memberPage.validate()) {
                        boolean agreed = memberForm.memberPage != null
                                && memberForm.memberPage.agreeCheckBox != null
                                && memberForm.memberPage.agreeCheckBox.isChecked();
                        // Agreement is checked only once the form is valid; this dialog shows the
                        // agreement string and has no listener.
                        if (!agreed) {

                            CategoryTreeFragment.Router router = new CategoryTreeFragment.Router(getActivity());
                            router.title = "";
                            router.message = getActivity().getString(R.string.vipcard_agree);
                            router.showErrorDialog();

                            return;
                        }
                        saveMemberData();
                        return;
                    }
                    showMemberNotice();
                } else {
                    if (memberForm.memberPage != null && memberForm.memberPage.validate()) {
                        saveMemberData();
                        return;
                    }
                    showMemberNotice();
                }
                break;
            case R.id.location_bind_button:
                AnalyticsTracker.sendEvent("ui_action", "location_member", "門市會員綁定入口btn");
                FragmentActivity fragmentActivity = getActivity();
                // The stored card id, or -1 when none has been saved, is passed to
                // MemberZoneSettingFragment, which opens through the content-redirect action with
                // fade animations.
                long memberId = memberSession.preferences.getLong(MemberPreferences.CARD_ID_KEY, -1L);
                Bundle extras = new Bundle();
                extras.putLong(MemberZoneSettingFragment.MEMBER_ID_KEY, memberId);
                TargetActivityLaunch targetLaunch = new TargetActivityLaunch();
                targetLaunch.targetClass = MemberZoneSettingFragment.class;
                targetLaunch.action = "com.torlanix.CONTENT_REDIRECT";
                targetLaunch.enterAnim = R.anim.abc_fade_in;
                targetLaunch.exitAnim = R.anim.abc_fade_out;
                targetLaunch.extras = extras;
                targetLaunch.launch(fragmentActivity);
                break;
        }

    }

    private void showMemberNotice()
    {
        CategoryTreeFragment.Router router = new CategoryTreeFragment.Router(getActivity());
        router.title = "";
        // The notice is formatted with the toString of the page's error messages, or with an empty
        // string when there is no page.
        router.message = String.format(getString(R.string.vip_member_notice_message),
                memberForm.memberPage != null ? memberForm.memberPage.errors.messages.toString() : "");
        router.showErrorDialog();
    }

    private void saveMemberData()
    {
        try {
            AnalyticsTracker.sendEvent("ui_action", "member", "會員資料儲存btn");
            VipMemberPostData data;
            Request request;

            // onRequestFinished hides the overlay when the tracked save request finishes.
            loadingOverlay.setVisibility(View.VISIBLE);
            // 7005 is sent when LocationMember is present and the stored type is not LocationVip;
            // otherwise 7003 is sent. For example, type Normal with LocationMember gives 7005,
            // while type LocationVip, or no LocationMember key, gives 7003. Both post the
            // collected form values, shop 1021 and the card id (-1 when unset). memberPage is
            // dereferenced here, so callers must first confirm it is non-null, as onClick does.
            if (!memberSession.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").equalsIgnoreCase(MemberType.LocationVip.value)
                    && ((Map) ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02bd").get(null)).containsKey("LocationMember")) {
                data = new VipMemberPostData(memberForm.memberPage.collectValues(), 1021,
                        memberForm.preferences.preferences.getLong(MemberPreferences.CARD_ID_KEY, -1L));
                request = new Request(7005);
                request.put("com.torlanix.extra.gson.data", data);
                request.setMemoryCacheEnabled(true);
                this.onRequestReady(request);
            }else{
                data = new VipMemberPostData(memberForm.memberPage.collectValues(), 1021,
                        memberForm.preferences.preferences.getLong(MemberPreferences.CARD_ID_KEY, -1L));
                request = new Request(7003);
                request.put("com.torlanix.extra.gson.data", data);
                request.setMemoryCacheEnabled(true);
                this.onRequestReady(request);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Receives the form's loading callbacks: the overlay is shown on start and hidden on success
     * or failure.
     */
    private class LoadingListener extends BaseActivity.MemberPageListener
    {
        @Override
        public void onFormStart()
        {
            loadingOverlay.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFormSuccess()
        {
            loadingOverlay.setVisibility(View.GONE);
            // The save button takes taps once the member data has arrived.
            actionButton.setClickable(true);
        }

        @Override
        public void onFormFail()
        {
            // After a failure the save button stays non-clickable, so the form cannot be sent.
            loadingOverlay.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(MemberzoneSettingDatePickerEvent event) {
        // Empty or normal member types open the date picker at once. Others first see a dialog
        // warning that the date may not be changed again, whose button then opens the picker.
        if(memberSession.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").isEmpty()
                || memberSession.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").equalsIgnoreCase(MemberType.Normal.value)) {
            // The picker starts at the event's date and gets the event's edit text as its
            // dateEditText.
            DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(
                    event.getYear(),
                    event.getMonth(),
                    event.getDay());
            datePickerFragment.dateEditText = event.getEditText();
            datePickerFragment.show(getFragmentManager(), "datePicker");
        } else {
            CategoryTreeFragment.Router router = new CategoryTreeFragment.Router(getActivity());
            // The dialog strings come from the router's activity; DatePickerClickListener2 opens
            // the picker when the dialog's button is pressed.
            router.title = router.activity.getString(R.string.member_zone_change_date_failed_title);
            router.message = router.activity.getString(R.string.member_zone_change_date_failed_message);
            router.listener = new DatePickerClickListener2(event);
            router.showErrorDialog();
        }
    }

    public void onEventMainThread(MemberzoneSettingShowDialogEvent event) {
        // The tapped view is made non-focusable before the key-in dialog opens. The dialog gets a
        // LocationItemHandler for this fragment and this fragment as its click listener, whose
        // onClick below has an empty body.
        event.getView().setFocusable(false);
        new VipKeyInDialog().show(getActivity(), event, new LocationItemHandler(this), this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void styleLocationButton() {
        // The resource drawable is recoloured in place with a transparent fill and a 2-pixel
        // opaque stroke. The same styling is applied again after a 1805 result sets a new label.
        GradientDrawable drawable = ((GradientDrawable) getResources().getDrawable(R.drawable.location_button_drawable));
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(2, 0xFF0094FC);
        // setBackground exists from API 16; older versions use setBackgroundDrawable, and
        // @TargetApi keeps lint from flagging the newer call.
        if(Build.VERSION.SDK_INT >= 16) {
            locationBindButton.setBackground(drawable);
        } else {
            locationBindButton.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Opens the date picker from the warning dialog's button, using the date and field carried by
     * the event.
     */
    private class DatePickerClickListener2 implements DialogInterface.OnClickListener {

        /**
         * Keeps the event so the picker can open at its date after the dialog button is pressed.
         */
        private MemberzoneSettingDatePickerEvent event;

        public DatePickerClickListener2(MemberzoneSettingDatePickerEvent event) {
            this.event = event;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(
                    event.getYear(),
                    event.getMonth(),
                    event.getDay());
            datePickerFragment.dateEditText = event.getEditText();
            datePickerFragment.show(getFragmentManager(), "datePicker");
        }
    }

    // Rethrows checked reflection exceptions unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast hides the checked exception type from the compiler, so callers can
        // throw the result without declaring it.
        throw (T) thrown;
    }
}
