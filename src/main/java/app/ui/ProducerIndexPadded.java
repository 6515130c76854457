package app.ui;

/**
 * Base class for the common member {@link MpmcArrayQueue#producerIndex}.
 */
abstract class ProducerIndexPadded<E> extends PaddedCircularQueue<E>
{
    /**
     * P_INDEX_OFFSET addresses producerIndex for the CAS in MpmcArrayQueue.offer.
     */
    static final long P_INDEX_OFFSET = UnsafeAccess.fieldOffset(ProducerIndexPadded.class, "producerIndex");
    volatile long producerIndex;

    public ProducerIndexPadded(final int capacity)
    {
        super(capacity);
    }
}
