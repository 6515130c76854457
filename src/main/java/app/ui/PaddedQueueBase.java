/*
 * Adds no state and passes capacity straight to ProducerIndexPadded.
 */
package app.ui;

/**
 * MPMC Queue Base
 */
abstract class PaddedQueueBase<E> extends ProducerIndexPadded<E>
{
    public PaddedQueueBase(final int capacity)
    {
        super(capacity);
    }
}
