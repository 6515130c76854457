/*
 * Bounded queue whose producer and consumer indices only grow and map to slots through
 * calcCircularIndex, with a null slot meaning free. offer fills a slot, then publishes the next
 * producerIndex with an ordered store. poll claims an index by compare-and-swap before reading and
 * nulling its slot. consumerLimit caches the last producerIndex a consumer saw.
 */
package app.ui;

/**
 * A single-producer queue backed by a pre-allocated buffer.<br>
 * Consumers claim elements by a compare-and-swap on the consumer index.
 */
public final class SpscArrayQueue<E> extends SpscArrayBase<E>
{
    /**
     * The consumers' cached copy of producerIndex: elements below it are known to be published.
     */
    private volatile long consumerLimit;

    public SpscArrayQueue(final int capacity)
    {
        super(capacity);
    }

    @Override
    public final boolean offer(final E e)
    {
        if (null == e)
        {
            throw new NullPointerException("Null is not a valid element");
        }

        final E[] buffer = this.buffer;
        final long mask = this.indexMask;
        final long producerIndex = this.producerIndex;
        final long offset = calcCircularIndex(producerIndex);
        // A non-null slot means either a full queue or a slot a consumer claimed but has not yet
        // cleared. With mask 7, producerIndex 8 and consumerIndex 0 give a gap of 8, which is
        // full, while consumerIndex 1 gives 7, so offer spins.
        if (null != UnsafeAccess.UNSAFE.getObjectVolatile(buffer, offset))
        {
            if (producerIndex - consumerIndex > mask)
            {
                // queue really is full
                return false;
            }
            else
            {
                // busy spin until the consumer has cleared the slot
                while (null != UnsafeAccess.UNSAFE.getObjectVolatile(buffer, offset))
                {
                }
            }
        }
        // Writing the element before advancing the index means a consumer that sees the new index
        // also sees the element.
        UnsafeAccess.UNSAFE.putObject(buffer, offset, e);
        UnsafeAccess.UNSAFE.putOrderedLong(this, P_INDEX_OFFSET, producerIndex + 1);
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final E poll()
    {
        // Indices below the cached limit are known to be published, so producerIndex is read only
        // once the consumer reaches that limit.
        final long currentConsumerLimit = consumerLimit;
        long consumerIndex;
        do
        {
            consumerIndex = this.consumerIndex;
            if (consumerIndex >= currentConsumerLimit)
            {
                final long currentProducerIndex = producerIndex;
                if (consumerIndex >= currentProducerIndex)
                {
                    return null;
                }
                else
                {
                    consumerLimit = currentProducerIndex;
                }
            }
        } while (!UnsafeAccess.UNSAFE.compareAndSwapLong(this, C_INDEX_OFFSET, consumerIndex, consumerIndex + 1));
        // Only the thread whose CAS won this index reads the slot, and nulling it frees the slot
        // for offer.
        final long offset = calcCircularIndex(consumerIndex);
        final E e = (E) UnsafeAccess.UNSAFE.getObject(buffer, offset);
        UnsafeAccess.UNSAFE.putOrderedObject(buffer, offset, null);
        return e;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final E peek()
    {
        final long currentConsumerLimit = consumerLimit;
        long consumerIndex;
        E e;
        do
        {
            consumerIndex = this.consumerIndex;
            if (consumerIndex >= currentConsumerLimit)
            {
                final long currentProducerIndex = producerIndex;
                if (consumerIndex >= currentProducerIndex)
                {
                    return null;
                }
                else
                {
                    consumerLimit = currentProducerIndex;
                }
            }
            // A null load means another consumer took this slot after the index read, so the loop
            // reads consumerIndex again.
            e = (E) loadElement(calcCircularIndex(consumerIndex));
        } while (null == e);
        return e;
    }

    @Override
    public final int size()
    {
        // Retrying until consumerIndex matches on both sides of the producerIndex read keeps the
        // difference consistent; for example, 10 minus 3 gives 7.
        long after = consumerIndex;
        while (true)
        {
            final long before = after;
            final long currentProducerIndex = producerIndex;
            after = consumerIndex;
            if (before == after)
            {
                final long size = (currentProducerIndex - after);
                return (int) size;
            }
        }
    }

    @Override
    public final boolean isEmpty()
    {
        return consumerIndex == producerIndex;
    }
}
