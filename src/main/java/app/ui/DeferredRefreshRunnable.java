/*
 * Calls refresh on its BaseShopActivity whenever the runnable is run.
 */
package app.ui;

final class DeferredRefreshRunnable implements Runnable
{
	private BaseShopActivity owner;

	DeferredRefreshRunnable(BaseShopActivity h)
	{
		this.owner = h;
	}

	@Override
	public final void run()
	{
		this.owner.refresh();
	}
}
