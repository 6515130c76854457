/*
 * Single-method contract through which an implementer reports whether it is available.
 */
package app.ui;

public interface Availability
{
    boolean isAvailable();
}
