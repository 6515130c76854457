/*
 * Wraps a single LoginActivity reference in a public field.
 */
package app.ui;

public final class ValueHolder {
    public LoginActivity value;

    public ValueHolder(LoginActivity value) {
        this.value = value;
    }

}
