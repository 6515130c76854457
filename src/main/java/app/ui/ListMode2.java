/*
 * Enum of four one-letter constants, with ordinals 0 to 3 in declared order.
 */
package app.ui;

public enum ListMode2 {
	c,
	n,
	h,
	l
}
