package app.ui;

/**
 * Runnable that scrolls the given RewardPointFragment to a fixed position when it runs.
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
        RewardPointFragment.scrollToPosition(owner, position);
    }
}
