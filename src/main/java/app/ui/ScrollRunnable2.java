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
  	// Click action of an unreached gift cell: shows the gifts at its point.
  	RewardPointFragment.access$5000(this.owner, this.position);
	}
}
