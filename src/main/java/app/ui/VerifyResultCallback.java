/*
 * Callback contract for showing a titled dialog, a coded error or a plain message.
 */
package app.ui;

public abstract interface VerifyResultCallback
{
    public abstract void showDialog(String title, String message);

    public abstract void showErrorCode(int code, String message);

    public abstract void showMessage(String message);
}
