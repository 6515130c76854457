/*
 * Compound view that summarizes one cart promotion. Each constructor inflates the same layout into
 * itself and caches the title view, four detail views and the modify button. The nested
 * PromotionFormatter turns one promotion of a ShoppingCartData into a single text, finding it by
 * id through CollectionUtils.find and PromotionIdPredicate2. Clicks on the modify button go to the
 * listener given to setonModifyClickListener.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.data.model.shoppingcart.ShoppingCartCondition;
import com.torlanix.data.model.shoppingcart.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.ShoppingCartPromotion;

import org.apache.commons.collections.CollectionUtils;

public class PromotionSummaryView extends RelativeLayout
{
    TextView titleView, detailView1, detailView2, detailView3, detailView4;
    private Button modifyButton;
    PromotionFormatter formatter;

    public PromotionSummaryView(Context context)
    {
        super(context);
        this.initViews();
    }

    public PromotionSummaryView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.initViews();
    }

    public PromotionSummaryView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.initViews();
    }

    private void initViews()
    {
        // With attachToRoot set to true, the layout's views become children of this
        // RelativeLayout, and the returned root is this view itself.
        View root = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_promotion_summary_view, this, true);
        this.titleView = (TextView) root.findViewById(R.id.psv_title);
        this.detailView1 = (TextView) root.findViewById(R.id.psv_detail1);
        this.detailView2 = (TextView) root.findViewById(R.id.psv_detail2);
        this.detailView3 = (TextView) root.findViewById(R.id.psv_detail3);
        this.detailView4 = (TextView) root.findViewById(R.id.psv_detail4);
        this.modifyButton = (Button) root.findViewById(R.id.psv_modify);
        TintUtils.setRippleBackground(this.modifyButton);
        // The formatter keeps its builder in a field, and format replaces that builder on every
        // call.
        this.formatter = new PromotionSummaryView.PromotionFormatter();
    }

    public void setonModifyClickListener(View.OnClickListener listener)
    {
        this.modifyButton.setOnClickListener(listener);
    }

    public static final class PromotionFormatter
    {
        private StringBuilder builder;

        /**
         * Returns the promotion's title line followed by its conditions. It returns an empty
         * string when no promotion in cart.PromotionList has the given id.
         */
        public final String format(ShoppingCartData cart, int promotionId)
        {
            this.builder = new StringBuilder();
            // CollectionUtils.find returns the first match, or null when nothing matches or the
            // list itself is null.
            ShoppingCartPromotion promotion = (ShoppingCartPromotion) CollectionUtils.find(cart.PromotionList, new PromotionIdPredicate2(this, promotionId));
            if (promotion != null)
            {
                StringBuilder sb = this.builder;
                String s = "";
                if (promotion.Title != null)
                {
                    // Titles longer than 18 characters are cut to their first 18 and given an
                    // ellipsis. A null title adds nothing, so the conditions then start the
                    // string.
                    if (promotion.Title.length() > 18)
                    {
                        s = promotion.Title.substring(0, 18) + "...\n";
                    } else
                    {
                        s = promotion.Title + "\n";
                    }
                }

                sb.append(s);
                // p marks where the conditions begin, so the first condition is told apart from
                // later ones whether or not a title was written.
                int p = this.builder.length();

                for (ShoppingCartCondition condition : promotion.Conditions)
                {
                    int totalQty = condition.TotalQty;
                    double discountPrice = condition.DiscountPrice;
                    // Only the first condition gets the leading prefix; later ones are joined with
                    // 、. For example, conditions (3, 499.0) and (5, 799.0) yield 任選3件499、5件799
                    // after the title line.
                    if (this.builder.length() == p)
                    {
                        // %2$.0f rounds the price half-up to a whole number, so 499.5 prints as
                        // 500.
                        this.builder.append(String.format("任選%1$d件%2$.0f", Integer.valueOf(totalQty), Double.valueOf(discountPrice)));
                    } else
                    {
                        StringBuilder sb1 = this.builder;
                        sb1.append("、");
                        this.builder.append(String.format("%1$d件%2$.0f", Integer.valueOf(totalQty), Double.valueOf(discountPrice)));
                    }
                }
            }

            return this.builder.toString();
        }
    }

}
