/*
 * Click listener for one SKU property option. On an unselected view, the view's tag becomes the
 * property name, the SkuLayout is marked clicked and it notifies the next notifier; clicks on a
 * selected view do nothing.
 */
package app.ui;

import android.view.View;

public final class PropertyClickListener implements View.OnClickListener {
	private SalePageActivity host;
	private SkuLayout propertyItem;

	PropertyClickListener(SalePageActivity host, SkuLayout propertyItem) {
		this.host = host;
		this.propertyItem = propertyItem;
	}

	@Override
	public final void onClick(View view) {
		if (!view.isSelected()) {
			String propName = view.getTag().toString();
			propertyItem.setPropName(propName);
			propertyItem.setClicked(true);
			propertyItem.notifyNext();
		}
	}
}
