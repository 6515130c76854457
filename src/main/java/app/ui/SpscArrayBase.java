package app.ui;

/**
 * Base class for {@link SpscArrayQueue}.
 */
abstract class SpscArrayBase<E> extends ConsumerSpscBase<E>
{
    /**
     * Passes capacity to ConsumerSpscBase unchanged and adds no state.
     */
    public SpscArrayBase(int capacity)
    {
        super(capacity);
    }
}
