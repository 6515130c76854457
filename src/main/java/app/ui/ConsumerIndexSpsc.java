package app.ui;

/**
 * Holds the consumer index of {@link SpscArrayQueue}.
 */
abstract class ConsumerIndexSpsc<E> extends PaddedSpscBase<E>
{
    /**
     * Index advanced by CAS in SpscArrayQueue.poll; C_INDEX_OFFSET addresses it for that CAS.
     */
    static long C_INDEX_OFFSET = UnsafeAccess.fieldOffset(ConsumerIndexSpsc.class, "consumerIndex");
    volatile long consumerIndex;

    public ConsumerIndexSpsc(final int capacity)
    {
        super(capacity);
    }
}
