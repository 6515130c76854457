/*
 * Kinds of login and registration flow, plus a reset entry.
 */
package app.ui;

public enum LoginType {
    TorlaNixLogin,
    TorlaNixRegist,
    FacebookLogin,
    FacebookRegist,
    ThirdParty,
    TorlaNixReset
}
