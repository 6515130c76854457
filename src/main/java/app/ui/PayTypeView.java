/*
 * Row of payment-method icons. The constructors inflate a fixed layout and keep its five icons.
 * showPayTypes turns on the icons whose method names appear in the sale page's pay-type list.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torlanix.data.model.installment.InstallmentShopInstallmentList;
import com.torlanix.data.model.salepage.SalePageData;

public class PayTypeView extends LinearLayout
{
	private ImageView creditCardOnceIcon;
	private ImageView familyIcon;
	private ImageView sevenElevenIcon;
	private ImageView installmentFreeIcon;
	private ImageView installmentInterestIcon;

	public PayTypeView(Context context) {
		super(context);
		initView(context);
	}

	public PayTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PayTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * Every constructor calls this, so the icon fields are set before any showPayTypes call; the
	 * inflated layout is attached to this view.
	 */
	private void initView(Context context) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.product_pay_type, this);

		this.installmentInterestIcon   = (ImageView) this.findViewById(R.id.ic_pay_installment_interest);
		this.creditCardOnceIcon        = (ImageView) this.findViewById(R.id.ic_pay_cridet_card);
		this.familyIcon                = (ImageView) this.findViewById(R.id.ic_pay_family);
		this.sevenElevenIcon           = (ImageView) this.findViewById(R.id.ic_pay_7_11);
		this.installmentFreeIcon       = (ImageView) this.findViewById(R.id.ic_pay_installment_free);
	}

	/**
	 * Icons are only made visible here and never hidden. Calling it again with other data adds
	 * icons without removing earlier ones, and each icon's starting visibility comes from the
	 * layout.
	 */
	public final void showPayTypes(SalePageData salePageData)
	{
		if (salePageData == null) return;

		// Each entry is compared to enum constant names, so it must match exactly, including case;
		// unknown names and duplicates change nothing.
		int payTypeSize = salePageData.PayTypeDefList.size();

		if (payTypeSize > 0) {

			for (int i = 0; i < payTypeSize; i++) {

				String payType = salePageData.PayTypeDefList.get(i);

				if (payType.equals(PaymentMethod2.CreditCardInstallment.name())) {
					// Each installment plan turns on one of two icons, chosen by its HasInterest
					// flag. A mix of plans shows both icons, and an empty plan list shows neither.
					for (InstallmentShopInstallmentList installment : salePageData.InstallmentList) {
						if (installment.HasInterest) {
							this.installmentInterestIcon.setVisibility(VISIBLE);
						} else {
							this.installmentFreeIcon.setVisibility(VISIBLE);
						}
					}
				} else if(payType.equals(PaymentMethod2.Family.name())) {
					this.familyIcon.setVisibility(VISIBLE);
				} else if (payType.equals(PaymentMethod2.CreditCardOnce.name())) {
					this.creditCardOnceIcon.setVisibility(VISIBLE);
				} else if (payType.equals(PaymentMethod2.SevenEleven.name())) {
					this.sevenElevenIcon.setVisibility(VISIBLE);
				}
			}
		}
	}
}
