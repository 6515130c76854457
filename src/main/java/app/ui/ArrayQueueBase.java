package app.ui;

import java.util.AbstractQueue;
import java.util.Iterator;

/**
 * Root of the array backed queues: a power of two sized element buffer, padded at both ends, and
 * the offset arithmetic for its slots.
 */
abstract class ArrayQueueBase<E> extends AbstractQueue<E>
{
    /**
     * Spreads slots 2^indexShift entries apart (0 by default, set through "sparse.shift").
     */
    protected static final int indexShift = Integer.getInteger("sparse.shift", 0);
    private static final int BUFFER_PAD = 32;
    private static final int elementShift;
    private static final long bufferOffset;

    static
    {
        // Width of one reference slot: 4 bytes with 32-bit or compressed pointers, otherwise 8.
        // elementShift turns an index into a byte offset.
        final int scale = UnsafeAccess.UNSAFE.arrayIndexScale(Object[].class);
        if (4 == scale)
        {
            elementShift = 2 + indexShift;
        }
        else if (8 == scale)
        {
            elementShift = 3 + indexShift;
        }
        else
        {
            throw new IllegalStateException("Unknown pointer size");
        }
        // The first BUFFER_PAD entries are padding, so slot 0 starts after them.
        bufferOffset = UnsafeAccess.UNSAFE.arrayBaseOffset(Object[].class) + (BUFFER_PAD << (elementShift - indexShift));
    }

    protected final long indexMask;
    protected final E[] buffer;

    @SuppressWarnings("unchecked")
    public ArrayQueueBase(int capacity)
    {
        // Rounded up to a power of two so that masking wraps an index, e.g. 5 becomes 8.
        final int actualCapacity = 1 << (32 - Integer.numberOfLeadingZeros(capacity - 1));
        // The mask is capacity minus 1, e.g. 7 for 8 slots, so index & mask is the index modulo
        // the capacity. A capacity of 1 gives mask 0.
        indexMask = actualCapacity - 1;
        // Each logical slot spans 2^indexShift entries, and BUFFER_PAD spare entries sit before
        // and after them. Capacity 8 with shift 0 gives 8 + 64 = 72 entries.
        buffer = (E[]) new Object[(actualCapacity << indexShift) + BUFFER_PAD * 2];
    }

    /**
     * The offset of the slot of a logical index; masking makes any index, even an overflowed one,
     * land in the buffer.
     */
    protected final long calcCircularIndex(long index)
    {
        // With 8-byte references, shift 0 and capacity 8, index 10 lands in slot 2, at
        // bufferOffset + 16.
        return bufferOffset + ((index & indexMask) << elementShift);
    }

    /**
     * Plain store; the callers publish it through an ordered write of their index or sequence.
     */
    protected final void writeElement(long offset, E e)
    {
        UnsafeAccess.UNSAFE.putObject(buffer, offset, e);
    }

    protected final Object readElement(long offset)
    {
        // Volatile read, so another thread's element is seen once the index or sequence that
        // publishes it has been seen.
        return UnsafeAccess.UNSAFE.getObjectVolatile(buffer, offset);
    }

    protected final Object loadElement(long offset)
    {
        return UnsafeAccess.UNSAFE.getObjectVolatile(buffer, offset);
    }

    /**
     * A concurrent queue here is only offered to and polled.
     */
    @Override
    public Iterator<E> iterator()
    {
        throw new UnsupportedOperationException();
    }
}
