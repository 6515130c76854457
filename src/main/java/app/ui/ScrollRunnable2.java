package app.ui;

final class ScrollRunnable2 implements Runnable {
	private RewardPointFragment owner;
	private int position;

	ScrollRunnable2(RewardPointFragment fragment, int pos) {
	    this.owner = fragment;
	    this.position = pos;
	}

	@Override
	public final void run() {
  	// Posted so the scroll happens after the list has laid out.
  	RewardPointFragment.scrollToPosition(this.owner, this.position);
	}
}
