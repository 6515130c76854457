/*
 * Fills a coupon's serial numbers into one of two layouts, plain serial text or rendered barcodes,
 * chosen by subclass. Each subclass looks up its views once in the constructor and sets them in
 * bind from the coupon's serial_number_origin_type and serial number fields. Barcode images are
 * made asynchronously: each slot starts a BarcodeTask whose listener is a SearchHistoryHelper
 * built around this holder.
 */
package app.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.torlanix.data.model.php.PhpCouponUseStatus;

public abstract class CouponStatusViewHolder {
	
	public abstract void bind(PhpCouponUseStatus status);

	public static final class SerialNumberViewHolder extends CouponStatusViewHolder {
		
		private TextView titleLabel;
		private TextView pinLabel;
		private TextView serialText;

		public SerialNumberViewHolder(View rootView) {
			titleLabel = (TextView) rootView.findViewById(R.id.nineyicoupon_fragment_serial_title);
			pinLabel = (TextView) rootView.findViewById(R.id.nineyicoupon_fragment_serial_pin);
			serialText = (TextView) rootView.findViewById(R.id.nineyicoupon_fragment_serial_number);
		}

		@Override
		public final void bind(PhpCouponUseStatus status) {
			String title;
			// The origin type is lower-cased before comparing, so any capitalisation matches; a
			// null origin type throws NullPointerException here.
			if (status.coupon.serial_number_origin_type.toLowerCase().equals("torlanix")) {
				title = "\u514c\u63db\u5e8f\u865f";
			} else {
				title = "\u5168\u5bb6FamiPort";
			}
			titleLabel.setText(title);
			
			// Only the familyfamiport origin sets and shows the PIN label; every other origin
			// takes the else branch, which sets only the title.
			if(status.coupon.serial_number_origin_type.toLowerCase().equals("familyfamiport")) {
				titleLabel.setText("\u5168\u5bb6FamiPort");
				pinLabel.setText("\u7d05\u5229Pin\u78bc");
				pinLabel.setVisibility(View.VISIBLE);
			} else {
				titleLabel.setText("\u514c\u63db\u5e8f\u865f");
			}
			
			// Only serial_number1 is shown, whatever serial_number_limit is.
			serialText.setText(status.coupon.serial_number1);
		}
	}

	public static final class BarcodeViewHolder extends CouponStatusViewHolder {
		
		private TextView typeLabel;
		ImageView barcodeImage1;
		TextView serialText1;
		
		ImageView barcodeImage2;
		TextView serialText2;
		
		ImageView barcodeImage3;
		TextView serialText3;
		
		View rootView;
		
		int count = 0;
		
		int serialNumberLimit;
		
		public BarcodeViewHolder(View rootView) {
			this.rootView = rootView;
			// bind leaves this visibility unchanged.
			this.rootView.setVisibility(View.GONE);
			typeLabel = (TextView) rootView.findViewById(R.id.nineyicoupon_fragment_barcode_type_exchange);
			barcodeImage1 = (ImageView) rootView.findViewById(R.id.nineyicoupon_fragment_barcode_image_1);
			barcodeImage2 = (ImageView) rootView.findViewById(R.id.nineyicoupon_fragment_barcode_image_2);
			barcodeImage3 = (ImageView) rootView.findViewById(R.id.nineyicoupon_fragment_barcode_image_3);
			serialText1 = (TextView) rootView.findViewById(R.id.nineyicoupon_fragment_barcode_serial_text_1);
			serialText2 = (TextView) rootView.findViewById(R.id.nineyicoupon_fragment_barcode_serial_text_2);
			serialText3 = (TextView) rootView.findViewById(R.id.nineyicoupon_fragment_barcode_serial_text_3);
		}

		@Override
		public final void bind(PhpCouponUseStatus status) {
			// Kept on the holder as well as used as the loop bound, and the holder itself is
			// handed to each task's listener.
			serialNumberLimit = status.coupon.serial_number_limit;
			String title;
			if (status.coupon.serial_number_origin_type.toLowerCase().equals("shop")) {
				title = "\u514c\u63db\u689d\u78bc";
			} else {
				title = "\u5168\u5bb6\u512a\u60e0\u689d\u78bc";
			}
			typeLabel.setText(title);
			
			// Slots run from 1 up to the limit, but only 1 to 3 have views: a limit of 5 starts
			// three tasks and skips 4 and 5, and a limit of 0 or less starts none.
			for (int i = 1; i <= status.coupon.serial_number_limit; i++) {
				switch (i) {
				
				case 1:
					showBarcode(status.coupon.serial_number1, status.coupon.serial_number_barcode_type, i);
					break;
					
				case 2:
					showBarcode(status.coupon.serial_number2, status.coupon.serial_number_barcode_type, i);
					break;
					
				case 3:
					showBarcode(status.coupon.serial_number3, status.coupon.serial_number_barcode_type, i);
					break;
				default:
					break;
				}
			}
		}
		
		/**
		 * Each call renders one barcode at full screen width and 150 dp high, converted to pixels
		 * with the app's display metrics (at density 2.0 that is 300 px). The type string is
		 * upper-cased and must name a zxing BarcodeFormat constant, or valueOf throws
		 * IllegalArgumentException. setNumber tells the task which of the three slots it is for.
		 */
		private void showBarcode(String serial, String types, int setNumber) {
			int width = AppUiUtils.getScreenWidth();
			int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150.0f, TorlanixApplication.getAppResources().getDisplayMetrics()));
			BarcodeFormat format = BarcodeFormat.valueOf(types.toUpperCase());
			BarcodeTask task = new BarcodeTask(width, height, format, setNumber);
			task.listener = new SearchHistoryHelper(this);
			task.execute(serial);
		}
	}
}
