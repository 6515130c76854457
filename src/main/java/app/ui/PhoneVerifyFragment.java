/*
 * Asks a third-party login user for a phone number and reacts to the server's register reply.
 * newInstance stores the login token in the arguments and onCreateView reads it back, together
 * with the phone input and the next button, whose click is handled in PhoneVerifyClickListener.
 * When request 640 finishes, its ReturnCode decides whether to open the code screen, the login
 * screen or a dialog. The keyboard is shown on resume and hidden on pause, and onStart shows an
 * error when the stored login type is ThirdParty.
 */
package app.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.R;
import com.torlanix.data.model.apiresponse.ReturnCode;

import java.util.regex.Pattern;

public final class PhoneVerifyFragment extends BaseRequestFragment
        implements RequestListener {
    /**
     * Package-private so the click and dialog listeners can read the typed number and shake the
     * field.
     */
    AnimatedEditLayout phoneInput;
    private Button nextButton;
    /**
     * Third-party login token from the arguments, passed on to PhoneVerifyFragment2.
     */
    String token;

    // Accepts "09" followed by eight digits
    static boolean isValidPhoneNumber(String s) {
        // Null, empty or whitespace-only input is rejected before the pattern runs.
        if (s == null || "".equals(s.trim())) {
            return false;
        }
        // matches needs the whole string to fit, and the untrimmed string is used: "0912345678"
        // passes, while " 0912345678" and "09123456789" fail.
        return Pattern.compile("09\\d{8}").matcher(s).matches();
    }

    /**
     * Use this instead of the constructor, because onCreateView reads the token from the arguments
     * it sets.
     */
    public static PhoneVerifyFragment newInstance(String loginTokenKey) {
        PhoneVerifyFragment phoneVerifyFragment = new PhoneVerifyFragment();
        Bundle args = new Bundle();
        args.putString("com.torlanix.login.fragments.loginthirdpartyphoneverify.token", loginTokenKey);
        phoneVerifyFragment.setArguments(args);
        return phoneVerifyFragment;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(0x7f030091, container, false);

        phoneInput = (AnimatedEditLayout) view.findViewById(R.id.phone_verify_input_phone);
        phoneInput.setNumberNoMask();
        nextButton = (Button) view.findViewById(R.id.phone_verify_next_button);
        nextButton.setOnClickListener(new PhoneVerifyClickListener(this));
        // getArguments is non-null only when the fragment was built by newInstance.
        token = getArguments().getString("com.torlanix.login.fragments.loginthirdpartyphoneverify.token");
        return view;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuinflater) {
        super.onCreateOptionsMenu(menu, menuinflater);

        // Each call fetches the singleton again and skips a null dataHelper, so play, stop and
        // release run in that order only when a helper exists.
        SharedInstanceHolder sharedinstanceholder = SharedInstanceHolder.getInstance();
        if (sharedinstanceholder.dataHelper != null) {
            sharedinstanceholder.dataHelper.onPlay();
        }
        SharedInstanceHolder sharedinstanceholder1 = SharedInstanceHolder.getInstance();
        if (sharedinstanceholder1.dataHelper != null) {
            sharedinstanceholder1.dataHelper.onStop();
        }
        SharedInstanceHolder sharedinstanceholder2 = SharedInstanceHolder.getInstance();
        if (sharedinstanceholder2.dataHelper != null) {
            sharedinstanceholder2.dataHelper.onRelease();
        }
    }

    @Override
    public final void onRequestFinished(Request request, Bundle data) {
        // Only requests this fragment still tracks are handled, and each is removed at once, so a
        // second callback for the same request does nothing.
        if(pendingRequests.contains(request)) {
            this.pendingRequests.remove(request);
            // Only type 640 is handled; other request types are dropped from tracking and ignored.
            switch(request.getRequestType()) {
                case 640:
                    ShopSingleton shopSingleton = ShopSingleton.getInstance();
                    // The progress shown for the request is cleared before any branch navigates away.
                    if(shopSingleton.config != null) {
                        shopSingleton.config.clear();
                    }

                    // The server's verdict arrives as a ReturnCode under this key, and its
                    // ReturnCode string picks the branch.
                    ReturnCode returnCode = (ReturnCode) data.getParcelable("com.torlanix.extra.newloginbase.thirdpartyRegisterRequest");
                    // API3211 and API3214 both open PhoneVerifyFragment2 for a Register with the
                    // typed number; they differ only in the fourth argument, false here and true
                    // for API3214.
                    if (ThirdPartyRegisterOperation.CODE_API3211.equals(returnCode.ReturnCode)) {
                        PhoneVerifyFragment2 phoneVerifyFragment = PhoneVerifyFragment2.newInstance(phoneInput.editText.getText().toString(), "Register", false, false, token);
                        SessionSingleton sessionSingleton = SessionSingleton.getInstance();
                        // With no session service, the code is matched but no screen is opened.
                        if(sessionSingleton.service != null) {
                            FragmentTransaction fragmentTransaction = sessionSingleton.service.activity.getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.register_fragment_container, phoneVerifyFragment);
                            fragmentTransaction.commit();
                        }
                        return;
                    } else if (ThirdPartyRegisterOperation.CODE_API3212.equals(returnCode.ReturnCode)) {
                        showRetryDialog(returnCode.Message);
                        return;
                    } else if (ThirdPartyRegisterOperation.CODE_API3213.equals(returnCode.ReturnCode)) {
                        LoginFragment loginFragment = LoginFragment.newInstance();
                        SessionSingleton sessionSingleton = SessionSingleton.getInstance();
                        if(sessionSingleton.service != null) {
                            FragmentTransaction fragmentTransaction = sessionSingleton.service.activity.getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.register_fragment_container, loginFragment);
                            fragmentTransaction.commit();
                        }
                        return;
                    } else if (ThirdPartyRegisterOperation.CODE_API3214.equals(returnCode.ReturnCode)) {
                        PhoneVerifyFragment2 phoneVerifyFragment = PhoneVerifyFragment2.newInstance(phoneInput.editText.getText().toString(), "Register", false, true, token);
                        SessionSingleton sessionSingleton = SessionSingleton.getInstance();
                        if(sessionSingleton.service != null) {
                            FragmentTransaction fragmentTransaction = sessionSingleton.service.activity.getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.replace(R.id.register_fragment_container, phoneVerifyFragment);
                            fragmentTransaction.commit();
                        }
                        return;
                    } else if (ThirdPartyRegisterOperation.CODE_API3219.equals(returnCode.ReturnCode)) {
                        AlertDialogHelper.showAlertDialog(getActivity(), "", returnCode.Message, "\u78ba\u5b9a", new NoOpClickListener3(this), "", null);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the server message in a two-button dialog and shakes the phone field to point at the
     * input.
     */
    final void showRetryDialog(String s) {
        AlertDialogHelper.showAlertDialog(getActivity(), "", s, "\u78ba\u8a8d", new DialogDismissListener4(this), "\u53d6\u6d88", null);
        phoneInput.shake(new NoopAnimatorListener(this));
    }

    @Override
    public final void onStart()
    {
        super.onStart();
        ApiConfigHolder apiconfigholder = ApiConfigHolder.getInstance();
        // If settings is null, s is null, and the check below treats it as not ThirdParty.
        String s = apiconfigholder.settings != null
                ? LoginActivity.getLoginManager(apiconfigholder.settings.controller).getLoginType().name()
                : null;
        // Compared by enum name, so only the ThirdParty type shows the error; any other or a
        // missing type does not.
        if(LoginProvider.ThirdParty.name().equals(s))
        {
            SharedConfigHolder sharedconfigholder = SharedConfigHolder.getInstance();
            // The message is read before the null check, even when no dialog can be shown.
            String message = getString(0x7f080172);
            if(sharedconfigholder.config != null)
                LoginActivity.showErrorDialog(sharedconfigholder.config.controller, message);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Flag 1 is SHOW_IMPLICIT, so the keyboard opens for the phone field each time the
        // fragment resumes.
        AnimatedEditLayout animatededitlayout = phoneInput;
        ((InputMethodManager) animatededitlayout.context.getSystemService("input_method")).showSoftInput(animatededitlayout.editText, 1);
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // The keyboard is hidden whenever the fragment pauses, so it does not stay open over the
        // next screen.
        AnimatedEditLayout animatededitlayout = phoneInput;
        ((InputMethodManager) animatededitlayout.context.getSystemService("input_method"))
                .hideSoftInputFromWindow(animatededitlayout.editText.getWindowToken(), 0);
    }
}
