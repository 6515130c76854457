/*
 * Mutable holder for one string, null until value is set.
 */
package app.ui;

public final class StringHolder2 {
	public String value;
}
