/*
 * Abstract source of SKU option buttons for a sale page; SkuLayout casts getItems to a list of
 * Views and reads each tag as an option name.
 */
package app.ui;

import android.view.LayoutInflater;
import android.widget.Button;

import java.util.ArrayList;

public abstract class SkuAdapter
{
  private LayoutInflater inflater;

  public SkuAdapter(SalePageActivity activity)
  {
    this.inflater = LayoutInflater.from(activity);
  }

  /**
   * get items
   *
   */
  public abstract ArrayList getItems();

  /**
   * bindItem
   *
   */
  public abstract void bindButton(final Button button);

  /**
   * getCount
   *
   */
  public abstract int getCount();

  //建立SKU選項的按鈕
  public abstract Button createButton(LayoutInflater inflater, int i);
}
