/*
 * Shows a member zone form bound in member mode and submits it as request type 7004 when the save
 * button is clicked. A click validates the form page, requires the agree checkbox for members
 * whose stored type is Normal or Vip, then posts the collected values with code 1021 and the
 * stored card id and shows the progress overlay. onRequestFinished hides the overlay and either
 * toasts success, finishes and opens the next activity, or shows the server message in an error
 * dialog. While started it listens on the EventBus, so date picker and dialog events open a
 * DatePickerFragment or a VipKeyInDialog.
 */
package app.ui;

import de.greenrobot.event.EventBus;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.memberzone.VipMemberPostData;
import com.torlanix.event.MemberzoneSettingDatePickerEvent;
import com.torlanix.event.MemberzoneSettingShowDialogEvent;

public class MemberZoneSettingFragment extends BaseRequestFragment2 implements View.OnClickListener, DialogInterface.OnClickListener {

    public static String MEMBER_ID_KEY = "com.memberzonesetting.memberid";

    Button submitButton;
    MemberZoneView locationForm;
    FrameLayout progressContainer;
    private MemberPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs must be set here, before any click, because isMemberLoggedIn reads it.
        prefs = new MemberPreferences(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.view_memberzone_setting, container, false);
        this.submitButton = (Button) v.findViewById(R.id.submit_btn);
        this.submitButton.setBackgroundColor(Color.BLACK);
        this.submitButton.setText(getString(R.string.member_info_save_member));
        this.submitButton.setOnClickListener(this);
        this.submitButton.setClickable(false);
        this.locationForm = (MemberZoneView) v.findViewById(R.id.memberzone_form);
        this.progressContainer = (FrameLayout) v.findViewById(R.id.memberzone_loading_layout);
        // The click, error and dialog paths all read locationForm.memberPage from this binding and
        // null-check it.
        this.locationForm.bindMemberPage(new VipMemberForm.BoundFieldForm(getActivity()), MemberZoneView.MODE_MEMBER);
        this.locationForm.setListener(new MemberZoneListener(this));

