/*
 * Runs on a Timer thread and, on each tick, counts a scan tick only while the owner's shouldScan
 * flag is set.
 */
package app.ui;

import java.util.TimerTask;

final class PollingTask extends TimerTask {
	private ConnectionStatusFragment owner;

	PollingTask(ConnectionStatusFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.shouldScan) {
			ConnectionStatusFragment.countScanTick(owner);
		}
	}
}
