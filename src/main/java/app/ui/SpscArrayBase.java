package app.ui;

/**
 * Base class for {@link SpscArrayQueue}.
 */
abstract class SpscArrayBase<E> extends SpscQueueRoot<E>
{
    /**
     * Passes capacity to SpscQueueRoot unchanged and adds no state.
     */
    public SpscArrayBase(int capacity)
    {
        super(capacity);
    }
}
