/*
 * On the dialog's button, opens the coupon detail for the handler's first-download coupon by
 * putting that fragment in a VipItemEditor marked modified and passing it to replaceFragment.
 */
package app.ui;

import android.content.DialogInterface;

final class CouponConfirmClickListener implements DialogInterface.OnClickListener {
	private ECouponFirstDownloadHandler handler;

	CouponConfirmClickListener(ECouponFirstDownloadHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		VipItemEditor request = new VipItemEditor(this.handler.context);
		request.pickerValue = CouponDetailFragment.newInstance(this.handler.firstDownloadItem.id);
		request.modified = true;
		AppUiUtils.replaceFragment(this.handler.context, request);
	}
}
