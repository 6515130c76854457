/*
 * Runs the screen where a single coupon is shown and used. onCreate reads the coupon id and the
 * used flag from the arguments, onCreateView binds the views, and onResume sends one status
 * request. Its result, in onRequestFinished, picks a card layout and either a countdown or static
 * instructions by the coupon's serial_number_origin_type. The isUsed flag steers titles,
 * analytics, buttons and the request type throughout. Using the coupon goes through a confirmation
 * dialog, notifyReady shows the closing success dialog, and onDestroy cancels any countdown timer
 * so it stops ticking once the screen is gone.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.php.PhpCouponUseStatus;

public class CouponUseFragment extends BaseRequestFragment2 implements ActionCallback2 {

    /**
     * Coupon ID passed in.
     */
    private int couponId;

    /** Progress bar in the coupon using page */
    private ProgressBar progressBar;

    /** Layout container for the coupon details **/
    private CustomLinearLayout couponContainer;

    /** Container for the countdown view and the usage hints in the fragment **/
    private ViewGroup contentLayout;

    /** Button to use the coupon */
    private Button useButton;

    /** Button to show the detail of the coupon */
    private Button detailButton;

    /** User hint of how to use the coupon */
    private TextView hintText;

    /** Whether the coupon has already been used */
    public boolean isUsed;
    /**
     * Set only by addCountDownView for an unused coupon and null otherwise, which finishCountDown,
     * onRequestFinished and onDestroy all check before touching it.
     */
    private CountDownView countDownView;

    /**
     * Builds the confirmation dialog with a cancel button (the true argument), shows it and
     * reports whether it is showing, so handleUseClick can fall back to the notice dialog when it
     * is not.
     */
    static boolean showConfirmUseDialog(CouponUseFragment fragment) {
        ConfirmUseListener listener = new ConfirmUseListener(fragment);
        Dialog dialog = fragment.createDialog(fragment.getString(2131230902), fragment.getString(2131230901),
                listener, true);
        dialog.show();
        return dialog.isShowing();
    }

    /**
     * The use button: asks for confirmation; when the dialog cannot be shown, the notice dialog
     * asks the member to try again.
     */
    static void handleUseClick(CouponUseFragment fragment) {
        if (!showConfirmUseDialog(fragment)) {
            showNoticeDialog(fragment);
        }
    }

    /**
     * Confirmed use (ConfirmUseListener): the countdown ends at once, with the same finish as when
     * its time runs out; without a running countdown the finish comes directly.
     */
    void finishCountDown() {
        // The timer is non-null only between its scheduling in onRequestFinished and its clearing
        // in onDestroy, so this check decides whether the view's handler or this method delivers
        // the finish.
        if (countDownView != null && countDownView.timer != null) {
            countDownView.handler.sendEmptyMessage(1);
        } else {
            notifyReady();
        }
    }

    /**
     * The dialog cannot be cancelled and its only button has no listener, so that button just
     * closes it; title, message and button text come from string resources.
     */
    static void showNoticeDialog(CouponUseFragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(fragment.getString(2131230944));
        builder.setMessage(fragment.getString(2131230942));
        builder.setCancelable(false);
        builder.setPositiveButton(fragment.getString(2131230943), null);
        builder.create().show();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bundle.getInt returns 0 when the key is missing, and getArguments must not be null here
        // or this throws.
        this.couponId = this.getArguments().getInt("com.torlanix.coupon.couponId");

        // true if the coupon has already been used
        isUsed = this.getArguments().getBoolean("com.torlanix.coupon.using.is.already.used");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View rootView = inflater.inflate(R.layout.cria_coupon_use_fragment, container, false);

        couponContainer = (CustomLinearLayout) rootView.findViewById(R.id.coupon_linear_layout_container);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pbProgress);

        useButton = (Button) rootView.findViewById(R.id.btnUse);
        useButton.setOnClickListener(new ForwardClickListener(this));
        TintUtils.setButtonLayerColor(useButton);

        contentLayout = (ViewGroup) rootView.findViewById(R.id.linearLayoutUse);
        hintText = (TextView) rootView.findViewById(R.id.btnHint);
        detailButton = (Button) rootView.findViewById(R.id.btnDetail);
        detailButton.setOnClickListener(new ActivityCloseListener(this));

        View v = rootView.findViewById(R.id.couponCount);
        // The count view and the detail button get fixed background colors here rather than from
        // the layout.
        TintUtils.setViewBackgroundColor(v, -16777216);
        TintUtils.setViewBackgroundColor(detailButton, -26317);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The cart badge is refreshed each time the options menu is built.
        menuHelper.updateCartBadge();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String title;
        // Only the title text differs between the branches; isAdded keeps the title from being set
        // when the fragment is no longer attached to its activity.
        if (isUsed) {
            title = getString(R.string.title_coupon_history_using);
            if (isAdded()) {
                ActionBarController.setTitle(title, activity);
            }
        } else {
            if (isAdded()) {
                ActionBarController.setTitle(activity.getString(R.string.title_coupon_use), activity);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start records one screen view, named by whether the coupon was already used, so the
        // two screens are counted separately.
        if (isUsed) {
            AnalyticsTracker.setScreenName2(getString(R.string.ga_screen_name_coupon_history_use));
            AnalyticsTracker.sendScreenView();
        } else {
            AnalyticsTracker.setScreenName2(getString(R.string.ga_screen_name_coupon_use));
            AnalyticsTracker.sendScreenView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sending depends on the progress bar being INVISIBLE. It becomes VISIBLE once the request
        // is sent and GONE when it finishes, so a later onResume does not send it again.
        if (progressBar != null & progressBar.getVisibility() == View.INVISIBLE) {
            Request request = null;
            // A used coupon sends request type 1508 with only the id, while an unused one sends
            // type 1504.
            if (isUsed) {
                int couponId2 = couponId;
                request = new Request(1508);
                request.put("com.torlanix.data.operation.coupon.use.couponId", String.valueOf(couponId2));
                request.setMemoryCacheEnabled(true);
            } else {
                // With a last known location, latitude and longitude go in as strings; for example
                // 25.04 and 121.5 become "25.04" and "121.5".
                if (LocationHelper.getInstance(getActivity()).lastLocation != null) {
                    LocationHelper locationHelper = LocationHelper.getInstance(getActivity());
                    Location location;
                    if (locationHelper.lastLocation == null) {
                        location = LocationHelper.getDefaultLocation();
                    } else {
                        location = locationHelper.lastLocation;
                    }
                    int couponId2 = couponId;
                    double lat = location.getLatitude();
                    double lon = location.getLongitude();
                    request = new Request(1504);
                    request.put("com.torlanix.data.operation.coupon.use.couponId", String.valueOf(couponId2));
                    request.put("lat", String.valueOf(lat));
                    request.put("lon", String.valueOf(lon));
                    request.setMemoryCacheEnabled(true);
                } else {
                    int couponId2 = couponId;
                    request = new Request(1504);
                    request.put("com.torlanix.data.operation.coupon.use.couponId", String.valueOf(couponId2));
                    request.setMemoryCacheEnabled(true);
                }
            }
            // This goes to the base class directly, and the progress bar is then shown here just
            // as this class's onRequestReady would do.
            super.onRequestReady(request);
            if (null != progressBar) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onRequestReady(Request request) {
        // The base class takes the request; showing the progress bar afterward is what stops
        // onResume from sending another one.
        super.onRequestReady(request);
        if (null != progressBar) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled and cleared so no tick runs after the fragment is destroyed, and
        // the view is marked as no longer counting.
        if (countDownView != null) {
            CountDownView view = countDownView;
            if (view.timer != null) {
                view.timer.cancel();
                view.timer = null;
            }
            view.setCountDown(false);
        }
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {

        // Only requests this fragment is tracking are handled, and because the request is removed
        // first, a repeated delivery for it is ignored.
        if (!pendingRequests.contains(request))
            return;
        pendingRequests.remove(request);

        if (progressBar != null) {
            // GONE rather than INVISIBLE also keeps onResume from sending the request again.
            progressBar.setVisibility(View.GONE);
        }

        switch (request.getRequestType()) {
            case 1504:
            case 1508:
                // Both request types return the same PhpCouponUseStatus under one key. The status
                // must be exactly "success", since equals is case-sensitive.
                PhpCouponUseStatus couponUseStatus = (PhpCouponUseStatus) resultData
                        .getParcelable("com.torlanix.extra.php.coupon.use");
                if (couponUseStatus.status.equals("success")) {
                    new CouponUtils();
                    String couponUsage = couponUseStatus.coupon.serial_number_origin_type;
                    // The origin type is compared in lower case, so "Shop" or "SHOP" counts as
                    // supported. Any other value gets a one-button dialog whose listener is
                    // FinishActivityListener.
                    if (!couponUsage.toLowerCase().equals("torlanix")
                            && !couponUsage.toLowerCase().equals("shop")
                            && !couponUsage.toLowerCase().equals("familyfamiport")
                            && !couponUsage.toLowerCase().equals("familycoupon")) {
                        // unsupported coupon type
                        DialogInterface.OnClickListener listener = new FinishActivityListener(this);
                        AlertDialog dialog = createDialog(
                                getString(2131230928),
                                getString(2131230927),
                                listener, false);
                        dialog.show();
                        dialog.isShowing();
                    } else {
                        CustomLinearLayout container = couponContainer;
                        new CouponUtils();
                        couponUsage = couponUseStatus.coupon.serial_number_origin_type;
                        // torlanix and familyfamiport share one card layout, and shop and
                        // familycoupon share the other. Inflating with attachToRoot true adds the
                        // card to the container.
                        if (couponUsage.toLowerCase().equals("torlanix")
                                || couponUsage.toLowerCase().equals("familyfamiport")) {
                            View couponView = LayoutInflater.from(container.getContext()).inflate(2130903092, container, true);
                            new CouponStatusViewHolder.SerialNumberViewHolder(couponView).bind(couponUseStatus);
                        }
                        if (couponUsage.toLowerCase().equals("shop")
                                || couponUsage.toLowerCase().equals("familycoupon")) {
                            View couponView = LayoutInflater.from(container.getContext()).inflate(2130903091, container, true);
                            new CouponStatusViewHolder.BarcodeViewHolder(couponView).bind(couponUseStatus);
                        }
                        couponUsage = couponUseStatus.coupon.serial_number_origin_type;
                        new CouponUtils();
                        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
                        // torlanix and shop get the ten-minute countdown. The two family types get
                        // static instructions instead, with buttons set through
                        // updateButtonVisibility.
                        if (couponUsage.toLowerCase().equals("torlanix")) {
                            addCountDownView(layoutInflater);
                        } else if (couponUsage.toLowerCase().equals("shop")) {
                            addCountDownView(layoutInflater);
                        } else if (couponUsage.toLowerCase().equals("familyfamiport")) {
                            // The instruction layout has two lines, each with an index text and a
                            // body text. Both lines use the same view ids, so each is looked up
                            // inside its own container.
                            View rootView = layoutInflater.inflate(R.layout.coupon_use_familyfamiport_layout, null);
                            View firstLineContainer = rootView.findViewById(R.id.first_line_container);
                            TextView firstLineIndex = (TextView) firstLineContainer.findViewById(R.id.coupon_fm_item_index_textview);
                            TintUtils.applyTextBackgroundTint(firstLineIndex, -657931, -657931);
                            TextView firstLineText = (TextView) firstLineContainer.findViewById(R.id.coupon_fm_item_textview);
                            View secondLineContainer = rootView.findViewById(R.id.second_line_container);
                            TextView secondLineIndex = (TextView) secondLineContainer.findViewById(R.id.coupon_fm_item_index_textview);
                            TintUtils.applyTextBackgroundTint(secondLineIndex, -657931, -657931);
                            TextView secondLineText = (TextView) secondLineContainer.findViewById(R.id.coupon_fm_item_textview);
                            firstLineIndex.setText(getString(R.string.coupon_familyfamiport_item_1));
                            firstLineText.setText(getString(R.string.coupon_familyfamiport_item_2));
                            secondLineIndex.setText(getString(R.string.coupon_familyfamiport_item_3));
                            // The fourth string is formatted with the coupon's
                            // family_famiport_button_name.
                            secondLineText.setText(getString(R.string.coupon_familyfamiport_item_4,
                                    couponUseStatus.coupon.family_famiport_button_name));
                            contentLayout.addView(rootView);
                            updateButtonVisibility();
                        } else if (couponUsage.toLowerCase().equals("familycoupon")) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            // The 20 dp top margin is converted to pixels by density and truncated
                            // by the int cast; for example, 20 × 2.0 gives 40 px.
                            params.setMargins(0, (int) (getActivity().getResources().getDisplayMetrics().density * 20), 0, 0);
                            TextView content = new TextView(getActivity());
                            content.setText(getString(R.string.coupon_familycoupon_tips1));
                            // The text color is fixed here. The one-argument setTextSize takes
                            // scaled pixels, so the size is 15 sp.
                            content.setTextColor(-11908534);
                            content.setTextSize(15);
                            content.setLayoutParams(params);

                            contentLayout.addView(content);
                            updateButtonVisibility();
                        }

                        // The use button stays hidden for a used coupon and for familyfamiport;
                        // every other supported type, familycoupon included, shows it.
                        if (isUsed) {
                            useButton.setVisibility(View.GONE);
                        } else if (couponUsage.toLowerCase().equals("familyfamiport")) {
                            useButton.setVisibility(View.GONE);
                        } else {
                            useButton.setVisibility(View.VISIBLE);
                        }

                        // countDownView exists only if addCountDownView ran for an unused torlanix
                        // or shop coupon. With no timer the view is just marked as not counting
                        // and the method returns.
                        if (countDownView != null) {
                            // The fragment itself, as an ActionCallback2, is registered as the
                            // countdown's finish callback before any tick is scheduled.
                            countDownView.setCountDownFinishedCallback(this);
                            CountDownView view = countDownView;
                            if (view.timer == null) {
                                view.setCountDown(false);
                                return;
                            }
                            // tick once a second
                            CountdownTimerTask task = new CountdownTimerTask(view);
                            view.timer.schedule(task, 1000L, 1000L);
                            view.setCountDown(true);
                        }
                    }
                } else {
                    // On any other status, the server's message is shown in a one-button dialog
                    // handled by DismissAndFinishListener.
                    String msg = couponUseStatus.msg;
                    DialogInterface.OnClickListener failureListener = new DismissAndFinishListener(this);
                    AlertDialog dialog = createDialog(getString(R.string.ui_caption_coupon_use_fail),
                            msg, failureListener, false);
                    dialog.show();
                    dialog.isShowing();
                }
        }
    }

    @Override
    public final void notifyReady() {
        // The success dialog has only the agree button and cannot be cancelled, so its listener is
        // the only way out of it.
        DialogInterface.OnClickListener listener = new DismissAndFinishListener(this);
        AlertDialog alertDialog = createDialog(getString(R.string.coupon_use_successful),
                getString(R.string.coupon_use_successful_content),
                listener, false);
        alertDialog.show();
    }


    /**
     * Used coupons show the detail button; unused ones show the hint text, and tapping it
     * closes the screen via ActivityCloseListener.
     */
    private void updateButtonVisibility() {
        if (isUsed) {
            hintText.setVisibility(View.GONE);
            detailButton.setVisibility(View.VISIBLE);
        } else {
            hintText.setVisibility(View.VISIBLE);
            hintText.setOnClickListener(new ActivityCloseListener(this));
            detailButton.setVisibility(View.GONE);
        }
    }


    private void addCountDownView(LayoutInflater layoutInflater) {
        // For a used coupon no countdown is built and countDownView stays null, so
        // onRequestFinished schedules no timer; only the detail button is shown.
        if (isUsed) {
            detailButton.setVisibility(View.VISIBLE);
        } else {
            // The layout is inflated without a parent, so its params are set by hand: 300 dp wide
            // with 20 dp above and below. At density 1.5 that is 450 px wide with 30 px margins.
            final View countDownContainer = layoutInflater.inflate(R.layout.coupon_use_countdown_layout, null);
            countDownView = (CountDownView) countDownContainer.findViewById(R.id.countdown_textview);
            countDownView.setStartTime(600);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (getActivity().getResources().getDisplayMetrics().density * 300),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, (int) (getActivity().getResources().getDisplayMetrics().density * 20), 0,
                    (int) (getActivity().getResources().getDisplayMetrics().density * 20));
            countDownContainer.setLayoutParams(params);
            contentLayout.addView(countDownContainer);
        }
    }

    /**
     * Returns an unshown dialog that back and outside taps cannot cancel, so callers must call
     * show. The agree button runs the given listener, and isUseNoButton adds a cancel button whose
     * null listener just closes the dialog.
     */
    public final AlertDialog createDialog(String title, String message, DialogInterface.OnClickListener listener, boolean isUseNoButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.button_agree), listener);
        if (isUseNoButton) {
            builder.setNegativeButton(getString(R.string.cria_cancel_button), null);
        }
        AlertDialog dialog = builder.create();
        return dialog;
    }
}
