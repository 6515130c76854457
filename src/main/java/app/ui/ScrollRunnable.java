package app.ui;

/**
 * Click action of a reached gift cell: shows the gifts at its point (RewardPointFragment.access$5000).
 */
final class ScrollRunnable
    implements Runnable
{
    private RewardPointFragment owner;
    private int position;

    ScrollRunnable(RewardPointFragment ownerFragment, int i)
    {
        owner = ownerFragment;
        position = i;
    }

    public final void run()
    {
        RewardPointFragment.access$5000(owner, position);
    }
}
