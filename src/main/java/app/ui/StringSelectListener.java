/*
 * Callback interface that reports a selected string to its listener.
 */
package app.ui;

public abstract interface StringSelectListener
{
  public abstract void onSelected(String paramString);
}
