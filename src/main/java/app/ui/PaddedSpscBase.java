/*
 * Adds no state and passes capacity straight to ProducerIndexSpsc.
 */
package app.ui;

abstract class PaddedSpscBase<E> extends ProducerIndexSpsc<E>
{
    public PaddedSpscBase(final int capacity)
    {
        super(capacity);
    }
}
