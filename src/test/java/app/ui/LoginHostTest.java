package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.ShopTest;

/**
 * Base of the login area's tests. The free-trial build's LoginActivity hosts only its fallback;
 * these tests host the login steps as the program does where o.\u1428's \u02cf is false (the
 * welcome screen, whose trial check that flag governs, is not involved), and put it back after.
 */
abstract class LoginHostTest extends ShopTest {

    /**
     * Holds every screen built by loginScreen so backToTrialBuild can destroy it. The list is
     * static and cleared after each test.
     */
    private static final List<ActivityController<LoginActivity>> screens = new ArrayList<ActivityController<LoginActivity>>();

    @Before
    public void hostLoginSteps() throws Exception {
        // Runs before any login screen is built, because the steps are hosted only while the flag
        // is false.
        ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02cf").setBoolean(null, false);
    }

    @After
    public void backToTrialBuild() throws Exception {
        // A login screen left open keeps the process-wide login holders (and the third-party token) set.
        for (ActivityController<LoginActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
        // The flag is restored only after every open screen has been destroyed.
        ReflectiveBootstrap.resolveClass("o.\u1428").getField("\u02cf").setBoolean(null, true);
    }

    /** The login screen as the program opens it for a signed-out member who asked for the cart. */
    static LoginActivity startLogin() {
        return loginScreen().get();
    }

    static ActivityController<LoginActivity> loginScreen() {
        // as FragmentHostLaunch puts it (ShoppingCartActionProvider's cart button)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .setAction("com.torlanix.CONTENT_REDIRECT")
                .putExtra("com.torlanix.extra.realFragmentName", ShoppingCartFragment.class.getName())
                .putExtra("com.torlanix.extra.targetArguments", new Bundle());
        // setup() brings the screen up to resumed, so its first step is attached when this
        // returns.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        screens.add(screen);
        return screen;
    }

    /** The login screen's password step, once the phone number is sent. */
    static ConfirmDialogHost passwordStep(LoginActivity activity, String cellPhone) throws Exception {
        ((LoginFragment) step(activity)).phoneInputView.editText.setText(cellPhone);
        activity.findViewById(R.id.stepLogin).performClick();
        // The password step replaces the phone step only after the server answers, so the test
        // waits for it.
        waitFor(() -> step(activity) instanceof ConfirmDialogHost);
        return (ConfirmDialogHost) step(activity);
    }

    /** Signs in on the login screen by phone number and password; returns the screen, once it has finished. */
    static LoginActivity signInOnScreen(String cellPhone, String password) throws Exception {
        LoginActivity activity = startLogin();
        ConfirmDialogHost step = passwordStep(activity, cellPhone);
        step.inputView.editText.setText(password);
        step.submitView.performClick();
        waitFor(activity::isFinishing);
        return activity;
    }

    /** The message of the dialog shown last, or null; the main looper's clock moves on so that a shake ends first. */
    static String dialogMessage() {
        // 600 ms of main-looper time lets the shake end before the dialog is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null both when no dialog was shown and when the latest one is already dismissed.
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static Fragment step(LoginActivity activity) {
        // Pending transactions run first, so a step that was just committed is found in the
        // container.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.register_fragment_container);
    }
}
