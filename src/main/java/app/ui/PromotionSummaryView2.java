/*
 * Grid view showing a cart's payment summary. The constructor inflates a fixed layout into itself
 * and caches its text views, and setContent fills them from a CheckoutPaymentView.CartData. Totals
 * go through StringUtils.formatNumber, the coupon and promotion discounts through String.valueOf,
 * and the shipping and promotion labels depend on whether there is a fee or a discount promotion.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torlanix.data.model.shoppingcart.ShoppingCartPromotion;

import java.util.ArrayList;

public final class PromotionSummaryView2 extends GridLayout {
  private TextView eCouponView;
  private TextView itemCountView;
  private TextView promotionDiscountView;
  private TextView promotionTitleView;
  private TextView shippingFeeView;
  private TextView shippingLabelView;
  private TextView totalPaymentView;
  private TextView totalPriceView;

  public PromotionSummaryView2(Context context) {
    super(context);
    // attachToRoot is true, so the inflated views become children of this grid and the
    // findViewById calls below can find them.
    LayoutInflater.from(this.getContext()).inflate(2130903325, this, true);
    this.promotionTitleView = (TextView)this.findViewById(2131690306);
    this.totalPriceView = (TextView)this.findViewById(2131690304);
    this.eCouponView = (TextView)this.findViewById(2131690305);
    this.promotionDiscountView = (TextView)this.findViewById(2131690307);
    this.shippingLabelView = (TextView)this.findViewById(2131690308);
    this.shippingFeeView = (TextView)this.findViewById(2131690309);
    this.itemCountView = (TextView)this.findViewById(2131690310);
    this.totalPaymentView = (TextView)this.findViewById(2131690285);
    this.getResources();
    this.totalPaymentView.setTextColor(-26317);
  }

  public final void setContent(CheckoutPaymentView.CartData cartData) {
    this.totalPriceView.setText(StringUtils.formatNumber(cartData.data.TotalPriceWithReachQtyDiscount));
    this.eCouponView.setText(String.valueOf(cartData.data.ECouponDiscount));
    this.promotionDiscountView.setText(String.valueOf(cartData.data.PromotionDiscount));
    // Only a positive fee uses the first label; zero or less selects the second.
    if(cartData.data.ShippingFee > 0) {
      this.getContext();
      this.shippingLabelView.setText("\u904b\u8cbb$\uff1a");
    } else {
      this.getContext();
      this.shippingLabelView.setText("\u514d\u904b\u8cbb$\uff1a");
    }
    
    if(cartData.hasDiscountPromotion()) {
      // Only the first discount promotion's type title is shown, followed by the same suffix the
      // fixed labels use.
      ArrayList discountPromotionList = cartData.getDiscountPromotions();
      String promotionTypeTitle = ((ShoppingCartPromotion)discountPromotionList.get(0)).PromotionTypeTitle;
      this.getContext();
      this.getContext();
      this.promotionTitleView.setText(promotionTypeTitle + "$\uff1a");
    } else {
      this.getContext();
      this.promotionTitleView.setText("\u6298\u6263$\uff1a");
    }

    this.getContext();
    // Rounds half up to a whole number, so a fee of 60.5 shows as "61".
    this.shippingFeeView.setText(String.format("%.0f", Double.valueOf(cartData.data.ShippingFee)));
    // The format resource gets one argument, the number of sale pages in the cart.
    this.itemCountView.setText(this.getContext().getString(2131231128, new Object[] { cartData.data.SalePageList.size() }));
    this.totalPaymentView.setText(StringUtils.formatNumber(cartData.data.TotalPayment));
  }
}
