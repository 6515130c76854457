/*
 * Adds the volatile consumer index, whose field offset lets compare-and-swap update it directly.
 */
package app.ui;

abstract class ConsumerIndexPadded<E> extends PaddedQueueBase<E>
{
    static final long C_INDEX_OFFSET = UnsafeAccess.fieldOffset(ConsumerIndexPadded.class, "consumerIndex");
    volatile long consumerIndex;

    public ConsumerIndexPadded(int capacity)
    {
        super(capacity);
    }
}
