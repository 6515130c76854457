package app.ui;

/**
 * Runnable that defers the host's refresh to a later point in the run loop.
 */
final class DeferredRefreshRunnable implements Runnable
{
	private ActivityHost owner;

	DeferredRefreshRunnable(ActivityHost h)
	{
		this.owner = h;
	}

	@Override
	public final void run()
	{
		ActivityHost.access$6900(this.owner);
	}
}
