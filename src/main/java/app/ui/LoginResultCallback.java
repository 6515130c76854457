/*
 * Callback contract: implementers receive two strings and a boolean flag through onLoginResult.
 */
package app.ui;

public abstract interface LoginResultCallback
{
    public abstract void onLoginResult(String first, String second, boolean flag);
}
