/*
 * Callback interface with three methods: two take a pair of strings and one takes three.
 */
package app.ui;

public abstract interface StringPairListener
{
  public abstract void onPairReceived(String paramString1, String paramString2);

  public abstract void onPairUpdated(String paramString1, String paramString2);

  public abstract void onTripleReceived(String paramString1, String paramString2, String paramString3);
}
