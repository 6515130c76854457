/*
 * Animator callback that sets the owning ProductPlusActivity's floating button to GONE once an
 * animation ends, so it no longer takes layout space.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideOnAnimationEndListener extends AnimatorListenerAdapter {
	private ProductPlusActivity owner;

	HideOnAnimationEndListener(ProductPlusActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		owner.floatingButton.setVisibility(View.GONE);
	}
}
