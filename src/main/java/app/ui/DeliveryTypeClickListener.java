/*
 * A single shared listener for every delivery radio button. On a checked tap it stores the tagged
 * delivery's Id and TypeName in the cart data and, when requestSender is set, sends a cart submit
 * request.
 */
package app.ui;

import android.view.View;
import android.widget.RadioButton;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.shoppingcart.ShoppingCartDeliveryType;

final class DeliveryTypeClickListener implements View.OnClickListener {
	private CheckoutPaymentView owner;

	DeliveryTypeClickListener(final CheckoutPaymentView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		RadioButton view = (RadioButton) v;
		// A RadioButton stays checked after a tap, so tapping the already-selected delivery also
		// passes this check and sends the request again.
		if (view.isChecked()) {
			ShoppingCartDeliveryType delivery =
			        (ShoppingCartDeliveryType) view.getTag();
			owner.cartData.data.SelectedShopShippingTypeId = delivery.Id;
			owner.cartData.data.SelectedShopShippingTypeTypeDef = delivery.TypeName;
			if (owner.requestSender != null) {
				Request request =
				        AppCheckHelper.createCartSubmitRequest(owner.cartData.data,
				                AppUiUtils.getVersionName());
				owner.requestSender.onRequestReady(request);
			}
		}
	}
}
