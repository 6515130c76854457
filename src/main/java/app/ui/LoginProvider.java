/*
 * Login providers, each carrying a fixed integer code from 0 to 3.
 */
package app.ui;

public enum LoginProvider {
    Facebook(0),
    Torlanix(1),
    ThirdParty(2),
    None(3);

    public final int code;

    LoginProvider(int code) {
        this.code = code;
    }
}
