/*
 * Action area of a sale page that shows either two cart buttons or one status button. initViews
 * wires the add-to-cart button to CartActionListener and the buy-now button to
 * PurchaseActionListener; both listeners read progressDialog and salePage back from this view.
 * setMode chooses the visible buttons and the status button's click listener, so call setSalePage,
 * setIsShare and setOnButtonClickListener before setMode.
 */
package app.ui;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torlanix.data.model.salepage.SalePage;

/**
 * 在商品頁中的動作區塊View
 */
public class SalePageActionView extends LinearLayout {

    public interface ActionListener {
        void onLoading();

        void onComplete();
    }

    private AddToCartButton primaryCartButton;
    private AddToCartButton secondaryCartButton;

    private Button actionButton;

    /**
     * Public so the cart listeners can read its data for analytics; set through setSalePage.
     */
    public SalePage salePage;

    /**
     * Field initializers run before the constructor body, so both listeners exist by the time
     * initViews registers them.
     */
    private CartActionListener cartListener = new CartActionListener(this);

    private PurchaseActionListener purchaseListener = new PurchaseActionListener(this);

    ActionListener buttonListener;

    private boolean isShare = false;

    /**
     * Created once per view and shared by both cart listeners: showProgressDialog opens it when an
     * add starts, and the listeners close it when the add finishes.
     */
    ProgressDialog progressDialog;

    /**
     * 按鈕的不同狀況
     */
    public static final class ButtonMode {

        /**
         * Status button background levels don't match these values: ON_SALE uses level 3,
         * NOTIFY_ME level 1 and SOLD_OUT level 2.
         */
        public static final int ON_SALE = 1;

        public static final int IN_CART = 2;

        public static final int NOTIFY_ME = 3; // 開賣時通知我

        public static final int SOLD_OUT = 4; // 售完
    }

    public SalePageActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SalePageActionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public SalePageActionView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        progressDialog = new ProgressDialog(this.getContext());

        View v = LayoutInflater.from(getContext()).inflate(R.layout.nyi_sale_page_action_view, this, true);
        actionButton = (Button) v.findViewById(R.id.nyi_sale_page_action_view_action_button);

        TintUtils.setButtonLevelBackground(actionButton);

        primaryCartButton = (AddToCartButton) v.findViewById(R.id.nyi_sale_page_action_primary);
        primaryCartButton.setMode(new AddToCartButton.AddToCartMode.ProductPageAddToCartMode());
        primaryCartButton.setonAddShoppingCartListener(cartListener);
        Drawable primary = TintUtils.tintResource(R.drawable.list_item_button_selector);
        TintUtils.setBackgroundCompat(primaryCartButton, primary);

        secondaryCartButton = (AddToCartButton) v.findViewById(R.id.nyi_sale_page_action_secondary);
        secondaryCartButton.setMode(new AddToCartButton.AddToCartMode.ProductPageBuyNowMode());
        secondaryCartButton.setonAddShoppingCartListener(purchaseListener);
        // Applies a fixed tint to the buy-now button background.
        TintUtils.applyBackgroundTint(secondaryCartButton, -55472, -55472);
    }

    /**
     * 設定商品內容
     */
    public void setSalePage(SalePage salePage) {
        // Both cart buttons get the same sale page that the listeners later read from the field.
        primaryCartButton.setSalePage(salePage);
        secondaryCartButton.setSalePage(salePage);

        this.salePage = salePage;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }

    /**
     * 設定目前按鈕的模式
     *
     * @param mode 目前按鈕的不同狀況
     */
    public void setMode(int mode) {
        // ON_SALE shows the cart buttons for a share; otherwise it shows an enabled, untitled
        // status button whose click calls onLoading.
        if (mode == ButtonMode.ON_SALE) {
            if (isShare) {
                showCartButtons();
            } else {
                primaryCartButton.setVisibility(GONE);
                secondaryCartButton.setVisibility(GONE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.getBackground().setLevel(3);
                actionButton.setText("");
                actionButton.setEnabled(true);

                // A click listener is attached only if setOnButtonClickListener ran earlier;
                // otherwise the button keeps whatever listener it already had.
                if (buttonListener != null) {
                    actionButton.setOnClickListener(new ActionClickListener(this));
                }
            }

        } else if (mode == ButtonMode.IN_CART) {
            showCartButtons();
        } else if (mode == ButtonMode.NOTIFY_ME) {
            primaryCartButton.setVisibility(GONE);
            secondaryCartButton.setVisibility(GONE);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.getBackground().setLevel(1);
            actionButton.setText(R.string.product_page_button_notify_me_title);
            actionButton.setTextColor(Color.WHITE);

            actionButton.setEnabled(true);

            if (buttonListener != null) {
                actionButton.setOnClickListener(new NotifyClickListener(this));
            }
        } else if (mode == ButtonMode.SOLD_OUT) {
            // Sold out disables the status button but leaves its earlier click listener in place.
            // A mode value other than 1 to 4 changes nothing.
            primaryCartButton.setVisibility(GONE);
            secondaryCartButton.setVisibility(GONE);

            actionButton.setVisibility(View.VISIBLE);
            actionButton.getBackground().setLevel(2);
            actionButton.setText(R.string.product_page_button_sold_out_title);
            actionButton.setEnabled(false);
        }
    }

    public void setOnButtonClickListener(ActionListener a) {
        buttonListener = a;
    }

    /**
     * Only the primary button is re-enabled here; the secondary button's enabled state is left
     * unchanged.
     */
    private void showCartButtons() {
        primaryCartButton.setVisibility(VISIBLE);
        secondaryCartButton.setVisibility(VISIBLE);
        actionButton.setVisibility(View.GONE);
        primaryCartButton.setEnabled(true);
    }

    /**
     * Skips the call when the dialog is already showing, so a second start doesn't show it twice.
     */
    public final void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setTitle(R.string.product_page_adding_to_cart);
            progressDialog.show();
        }
    }

}
