/*
 * Mutable box for one String; the no-argument constructor leaves it null.
 */
package app.ui;

public final class StringHolder {
    public String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public StringHolder() {
    }
}
