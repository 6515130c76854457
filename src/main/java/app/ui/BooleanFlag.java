/*
 * Holds one checked state in memory, starting unchecked, as a plain Checkable.
 */
package app.ui;

public final class BooleanFlag implements Checkable {
	private boolean flag = false;

	@Override
	public final void setChecked(final boolean state) {
		this.flag = state;
	}

	@Override
	public final boolean isChecked() {
		return this.flag;
	}
}
