/*
 * Callback interface that delivers a single string result to its listener.
 */
package app.ui;

public abstract interface StringListener
{
  public abstract void onResult(String paramString);
}
