package app.ui;

/**
 * House the single writer, cross thread {@link SpscArrayQueue#producerIndex} .
 */
abstract class ProducerIndexSpsc<E> extends ProducerPaddingBase<E>
{
    /**
     * P_INDEX_OFFSET addresses producerIndex for the ordered write in SpscArrayQueue.offer.
     */
    static long P_INDEX_OFFSET = UnsafeAccess.fieldOffset(ProducerIndexSpsc.class, "producerIndex");
    volatile long producerIndex;

    public ProducerIndexSpsc(final int capacity)
    {
        super(capacity);
    }
}
