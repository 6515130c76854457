/*
 * Builds the payment section of the shopping cart. bindCartData clears the view and adds rows in a
 * fixed order: a coupon row, the first discount promotion, then each free-gift promotion, and last
 * the inflated root layout that holds the warning texts and a TabHost with one tab per checkout
 * type. TabHost asks createTabContent for each tab's content by tag. That content lists
 * installment options for the credit card installment tab and the delivery types whose group
 * matches the checkout type. Tab changes here, and taps handled by the listener classes, write the
 * user's choices into the shared CartData.data object. When requestSender is set, each change also
 * sends a cart submit request built from that whole object. onFinishInflate must run before
 * bindCartData, because it creates the root view, the warning views and the tab host.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.installment.InstallmentShopInstallmentList;
import com.torlanix.data.model.shoppingcart.ShoppingCartCheckoutTypeV3;
import com.torlanix.data.model.shoppingcart.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.ShoppingCartDeliveryType;
import com.torlanix.data.model.shoppingcart.ShoppingCartFreeGiftPromotion;
import com.torlanix.data.model.shoppingcart.ShoppingCartPromotion;
import com.torlanix.data.model.shoppingcart.ShoppingCartSalePageV3;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

public class CheckoutPaymentView extends LinearLayout
        implements TabHost.OnTabChangeListener, TabHost.TabContentFactory {
	/**
	 * Receives coupon and promotion row taps from the click listener classes. When it is null,
	 * those taps do nothing.
	 */
	ShoppingCartFragment actionListener;
	/**
	 * Receives the cart submit request built after every selection change. When it is null,
	 * selections are still written to cartData but no request is sent.
	 */
	ShoppingCartFragment requestSender;
	/**
	 * Package-visible so the listener classes in this package can read it and write selections
	 * into its data. bindCartData replaces it on every call.
	 */
	CartData cartData;
	/**
	 * Inflated once, with no parent, so it is not attached here. bindCartData adds it as the last
	 * child after clearing the view.
	 */
	private View rootView;
	private TabHost tabHost;
	/**
	 * One instance is shared by every delivery radio button. It finds the chosen delivery through
	 * the tapped button's tag.
	 */
	private DeliveryTypeClickListener deliveryClickListener =
	        new DeliveryTypeClickListener(this);
	private InstallmentClickListener installmentClickListener =
	        new InstallmentClickListener(this);
	/**
	 * Holds the list filtered on the last bind. Only its first element gets a row.
	 */
	private ArrayList<ShoppingCartPromotion> discountPromotions;
	private TextView tvInstallmentLimit;
	private TextView tvCheckoutTypeWarning;
	private TextView tvLowTemperatureWarning;
	private TextView tvStorePaymentWarning;
	/**
	 * Free-gift promotions from the last bind, one row each.
	 */
	private ArrayList<ShoppingCartPromotion> freeGiftPromotions;

	public CheckoutPaymentView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckoutPaymentView(
	        final Context context,
	        final AttributeSet attrs,
	        final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		this.rootView = LayoutInflater.from(getContext())
		        .inflate(R.layout.cart_payment_view, null);

		this.tvInstallmentLimit =
		        (TextView) rootView.findViewById(R.id.tv_installment_limit);
		this.tvCheckoutTypeWarning = (TextView) rootView
		        .findViewById(R.id.tv_checkout_type_warning);
		this.tvLowTemperatureWarning = (TextView) rootView
		        .findViewById(R.id.tv_low_temperature_warning);
		this.tvStorePaymentWarning = (TextView) rootView
		        .findViewById(R.id.tv_store_payment_warning);
		this.tabHost = (TabHost) rootView.findViewById(android.R.id.tabhost);
		// setup() must be called before tabs are added to a TabHost that is not hosted by a
		// TabActivity.
		this.tabHost.setup();
	}

	/**
	 * Rebuilds the whole view on each call. removeAllViews drops the old rows and the root, so
	 * repeated binds never duplicate rows. The four warnings are reset to GONE before they are
	 * evaluated again, so a warning from an earlier cart does not linger. Requires onFinishInflate
	 * to have run.
	 */
	final void bindCartData(final CartData cartData) {
		this.cartData = cartData;
		this.removeAllViews();
		// A non-empty coupon list always gives a row, labelled by whether a coupon is selected.
		// Without coupons, a row prompting for a code appears only when HasActiveEcouponCode is
		// set. Otherwise no coupon row is added.
		if (cartData.data.ECouponList != null && cartData.data.ECouponList.size() > 0) {
			// A SelectedECouponSlaveId of 0 is treated as "no coupon selected".
			if (cartData.data.SelectedECouponSlaveId == 0) {
				addECouponRow("不使用");
			} else {
				// The discount is shown as an absolute value, so a stored -100 displays as 100.
				addECouponRow(
				        this.getContext().getString(
				                R.string.shopping_cart_Ecoupon_used,
				                Math.abs(cartData.data.ECouponDiscount)));
			}
		} else if (cartData.data.HasActiveEcouponCode) {
			addECouponRow("輸入折價券號");
		}
		// Only index 0 of the filtered list is shown. Tapping it reports that promotion's Id to
		// actionListener.
		if (cartData.hasDiscountPromotion()) {
			discountPromotions = cartData.getDiscountPromotions();
			ShoppingCartPromotion discountPromotion = discountPromotions.get(0);
			View promotionRow =
			        createPromotionRow(R.layout.cart_payment_promotion_discount_row);
			TextView tvPromotionType =
			        (TextView) promotionRow.findViewById(R.id.tv_promotion_type);
			TextView tvPromotionTitle =
			        (TextView) promotionRow.findViewById(R.id.tv_promotion_title);
			tvPromotionType.setText(discountPromotion.PromotionTypeTitle);
			tvPromotionTitle.setText(discountPromotion.DiscountTitle);
			promotionRow.setOnClickListener(
			        new PromotionItemClickListener(this, discountPromotion));
			addView(promotionRow);
		}
		// 贈品活動
		ArrayList<ShoppingCartPromotion> freeGifts = new ArrayList<>();
		// Works on a copy because CollectionUtils.filter removes non-matching elements in place,
		// and data.PromotionList must stay intact. PromotionList must be non-null here, since
		// addAll of null throws.
		freeGifts.addAll(cartData.data.PromotionList);
		CollectionUtils.filter(freeGifts, new FreeGiftConditionPredicate(cartData));
		freeGiftPromotions = freeGifts;
		if (freeGiftPromotions != null && !freeGiftPromotions.isEmpty()) {
			// One row per free-gift promotion, in PromotionList order.
			for (int i = 0; i < freeGiftPromotions.size(); i++) {
				ShoppingCartPromotion promotion = freeGiftPromotions.get(i);
				View promotionRow = createPromotionRow(R.layout.cart_payment_promotion_freegift_row);
				TextView tvPromotionType =
				        (TextView) promotionRow.findViewById(R.id.tv_promotion_type);
				TextView tvPromotionTitle =
				        (TextView) promotionRow.findViewById(R.id.tv_promotion_title);
				TextView tvPromotionFGStatus =
				        (TextView) promotionRow.findViewById(R.id.tv_promotion_object);
				tvPromotionType.setText(promotion.PromotionTypeTitle);
				tvPromotionTitle.setText(promotion.DiscountTitle);
				// The status is picked in priority order: sold out (red text), then received (the
				// gift label), then the promotion's own Title. The last two use the same blue
				// color.
				if (promotion.IsShowFreeGiftSoldOut) {
					tvPromotionFGStatus.setText("贈品贈完");
					tvPromotionFGStatus.setTextColor(Color.RED);
				} else {
					// A promotion counts as received when its Id appears in FreeGiftPromotionList.
					if (cartData.isFreeGiftReceived(promotion)) {
						tvPromotionFGStatus.setText("獲得贈品");
						tvPromotionFGStatus.setTextColor(0xff5dc3e0);
					} else {
						tvPromotionFGStatus.setText(promotion.Title);
						tvPromotionFGStatus.setTextColor(0xff5dc3e0);
					}
				}

				promotionRow.setOnClickListener(
				        new FreeGiftItemClickListener(this, promotion));
				addView(promotionRow);
			}
		}
		// Added after every promotion row, so the warnings and tabs follow all the rows.
		addView(this.rootView);

		this.tvInstallmentLimit.setVisibility(GONE);
		this.tvLowTemperatureWarning.setVisibility(GONE);
		this.tvStorePaymentWarning.setVisibility(GONE);
		this.tvCheckoutTypeWarning.setVisibility(GONE);
		// Shows the installment minimum warning when the total is under the limit. For example, a
		// total of 800 against a limit of 1000 shows it, and a total of exactly 1000 does not.
		if (!(cartData.data.TotalPayment >= cartData.data.ShopInstallmentLowestLimitAmt)) {
			this.tvInstallmentLimit.setText(this.getContext().getString(
			        R.string.shopping_cart_checkout_installment_low_limit_warning,
			        this.cartData.data.ShopInstallmentLowestLimitAmt));
			this.tvInstallmentLimit.setVisibility(View.VISIBLE);
		}

		// Needs both the caller-supplied flag on CartData and the server's
		// HasLowTemperatureDeliverySaleProduct flag.
		if (cartData.hasLowTemperatureItem && cartData.data.HasLowTemperatureDeliverySaleProduct) {
			this.tvLowTemperatureWarning
			        .setText("因購物車內含有低溫超取商品，該門市已無存放空間， 若您需要使用，建議使用信用卡宅配結帳，謝謝!!");
			this.tvLowTemperatureWarning.setVisibility(View.VISIBLE);
		}

		// The two checkout warnings are exclusive. The hidden-shop-checkout check runs only when
		// no store payment limit applies.
		if (cartData.data.HasStorePaymentLimit) {
			this.tvStorePaymentWarning.setText(
			        "因購物車總計金額超過超商代收金額限制，已為您隱藏超商取貨付款結帳方式，若您需要使用，建議可分批結帳，謝謝！");
			this.tvStorePaymentWarning.setVisibility(View.VISIBLE);
		} else {
			ShoppingCartCheckoutTypeV3 shopDelivery =
			        (ShoppingCartCheckoutTypeV3) CollectionUtils
			                .find(cartData.data.CheckoutTypeList, new ShopCheckoutTypePredicate(cartData));
			// Warns when no checkout type has the "Shop" group while some available or sold-out
			// sale page still offers a "Shop" delivery type.
			if (shopDelivery == null && cartData.hasShopDeliverySalePage()) {
				this.tvCheckoutTypeWarning.setText(
				        "因購物車內部分商品不提供超取，已為您隱藏「超商取貨」結帳方式，若您需要使用，請將不提供超取的商品移入收藏，謝謝!!");
				this.tvCheckoutTypeWarning.setVisibility(View.VISIBLE);
			}
		}
		// Runs last, so the tabs read the freshly bound cartData.
		setupCheckoutTabs();
	}

	/**
	 * Every promotion row is full width, 65dp tall, with an 8dp bottom margin. dp is converted
	 * with the display density, so at density 2.0 that is 130px high with a 16px margin.
	 */
	private View createPromotionRow(@LayoutRes final int promotionRowId) {
		View promotionRow =
		        LayoutInflater.from(this.getContext()).inflate(promotionRowId, null);
		int height = Math.round(TypedValue.applyDimension(
		        TypedValue.COMPLEX_UNIT_DIP,
		        65,
		        TorlanixApplication.getAppResources().getDisplayMetrics()));

		LinearLayout.LayoutParams params = new LayoutParams(
		        LayoutParams.FILL_PARENT,
		        height);
		int margin = Math.round(TypedValue.applyDimension(
		        TypedValue.COMPLEX_UNIT_DIP,
		        8,
		        TorlanixApplication.getAppResources().getDisplayMetrics()));

		params.setMargins(0, 0, 0, margin);
		promotionRow.setLayoutParams(params);
		return promotionRow;
	}

	/**
	 * Uses the discount row layout with a fixed type label. ECouponClickListener checks the same
	 * coupon conditions again at tap time.
	 */
	private void addECouponRow(final String title) {
		View promotionRow =
		        createPromotionRow(R.layout.cart_payment_promotion_discount_row);
		TextView tvPromotionType =
		        (TextView) promotionRow.findViewById(R.id.tv_promotion_type);
		TextView tvPromotionTitle =
		        (TextView) promotionRow.findViewById(R.id.tv_promotion_title);
		tvPromotionType.setText("折價券");
		tvPromotionTitle.setText(title);
		promotionRow.setOnClickListener(new ECouponClickListener(this));
		addView(promotionRow);
	}

	/**
	 * Detaches the tab listener first, so clearing, adding and restoring tabs never fires
	 * onTabChanged, which would overwrite selections and send a submit request during a rebind.
	 */
	private void setupCheckoutTabs() {
		tabHost.setOnTabChangedListener(null);
		tabHost.setCurrentTab(0);
		tabHost.clearAllTabs();
		int checkoutTypeCount = cartData.data.CheckoutTypeList.size();
		for (int i = 0; i < checkoutTypeCount; i++) {
			ShoppingCartCheckoutTypeV3 checkoutType = cartData.data.CheckoutTypeList.get(i);
			// The tab tag is the checkout type's Type. createTabContent and onTabChanged receive
			// this tag, and SelectedCheckoutType.Type is matched against it to restore the
			// selection.
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(checkoutType.Type);
			TextView indicator = (TextView) LayoutInflater.from(this.getContext())
			        .inflate(R.layout.cart_tab, null);
			TintUtils.applyTextSelectorBackground(indicator);
			indicator.setText(checkoutType.DisplayName);
			// setContent(this) makes TabHost call createTabContent with this tag when the tab's
			// content is needed.
			tabHost.addTab(
			        tabSpec
			                .setIndicator(indicator)
			                .setContent(this));
		}

		// With no selected type, the first added tab stays current.
		if (cartData.data.SelectedCheckoutType != null) {
			this.tabHost
			        .setCurrentTabByTag(cartData.data.SelectedCheckoutType.Type);
		}
		// Reattached only after the selection is restored, so only later user tab changes reach
		// onTabChanged.
		tabHost.setOnTabChangedListener(this);
	}

	/**
	 * Builds a new content view for a tag. The installment group is filled only for the
	 * CreditCardInstallment tag. The delivery group is filled with the delivery types whose
	 * DeliveryTypeDefGroup equals the group of this tag's checkout type. Each group is made
	 * visible only when filled, and its checked button comes from the current selection ids in
	 * cartData.
	 */
	@Override
	public View createTabContent(final String tag) {
		View content =
		        LayoutInflater.from(this.getContext()).inflate(R.layout.cart_tab_content, null);

		if (tag.equals(PaymentMethod2.CreditCardInstallment.name())) {
			RadioGroup installmentRadioGroup =
			        (RadioGroup) content.findViewById(R.id.rg_installment);
			installmentRadioGroup.setVisibility(View.VISIBLE);
			int installmentCount = cartData.data.InstallmentList.size();
			for (int j = 0; j < installmentCount; j++) {
				InstallmentShopInstallmentList installment =
				        cartData.data.InstallmentList.get(j);
				RadioButton radioButton =
				        (RadioButton) LayoutInflater.from(this.getContext())
				                .inflate(
				                        R.layout.cart_radiobutton_inst,
				                        installmentRadioGroup,
				                        false);
				TintUtils.applyTextSelectorBackground((TextView) radioButton);
				// Using the installment Id as the view id lets check(SelectedInstallmentId) select
				// the matching button, and lets getCheckedRadioButtonId be mapped back to the
				// model through the tag.
				radioButton.setId(installment.Id);
				radioButton.setText(installment.DisplayName);
				radioButton.setTag(installment);
				radioButton.setOnClickListener(installmentClickListener);
				installmentRadioGroup.addView(radioButton);
			}
			// An id that matches no button leaves every button unchecked.
			installmentRadioGroup.check(cartData.data.SelectedInstallmentId);
		}
		// Matched with ShoppingCartTypeFilter for this tag. It must find a checkout type, because
		// the predicate below reads a field of it.
		ShoppingCartCheckoutTypeV3 checkoutType =
		        (ShoppingCartCheckoutTypeV3) CollectionUtils.find(
		                cartData.data.CheckoutTypeList,
		                new ShoppingCartTypeFilter(cartData, tag));
		// The cast relies on CollectionUtils.select returning a new ArrayList. The source list is
		// not changed.
		ArrayList<ShoppingCartDeliveryType> deliveryType =
		        (ArrayList<ShoppingCartDeliveryType>) CollectionUtils.select(
		                cartData.data.DeliveryTypeList,
		                new CheckoutTypeDeliveryPredicate(this, checkoutType));

		int deliveryTypeCount = deliveryType.size();
		// With no matching delivery type, the delivery group is left as inflated.
		if (deliveryTypeCount > 0) {
			RadioGroup deliveryRadioGroup = (RadioGroup) content.findViewById(R.id.rg_delivery);
			deliveryRadioGroup.setVisibility(View.VISIBLE);
			for (int j = 0; j < deliveryTypeCount; j++) {
				ShoppingCartDeliveryType delivery = deliveryType.get(j);
				RadioButton radioButton =
				        (RadioButton) LayoutInflater.from(this.getContext())
				                .inflate(R.layout.cart_radiobutton_delivery,
				                        deliveryRadioGroup,
				                        false);

				radioButton.setTextColor(
				        TintUtils.createAccentTint(Color.parseColor("#666666")));

				Drawable buttonDrawable = this.getContext()
				        .getResources()
				        .getDrawable(2130837846);
				radioButton.setButtonDrawable(TintUtils.tintDrawableDefault(buttonDrawable));

				// Two specific delivery type defs get a store icon at the right of the button.
				// Every other delivery type gets no icon.
				if (delivery.DeliveryTypeDef.equals((PaymentMethod2.Family.name()))) {
					radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getContext()
					        .getResources()
					        .getDrawable(R.drawable.icon_shipping_family),
					        null);
				} else if (delivery.DeliveryTypeDef
				        .equals((PaymentMethod2.SevenEleven.name()))) {
					radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, this.getContext()
					        .getResources()
					        .getDrawable(R.drawable.icon_shipping_seveneleven),
					        null);
				}
				// As with installments, the delivery Id becomes the view id so
				// check(SelectedShopShippingTypeId) and the tab-change lookup can find the button.
				radioButton.setId(delivery.Id);
				String feeDiscription = "";
				// Fixed prints the fee with no decimals (Fee 60.0 gives $60), and Free prints a
				// no-fee note. Any other fee type leaves the text empty.
				if (delivery.FeeTypeDef.equals((ShippingFeeType.Fixed.name()))) {
					feeDiscription =
					        " (運費$" + String.format("%.0f", delivery.Fee) + ")";
				} else if (delivery.FeeTypeDef.equals(ShippingFeeType.Free.name())) {
					feeDiscription = " (免運費)";
				} else if (delivery.FeeTypeDef.equals(ShippingFeeType.OverPrice.name())) {
					// Compares the total minus the current shipping fee with the threshold. For
					// example, TotalPayment 1060 with ShippingFee 60 against OverPrice 1000 gives
					// 1000 ≥ 1000 and picks the free-over text. TotalPayment 900 with fee 60 gives
					// 840 and picks the fee-and-threshold text.
					if (this.cartData.data.TotalPayment - this.cartData.data.ShippingFee >= delivery
					        .OverPrice) {
						feeDiscription = this.getContext()
						        .getString(R.string.shopping_cart_checkout_fee_free_time,
						                delivery.OverPrice);
					} else {
						feeDiscription = this.getContext()
						        .getString(R.string.shopping_cart_checkout_fee_time,
						                delivery.Fee,
						                delivery.OverPrice);
					}
				}

				// The label is built as the display name, a newline, and then the fee text, size
				// 13, in gray. The fee text therefore sits on a second line.
				SizedText spannableSizedText =
				        new SizedText(new PlainText(feeDiscription), 13);

				ColoredText coloredText =
				        new ColoredText(spannableSizedText, Color.parseColor("#aaaaaa"));
				PrefixText prefixText = new PrefixText(delivery.DisplayTypeNameForApp + "\n",
				        coloredText);
				radioButton.setText(prefixText.getText());
				radioButton.setTag(delivery);
				radioButton.setOnClickListener(deliveryClickListener);
				deliveryRadioGroup.addView(radioButton);
			}
			deliveryRadioGroup.check(cartData.data.SelectedShopShippingTypeId);
		}
		return content;
	}

	@Override
	public void onTabChanged(final String tabId) {
		View view = tabHost.getCurrentView();
		RadioGroup installmentRadioGroup =
		        (RadioGroup) view.findViewById(R.id.rg_installment);
		if (installmentRadioGroup != null) {
			initInstallmentRadioGroupChecked(
			        installmentRadioGroup,
			        installmentRadioGroup.getCheckedRadioButtonId());
		}
		RadioGroup deliveryRadioGroup =
		        (RadioGroup) view.findViewById(R.id.rg_delivery);
		if (deliveryRadioGroup != null) {
			this.initDeliveryRadioGroupChecked(
			        deliveryRadioGroup,
			        deliveryRadioGroup.getCheckedRadioButtonId());
		}

		// Set after the radio groups are read. If no checkout type matches tabId, it becomes null.
		cartData.data.SelectedCheckoutType =
		        (ShoppingCartCheckoutTypeV3) CollectionUtils.find(
		                cartData.data.CheckoutTypeList,
		                new ShoppingCartTypeFilter(cartData, tabId));

		if (requestSender != null) {
			Request request =
			        AppCheckHelper.createCartSubmitRequest(cartData.data,
			                AppUiUtils.getVersionName());
			requestSender.onRequestReady(request);
		}
	}

	/**
	 * Writes the same two fields that DeliveryTypeClickListener writes, the Id and the TypeName.
	 */
	private void initDeliveryRadioGroupChecked(
	        final RadioGroup radioGroup,
	        final int id) {
		View view = radioGroup.findViewById(id);
		if (view != null) {
			ShoppingCartDeliveryType deliveryType =
			        (ShoppingCartDeliveryType) view.getTag();
			cartData.data.SelectedShopShippingTypeId = deliveryType.Id;
			cartData.data.SelectedShopShippingTypeTypeDef = deliveryType.TypeName;
		}
	}

	private void initInstallmentRadioGroupChecked(
	        final RadioGroup radioGroup,
	        final int id) {
		View view = radioGroup.findViewById(id);
		if (view != null) {
			InstallmentShopInstallmentList installment =
			        (InstallmentShopInstallmentList) view.getTag();
			cartData.data.SelectedInstallmentId = installment.Id;
		}
	}

	/**
	 * Callbacks for a coupon row tap and a promotion row tap. The promotion callback takes an id.
	 */
	@SuppressWarnings("WeakerAccess")
	interface CheckoutActionListener {
		void onECouponClicked();

		void onPromotionClicked(int ruleId);
	}

	@SuppressWarnings("WeakerAccess")
	static final class CartData {
		ShoppingCartData data;
		boolean hasLowTemperatureItem;

		@SuppressWarnings("WeakerAccess")
		public CartData(
		        final ShoppingCartData data,
		        final boolean hasLowTemperatureItem) {
			this.data = data;
			this.hasLowTemperatureItem = hasLowTemperatureItem;
		}

		/**
		 * Operator precedence groups this as (available list non-empty) OR (sold-out list
		 * non-empty). Either list may be null.
		 */
		public final boolean hasSalePages() {
			return data.SalePageList != null && data.SalePageList.size() > 0
			        || data.SoldoutSalePageList != null && data.SoldoutSalePageList.size() > 0;
		}

		/**
		 * Returns false unless both lists are non-null. Available and sold-out pages are scanned
		 * together, and the scan stops at the first page that offers a delivery type in the "Shop"
		 * group.
		 */
		public final boolean hasShopDeliverySalePage() {
			if (data.SalePageList == null || data.SoldoutSalePageList == null) {
				return false;
			}
			List<ShoppingCartSalePageV3> allSalePages = new ArrayList<>();
			allSalePages.addAll(data.SalePageList);
			allSalePages.addAll(data.SoldoutSalePageList);

			for (int i = 0, n = allSalePages.size(); i < n; i++) {
				if (CollectionUtils.exists(allSalePages
				        .get(i)
				        .DeliveryTypeList, new ShopDeliveryPredicate(this))) {
					return true;
				}

			}
			return false;
		}

		/**
		 * The size check short-circuits, so getDiscountPromotions never runs on a null or empty
		 * PromotionList.
		 */
		public final boolean hasDiscountPromotion() {
			return data.PromotionList != null && data.PromotionList.size() > 0
			        && getDiscountPromotions().size() > 0;
		}

		/**
		 * Returns a new filtered list on each call, keeping only TotalConditionPredicate matches.
		 * bindCartData calls it twice per bind, once through hasDiscountPromotion.
		 */
		public final ArrayList<ShoppingCartPromotion> getDiscountPromotions() {
			ArrayList<ShoppingCartPromotion> discountPromotions = new ArrayList<>();
			discountPromotions.addAll(data.PromotionList);
			CollectionUtils.filter(
			        discountPromotions,
			        new TotalConditionPredicate(this));
			return discountPromotions;
		}

		/**
		 * 是否已領取贈品
		 *
		 * @param promotion
		 * 		:贈品活動
		 *
		 * @return true為已領取贈品
		 */
		public final boolean isFreeGiftReceived(
		        final ShoppingCartPromotion promotion) {
			// FreeGiftPromotionList must be non-null. An empty list yields false, and promotions
			// are matched by Id equality.
			for (ShoppingCartFreeGiftPromotion freeGiftPromotion :
			        this.data.FreeGiftPromotionList) {
				if (promotion.Id == freeGiftPromotion.PromotionId) {
					return true;
				}
			}
			return false;
		}
	}
}
