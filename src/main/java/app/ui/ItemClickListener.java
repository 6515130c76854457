/*
 * Turns a click on a promotion row into a ShoppingCartSalePageOnModifyEvent posted on the default
 * EventBus.
 */
package app.ui;

import de.greenrobot.event.EventBus;
import android.view.View;

import com.torlanix.event.ShoppingCartSalePageOnModifyEvent;

final class ItemClickListener implements View.OnClickListener
{
  private int position;
  private ShoppingCartAdapter adapter;

  ItemClickListener(ShoppingCartAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View v) {
    // Cart data is read at click time, so the event carries the adapter's latest data.
    ShoppingCartSalePageOnModifyEvent event =
    		new ShoppingCartSalePageOnModifyEvent(v, adapter.cartData, position);
    EventBus.getDefault().post(event);
  }
}
