package app.ui;

/**
 * Base class for {@link SpscArrayQueue}.
 */
abstract class ProducerPaddingBase<E> extends ArrayQueueBase<E>
{
    /**
     * Sits between ArrayQueueBase and the producer index and adds no state.
     */
    public ProducerPaddingBase(final int capacity)
    {
        super(capacity);
    }
}
