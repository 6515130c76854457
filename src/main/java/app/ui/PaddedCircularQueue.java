/*
 * Adds no state and passes capacity straight to CircularArrayQueue.
 */
package app.ui;

abstract class PaddedCircularQueue<E> extends CircularArrayQueue<E>
{
    public PaddedCircularQueue(final int capacity)
    {
        super(capacity);
    }
}
