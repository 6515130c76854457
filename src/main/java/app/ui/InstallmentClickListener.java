/*
 * A single shared listener for every installment radio button. On a checked tap it stores the
 * tagged installment's Id as SelectedInstallmentId and, when requestSender is set, sends a cart
 * submit request built from the whole cart data.
 */
package app.ui;

import android.view.View;
import android.widget.RadioButton;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.installment.InstallmentShopInstallmentList;

final class InstallmentClickListener implements View.OnClickListener {
	private CheckoutPaymentView owner;

	InstallmentClickListener(final CheckoutPaymentView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		RadioButton view = (RadioButton) v;
		// Tapping the already checked option also passes, so the request is sent again.
		if (view.isChecked()) {
			InstallmentShopInstallmentList installment =
			        (InstallmentShopInstallmentList) view.getTag();
			owner.cartData.data.SelectedInstallmentId = installment.Id;
			if (owner.requestSender != null) {
				Request request =
				        AppCheckHelper.createCartSubmitRequest(owner.cartData.data,
				                AppUiUtils.getVersionName());
				owner.requestSender.onRequestReady(request);
			}
		}
	}
}
