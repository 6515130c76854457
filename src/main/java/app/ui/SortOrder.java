/*
 * Enum of four sort choices, with DEFAULT first at ordinal 0.
 */
package app.ui;

public enum SortOrder {
	DEFAULT,
	newest,
	priceHtoL,
	priceLtoH
}
