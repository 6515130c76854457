/*
 * On a click, shares the activity's current page unless a fragment in the main content area
 * reports itself available.
 */
package app.ui;

import android.support.v4.app.Fragment;
import android.view.View;

final class FragmentClickListener implements View.OnClickListener {
	private ActivityDetailActivity owner;

	FragmentClickListener(ActivityDetailActivity activity) {
	    this.owner = activity;
	}

	@Override
	public final void onClick(final View v) {
	    final Fragment topFragment = this.owner.getSupportFragmentManager().findFragmentById(R.id.main_content);
	    // A fragment found there must implement Availability, or the cast throws.
	    if (topFragment == null || !((Availability)topFragment).isAvailable()) {
	      ActivityDetailActivity.shareCurrentPage(this.owner);
	    }
	}
}
