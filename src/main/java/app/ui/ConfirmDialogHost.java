package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * The login flow's step that LoginFragment opens for a known cell phone number (argument
 * "loginCellPhone", kept as value): the member types a password (editLayout, at least 6
 * characters before submit shows) and the presenter submits it with the number; its dialogs
 * confirm and call back with the message.
 */
public class ConfirmDialogHost extends BaseFragment {

    Context context;
    FragmentActivity activity;
    AnimatedEditLayout inputView;
    AnimatedEditLayout editLayout;
    /** Shown while the typed text is too short; submitView replaces it once the text is long enough. */
    View hintView;
    View submitView;
    MessageDialogPresenter presenter;
    /** The cell phone number this step was opened with. */
    String value;
    String message;
    Callback callback;

    /**
     * Receives the confirmed message.
     */
    public interface Callback {
        void invoke(String message);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            value = getArguments().getString("loginCellPhone");
        }
    }

    static SharedConfigHolder getSharedConfig() {
        return SharedConfigHolder.getInstance();
    }

    /**
     * Swaps the given fragment into the login container of the activity that runs the flow; does
     * nothing while no login activity is held.
     */
    static void openLogin(Fragment fragment) {
        ConfigHolder holder = SessionSingleton.getInstance().service;
        if (holder != null && holder.activity != null) {
            FragmentTransaction transaction = holder.activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.register_fragment_container, fragment);
            transaction.commit();
        }
    }
}
