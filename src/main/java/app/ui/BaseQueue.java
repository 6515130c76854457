package app.ui;

import java.util.AbstractQueue;

/**
 * A base class for Queue implementations.
 */
abstract class BaseQueue<E> extends AbstractQueue<E> {}
