/*
 * Keeps SKU property sets by SKU id, plus a public map from string key to id, and answers how many
 * of one SKU may be bought. updateSellingQty copies new stock counts into the stored sets, and
 * getAvailableQty caps stock by OnceQty.
 */
package app.ui;

import android.support.v4.util.ArrayMap;

import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SKUPropertySetWithPic;
import com.torlanix.data.model.salepage.SellingQty;

import java.util.ArrayList;

public final class SkuSelectionStore {

	public interface SelectableItem {
		String getLabel();
		void onSelected();
	}

	ArrayMap<Integer, SKUPropertySetWithPic> skuPropertySets = new ArrayMap<>();
	public ArrayMap<String, Integer> skuKeyToId = new ArrayMap<>();

	public interface ChainNotifier {
		void setNextNotifier(ChainNotifier target);
		void notifyNext();
	}

	/**
	 * Quantities for SKU ids that are not in the map are skipped.
	 */
	public final void updateSellingQty(ArrayList<SellingQty> source2) {
		for (SellingQty qty : source2) {
			SKUPropertySet set = skuPropertySets.get(qty.SaleProductSKUId);
			if (set != null) {
				set.SellingQty = qty.SellingQty;
			}
		}
	}

	/**
	 * Returns 0 for an unknown SKU. For example, SellingQty 10 with OnceQty 3 gives 3, while
	 * OnceQty 0 means no cap and gives 10.
	 */
	public final int getAvailableQty(int key) {
		int availableQty = 0;
		SKUPropertySet set = skuPropertySets.get(key);
		if (set != null) {
			if (set.OnceQty != 0 && set.SellingQty > set.OnceQty) {
				availableQty = set.OnceQty;
			} else {
				availableQty = set.SellingQty;
			}
		}
		return availableQty;
	}

}
