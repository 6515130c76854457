package app.ui;

/**
 * Base class for {@link SpscArrayQueue}.
 */
abstract class ConsumerSpscBase<E> extends ConsumerIndexSpsc<E>
{
    /**
     * Adds nothing above ConsumerIndexSpsc; capacity is passed through unchanged.
     */
    public ConsumerSpscBase(final int capacity)
    {
        super(capacity);
    }
}
