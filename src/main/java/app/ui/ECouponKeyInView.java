/*
 * Lets the user type a coupon code and claim it through an asynchronous request. A click checks
 * that the code is not blank, then submits at once if an auth cookie is stored, or else launches a
 * login redirect whose later sticky LoginStickyEvent, tagged as coming from this view, triggers
 * the submission. Started requests are tracked in pendingRequests, so the request callbacks act
 * only on this view's own requests. Success opens a confirm dialog whose button posts success and
 * dismiss events; connection or data errors open a retry dialog. setup must be called with the
 * host activity before a click, because it registers for events and supplies the activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.event.LoginStickyEvent;
import com.torlanix.event.TorlanixDialogFragmentDismissEvent;
import com.torlanix.event.PickECouponSuccessEvent;

import java.util.ArrayList;
import de.greenrobot.event.EventBus;

public class ECouponKeyInView extends RelativeLayout implements View.OnClickListener, DialogInterface.OnClickListener, RequestManager.RequestListener {
    public Activity activity;
    public EditText codeInput;
    /**
     * Code captured at click time; submitCode sends this value, not whatever the field holds
     * later.
     */
    private String keyword;
    /**
     * Return code of the last finished claim; the dialog click posts it inside the success event.
     */
    private ReturnCode lastReturnCode;
    /**
     * Requests started here and not yet resolved; each callback ignores a request missing from
     * this list and removes a handled one.
     */
    ArrayList<Request> pendingRequests;
    InfoModuleRequestManager requestManager;

    public ECouponKeyInView(Context context) {
        super(context);
        initView();
    }

    public ECouponKeyInView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public ECouponKeyInView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initView();
    }

    private void initView() {
        // The layout is attached to this view, and the input gets a watcher that forces its text
        // to upper case.
        View inflate = LayoutInflater.from(getContext()).inflate(2130903123, this, true);
        this.codeInput = (EditText) inflate.findViewById(2131689747);
        this.codeInput.addTextChangedListener(new UppercaseTextWatcher(this));
        Spannable valueOf = new SpannableString("輸入專屬");
        Spannable valueOf2 = new SpannableString("折價券號");
        Spannable spannable = new SpannableString("…");
        // The hint is built from three separately colored spans; flag 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        valueOf.setSpan(new ForegroundColorSpan(-4802890), 0, valueOf.length(), 33);
        valueOf2.setSpan(new ForegroundColorSpan(-26317), 0, valueOf2.length(), 33);
        spannable.setSpan(new ForegroundColorSpan(-4802890), 0, spannable.length(), 33);
        this.codeInput.setHint(TextUtils.concat(valueOf, valueOf2, spannable));
        // This view is the submit control, with its tinted background and its clicks routed to
        // onClick(View).
        View findViewById = inflate.findViewById(2131689746);
        TintUtils.setBackgroundCompat(findViewById, TintUtils.tintResource(2130837734));
        findViewById.setOnClickListener(this);
        this.pendingRequests = new ArrayList<>();
        this.requestManager = InfoModuleRequestManager.getInstance(getContext());
    }

    public void setup(Activity a) {
        this.activity = a;
        // Registering sticky means a login event posted before this call is still delivered now.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            // Only request type 3004 is processed; any other type is just removed from the pending
            // list.
            switch (request.getRequestType()) {
                case 3004:
                    this.lastReturnCode = (ReturnCode) resultData.get("com.torlanix.extra.pickby.code");
                    ReturnCode returnCode = this.lastReturnCode;
                    // API0001 marks success: a confirm dialog with this view as its listener shows
                    // the server message and the input is cleared; any other code only toasts the
                    // message. The keyboard is hidden in both cases.
                    if (ApiCode.API0001.toString().equals(returnCode.ReturnCode)) {
                        Context context = getContext();
                        ConfirmDialogHelper.showConfirmDialog(context, "折價券領取成功", returnCode.Message, null, null, this, null);
                        this.codeInput.setText("");
                    } else {
                        Context context2 = getContext();
                        String str = returnCode.Message;
                        AppUiUtils.showShortToast(context2, str);
                    }
                    AppUiUtils.hideKeyboard(getContext(), getRootView());
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            showNetworkErrorDialog();
        }
    }

    @Override
    public void onRequestDataError(Request request) {
        if (this.pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            showNetworkErrorDialog();
        }
    }

    /**
     * Custom errors are not handled, and the request stays in pendingRequests.
     */
    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
    }

    private void showNetworkErrorDialog() {
        Context context = getContext();
        // Retry re-sends the input's current text through RetryClickListener; cancel does nothing.
        ConfirmDialogHelper.showConfirmDialog(context, "目前網路連線不穩定，\n尚未完成領取，要再試一次嗎?", "", "好", getContext().getString(android.R.string.cancel), new RetryClickListener(this), new CancelClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // The blank check trims, but the code stored in keyword keeps its surrounding spaces.
        if ("".equals(this.codeInput.getText().toString().trim())) {
            Toast.makeText(this.activity, "請輸入券號", 0).show();
            return;
        }
        this.keyword = this.codeInput.getText().toString();
        // A stored auth cookie counts as logged in; without one, the redirect bundle carries the
        // from-tag that onEventMainThread later matches before submitting.
        if (PreferenceHelper.getInstance(getContext()).preferences.getString("com.torlanix.cookie.auth", null) != null) {
            submitCode();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle.should.accesstoken", true);
        bundle.putString("bundle.extra.poststicky.from", "bundle.extra.from.ecoupon.keyin");
        Activity activity = this.activity;
        CategoryTreeFragment.Router.createRedirect(null, bundle, true).launch(activity);
    }

    private void submitCode() {
        // The app guid defaults to an empty string when none is stored.
        String guid = getContext().getSharedPreferences("com.torlanix.shared.preference", 0).getString("com.torlanix.app.guid", "");
        Request request = AppCheckHelper.createDynamicKeyRequest(this.keyword, guid);
        this.requestManager.execute(request, this);
        this.pendingRequests.add(request);
        Context context = getContext();
        AppUiUtils.showShortToast(context, "券號確認中");
    }

    /**
     * Invoked by the success confirm dialog; it posts the last return code first, then a dismiss
     * event.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventBus.getDefault().post(new PickECouponSuccessEvent(this.lastReturnCode));
        EventBus.getDefault().post(new TorlanixDialogFragmentDismissEvent());
    }

    /**
     * Delivered on the main thread. The sticky event is removed first so it is not delivered
     * again, and events without the from key or from another source are ignored.
     */
    public void onEventMainThread(LoginStickyEvent stickyEvent) {
        EventBus.getDefault().removeStickyEvent(stickyEvent);
        Bundle params = stickyEvent.getParams();
        if (params.containsKey("bundle.extra.poststicky.from")) {
            String from = params.getString("bundle.extra.poststicky.from");
            if (from == null || !from.equals("bundle.extra.from.ecoupon.keyin")) {
                return;
            }
            submitCode();
        }
    }
}
