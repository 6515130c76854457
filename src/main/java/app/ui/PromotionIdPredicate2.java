/*
 * Matches a ShoppingCartPromotion whose Id equals the promotion id given at construction.
 * PromotionFormatter passes it to CollectionUtils.find to pick one promotion out of a cart.
 */
package app.ui;

import com.torlanix.data.model.shoppingcart.ShoppingCartPromotion;

import org.apache.commons.collections.Predicate;

final class PromotionIdPredicate2 implements Predicate
{
    private PromotionSummaryView.PromotionFormatter formatter;
    private int promotionId;

    PromotionIdPredicate2(PromotionSummaryView.PromotionFormatter formatter, int promotionId)
    {
        this.formatter = formatter;
        this.promotionId = promotionId;
    }

    @Override
    public final boolean evaluate(Object object)
    {
        // An element that is not a ShoppingCartPromotion throws ClassCastException here.
        return ((ShoppingCartPromotion) object).Id == this.promotionId;
    }
}
