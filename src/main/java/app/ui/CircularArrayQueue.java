package app.ui;

/**
 * Holds the per-slot sequence array used by circular array based queues.
 * The array is padded at both ends.
 */
public abstract class CircularArrayQueue<E> extends ArrayQueueBase<E>
{
    static
    {
        // elementShift adds 3 to indexShift, which scales indices correctly only when each long
        // takes exactly 8 bytes.
        if (8 != UnsafeAccess.UNSAFE.arrayIndexScale(long[].class))
        {
            throw new IllegalStateException("Unexpected long[] element size");
        }
    }

    protected final long[] sequenceBuffer;

    private static final int elementShift;
    private static final long bufferOffset;

    static
    {
        elementShift = indexShift + 3;
        // Skips 32 leading longs (32 << 3 is 256 bytes), so slot 0 sits past the front padding.
        bufferOffset = UnsafeAccess.UNSAFE.arrayBaseOffset(long[].class) + (32 << (elementShift - indexShift));
    }

    public CircularArrayQueue(int capacity)
    {
        super(capacity);
        final int actualCapacity = (int) (indexMask + 1);
        // The extra 64 longs give 32 of padding before the slots and 32 after.
        sequenceBuffer = new long[(actualCapacity << indexShift) + 64];

        // start each slot's sequence at its own index
        for (long index = 0; index < actualCapacity; index++)
        {
            final long offset = bufferOffset + ((indexMask & index) << elementShift);
            UnsafeAccess.UNSAFE.putOrderedLong(sequenceBuffer, offset, index);
        }
    }

    /**
     * Calculate the index offset into an long[] given the logical index that has a predictable behaviour under over or under flow.
     */
    protected final long calcElementOffset(long index)
    {
        // Masking wraps any index, even after long overflow: with indexMask 7, index 9 maps to
        // slot 1.
        return bufferOffset + ((indexMask & index) << elementShift);
    }
}