        return v;
    }

    /**
     * Reads the stored member type, an empty string when absent, and compares it ignoring case
     * with the Normal and Vip values.
     */
    final boolean isMemberLoggedIn() {
        return this.prefs.preferences.getString(
                MemberPreferences.TYPE_DEF_KEY, "").equalsIgnoreCase(MemberType.Normal.value) ||
                this.prefs.preferences.getString(MemberPreferences.TYPE_DEF_KEY, "").equalsIgnoreCase(MemberType.Vip.value);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // The cart badge is refreshed each time the options menu is created.
        this.menuHelper.updateCartBadge();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title update runs only while the fragment is attached to an activity.
        if (isAdded()) {
            ActionBarController.setTitle(this.activity.getString(R.string.member_info), this.activity);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop, so the onEventMainThread handlers fire only between
        // onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestFinished(final Request request, Bundle resultData) {
        // Only results for requests this fragment issued and still tracks are handled; removing
        // the request first means a repeated callback for it is ignored.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
            // Null-checked because the container is only assigned in onCreateView.
            if (progressContainer != null) {
                progressContainer.setVisibility(View.GONE);
            }
            switch (request.getRequestType()) {
                case 7004:
                    ReturnCode ret = resultData.getParcelable("com.torlanix.extra.returnCode");
                    // The API0001 return code marks success; any other code shows the server's
                    // Message in an error dialog whose button listener is an
                    // ErrorDialogClickListener on this fragment.
                    if (ret.ReturnCode.equals(ApiCode.API0001.toString())) {
                        Toast.makeText(getActivity(), this.getString(R.string.member_info_add_success), Toast.LENGTH_SHORT).show();
                        // finish() only schedules the teardown, so getActivity() still returns the
                        // activity for the navigation call that follows.
                        this.getActivity().finish();
                        CategoryTreeFragment.Router.openActivity(getActivity());
                    } else {
                        final CategoryTreeFragment.Router builder = new CategoryTreeFragment.Router(getActivity());
                        builder.title = "";
                        builder.message = ret.Message;
                        builder.listener = new ErrorDialogClickListener(this);
                        builder.showErrorDialog();
                    }
                    break;
            }

        }
    }

    /**
     * Called by EventBus on the main thread; like DatePickerClickListener2, it opens a
     * DatePickerFragment with the event's date and edit text.
     */
    public void onEventMainThread(MemberzoneSettingDatePickerEvent event) {
        DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(
                event.getYear(),
                event.getMonth(),
                event.getDay()
        );
        datePickerFragment.dateEditText = event.getEditText();
        datePickerFragment.show(this.getFragmentManager(), "datePicker");
    }

    public void onEventMainThread(MemberzoneSettingShowDialogEvent event) {
        // The view is made non-focusable before the dialog opens; the dialog gets a
        // LocationItemListener for selections and this fragment as its button listener, whose
        // onClick does nothing.
        event.getView().setFocusable(false);
        new VipKeyInDialog().show(getActivity(),
                event, new LocationItemListener(this),
                this);

    }

    @Override
    public void onClick(View view) {
        boolean isValidated;
        // Both branches of the outer conditional evaluate the same expression, so validity is the
        // member page's validate() result, or false when no page is bound.
        isValidated = this.isMemberLoggedIn() ? (this.locationForm.memberPage != null ? this.locationForm.memberPage.validate() : false) : this.locationForm.memberPage != null ? this.locationForm.memberPage.validate() : false;
        if (isValidated) {
            // Only logged-in members must tick the agree checkbox; a missing page or checkbox
            // counts as not accepted and stops the submit with the login_have_to_accept error.
            if (this.isMemberLoggedIn()) {
                boolean isAccepted;
                if (this.locationForm.memberPage != null) {
                    isAccepted = this.locationForm.memberPage.agreeCheckBox != null ? this.locationForm.memberPage.agreeCheckBox.isChecked() : false;
                } else {
                    isAccepted =  false;
                }
                if (!isAccepted) {
                    CategoryTreeFragment.Router builder = new CategoryTreeFragment.Router(getActivity());
                    builder.title = "";
                    builder.message = getActivity().getString(R.string.login_have_to_accept);
                    builder.showErrorDialog();
                    return;
                }
            }
            AnalyticsTracker.sendEvent("ui_action", "location_member", "門市會員綁定儲存btn");
            // The post body joins the page's collected values, the fixed code 1021 and the card id
            // from the form's preferences, which is -1 when none is stored.
            VipMemberPostData postData = new VipMemberPostData(this.locationForm.memberPage.collectValues(), 1021,
                    this.locationForm.preferences.preferences.getLong(MemberPreferences.CARD_ID_KEY, -1L));
            // Type 7004 is the value onRequestFinished matches when the reply arrives.
            Request servRequest = new Request(7004);
            servRequest.put("com.torlanix.extra.gson.data", postData);
            servRequest.setMemoryCacheEnabled(true);
            this.onRequestReady(servRequest);
            // The overlay stays visible until onRequestFinished hides it.
            this.progressContainer.setVisibility(View.VISIBLE);
        } else {
            this.showMissingDataDialog();
        }
    }

    /**
     * Formats missing_info with the page's collected error messages, or with an empty string when
     * no page is bound; the dialog has no button listener.
     */
    private void showMissingDataDialog() {
        final CategoryTreeFragment.Router builder = new CategoryTreeFragment.Router(getActivity());
        builder.title = "";
        builder.message = String.format(getString(R.string.missing_info),
                this.locationForm.memberPage != null ? this.locationForm.memberPage.errors.messages.toString() : "");
        builder.showErrorDialog();
    }

    /**
     * Lets this fragment be passed to VipKeyInDialog as a DialogInterface listener; button presses
     * do nothing.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
