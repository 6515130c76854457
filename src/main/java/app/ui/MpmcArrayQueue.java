package app.ui;

/**
 * A Multi-Producer-Multi-Consumer queue based on a {@link CircularArrayQueue}. This implies that any and all threads may call the offer/poll/peek
 * methods and correctness is maintained.
 */
public final class MpmcArrayQueue<E> extends ConsumerIndexPadded<E>
{
    public MpmcArrayQueue(final int capacity)
    {
        // at least two slots
        super(Math.max(2, capacity));
    }

    @Override
    public final boolean offer(final E e)
    {
        if (null == e)
        {
            throw new NullPointerException("Null is not a valid element");
        }

        final long mask = this.indexMask;
        final long capacity = mask + 1;
        final long[] sBuffer = this.sequenceBuffer;
        // Long.MAX_VALUE makes the first full check always read consumerIndex afresh.
        long cIndex = Long.MAX_VALUE;
        long pIndex = -1; // placeholder, overwritten on the first pass
        long seqOffset;
        do
        {
            pIndex = producerIndex;
            seqOffset = calcElementOffset(pIndex);
            // A sequence equal to pIndex means the slot is free on this lap; a greater value means
            // another producer already claimed it, so the loop rereads producerIndex.
            final long seq = UnsafeAccess.UNSAFE.getLongVolatile(sBuffer, seqOffset);
            final long delta = seq - pIndex;
            if (delta == 0)
            {
                if (UnsafeAccess.UNSAFE.compareAndSwapLong(this, P_INDEX_OFFSET, pIndex, pIndex + 1))
                {
                    break; // Successful CAS: full barrier
                }
                else
                {
                    // Lost the race to another producer; retry with the new producerIndex.
                    continue;
                }
            }
            else if (delta < 0 && // stream has gone full
                pIndex - capacity <= cIndex && // there's a chance stream is full
                pIndex - capacity <= (cIndex = consumerIndex)) // AND stream is truly full
            {
                return false;
            }
        } while (true);
        // The element array is addressed separately from the sequence array that seqOffset points
        // into.
        final long elementOffset = calcCircularIndex(pIndex);
        writeElement(elementOffset, e);
        // Publishing pIndex + 1 after the write is what poll waits for (cIndex + 1), so consumers
        // never see the slot before its element.
        UnsafeAccess.UNSAFE.putOrderedLong(sBuffer, seqOffset, pIndex + 1); // seq++;
        return true;

    }

    @Override
    @SuppressWarnings("unchecked")
    public final E poll()
    {
        final long[] sBuffer = this.sequenceBuffer;
        final long mask = this.indexMask;
        long cIndex = -1; // placeholder, overwritten on the first pass
        long pIndex = -1; // lowest possible value, so the first empty check reads producerIndex
        long seqOffset;
        do
        {
            cIndex = consumerIndex;
            seqOffset = calcElementOffset(cIndex);
            final long seq = UnsafeAccess.UNSAFE.getLongVolatile(sBuffer, seqOffset);
            // A filled slot holds cIndex + 1; a lower value means not yet published, a higher one
            // means another consumer took it.
            final long delta = seq - (cIndex + 1);
            if (delta == 0)
            {
                if (UnsafeAccess.UNSAFE.compareAndSwapLong(this, C_INDEX_OFFSET, cIndex, cIndex + 1))
                {
                    break; // Successful CAS: full barrier
                }
                else
                {
                    continue;
                }
            }
            else if (delta < 0 && // stream is empty
                cIndex >= pIndex && // there's a chance this is true
                cIndex == (pIndex = producerIndex)) // stream is empty
            {
                return null;
            }
        } while (true);
        final long elementOffset = calcCircularIndex(cIndex);
        final E e = (E) readElement(elementOffset);
        // Clearing the slot lets peek treat null as not yet available.
        writeElement(elementOffset, null);
        // Moves the sequence a full lap ahead: with mask 7 and cIndex 3 it becomes 11, the pIndex
        // a producer needs on the next lap.
        UnsafeAccess.UNSAFE.putOrderedLong(sBuffer, seqOffset, cIndex + mask + 1); // seq += mask + 1
        return e;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final E peek()
    {
        long currentConsumerIndex;
        E e;
        do
        {
            // A null slot while the indices differ means a producer has claimed the index but not
            // written yet, so peek retries.
            currentConsumerIndex = consumerIndex;
            // other consumers may have grabbed the element, or queue might be empty
            e = (E) readElement(calcCircularIndex(currentConsumerIndex));
            // only return null if queue is empty
        }
        while (e == null && currentConsumerIndex != producerIndex);
        return e;
    }

    @Override
    public final int size()
    {
        // consumerIndex is read on both sides of producerIndex and retried until unchanged, so the
        // difference comes from one consistent pair.
        long after = consumerIndex;
        long size;
        while (true)
        {
            final long before = after;
            final long currentProducerIndex = producerIndex;
            after = consumerIndex;
            if (before == after)
            {
                // Counts claimed slots, including ones whose element is not yet written.
                size = (currentProducerIndex - after);
                break;
            }
        }

        return (int) size;
    }

    @Override
    public final boolean isEmpty()
    {
        // Two separate volatile reads; the answer may be stale by the time it returns.
        return consumerIndex == producerIndex;
    }
}
