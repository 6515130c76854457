/*
 * Commons Collections predicate that accepts a reward gift whose point value equals the given
 * point; an argument that is not a RewardPointGiftList throws ClassCastException.
 */
package app.ui;

import com.torlanix.data.model.reward.RewardPointGiftList;

import org.apache.commons.collections.Predicate;

final class RewardPointPredicate implements Predicate {
	private RewardPointFragment owner;
	private int point;

	RewardPointPredicate(final RewardPointFragment owner, final int point) {
		this.owner = owner;
		this.point = point;
	}

	@Override
	public final boolean evaluate(final Object object) {
		return ((RewardPointGiftList) object).getPoint() == this.point;
	}
}
