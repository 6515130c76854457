/*
 * Predicate that accepts a RewardPointGiftList whose point equals the one given at construction;
 * RewardPointFragment uses it to count and filter gifts for each point cell.
 */
package app.ui;

import com.torlanix.data.model.reward.RewardPointGiftList;

import org.apache.commons.collections.Predicate;

final class GiftPointPredicate implements Predicate {
    private int point;
    private RewardPointFragment owner;

    GiftPointPredicate(RewardPointFragment owner, int point) {
        this.owner = owner;
        this.point = point;
    }

    @Override
    public final boolean evaluate(Object object) {
        return (((RewardPointGiftList) object).getPoint() == this.point);
    }
}
