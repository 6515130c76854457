/*
 * Declares an empty final class that has no members or behaviour.
 */
package app.ui;

public final class EmptyMarker
{
}
