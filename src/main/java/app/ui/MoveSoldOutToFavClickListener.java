/*
 * Dialog button listener that asks the server to move the cart's sold-out items to favorites. It
 * shows the fragment's progress bar and builds a type 910 request carrying the current cart and
 * the shop id as a string. The shop id falls back to 1021 when the fragment has no arguments or no
 * id. The request goes out through the fragment's onRequestReady, and the fragment handles its
 * result under type 910.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

import com.foxykeep.datadroid.requestmanager.Request;
import com.torlanix.data.model.shoppingcart.ShoppingCartV3;

final class MoveSoldOutToFavClickListener implements DialogInterface
		.OnClickListener {
	private ShoppingCartFragment fragment;

	MoveSoldOutToFavClickListener(ShoppingCartFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.progressBar.setVisibility(View.VISIBLE);
		ShoppingCartFragment fragment = this.fragment;
		ShoppingCartV3 shoppingCart = this.fragment.shoppingCart;
		int shopId = this.fragment.getArguments() != null ?
				this.fragment.getArguments().getInt("com.torlanix.shoppingcartv3.shopId", 1021) :
				1021;
		Request req = new Request(910);
		req.put("com.torlanix.extra.shoppingCart", shoppingCart);
		req.put("com.torlanix.extra.shopId", String.valueOf(shopId));
		req.setMemoryCacheEnabled(true);
		fragment.onRequestReady(req);
	}
}
