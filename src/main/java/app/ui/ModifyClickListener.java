/*
 * The adapter installs this listener through setonModifyClickListener on a promotion card, and
 * each click posts the same ShoppingCartSalePageOnModifyEvent that ItemClickListener posts.
 */
package app.ui;

import de.greenrobot.event.EventBus;
import android.view.View;

import com.torlanix.event.ShoppingCartSalePageOnModifyEvent;

final class ModifyClickListener implements View.OnClickListener
{
  /**
   * Row position among the promotion rows, fixed at creation.
   */
  private int position;
  private ShoppingCartAdapter adapter;

  ModifyClickListener(ShoppingCartAdapter adapter, int position) {
  	super();
  	this.adapter = adapter;
  	this.position = position;
  }

  public final void onClick(View v) {
  	ShoppingCartSalePageOnModifyEvent event =
  			new ShoppingCartSalePageOnModifyEvent(v, adapter.cartData, position);
  	EventBus.getDefault().post(event);
  }
}
