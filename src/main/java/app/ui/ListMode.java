package app.ui;

/**
 * Layouts of a sale page list: b (big pictures), s (two-column grid), l (list). The order is the
 * order of the layout radio buttons, whose child index is the ordinal.
 */
public enum ListMode {
	b,
	s,
	l;

	/**
	 * The constant of the given one-letter name, in any case; null for an unknown name.
	 */
	public static ListMode fromName(String name) {
		for (ListMode mode : values()) {
			if (mode.name().equalsIgnoreCase(name)) {
				return mode;
			}
		}
		return null;
	}
}
