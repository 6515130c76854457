package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Opens the sale page's payment and shipping page (SalePageActivity2) for the holder's sale page id, with
 * custom enter and exit animations.
 */
final class ProductOpenListener implements
	android.view.View.OnClickListener {
    private SalePageHeaderViewHolder owner;

    ProductOpenListener(SalePageHeaderViewHolder baseviewholder) {
	owner = baseviewholder;
    }

    @Override
    public final void onClick(View view) {
	Context context = owner.context;
	// Read at click time, so a recycled holder opens its current page rather than the one it first
	// showed.
	int salePageId = owner.salePageId;
	Bundle bundle = new Bundle();
	bundle.putInt("com.torlanix.product.extra.salePageId", salePageId);
	ActivityLaunch launcher = new ActivityLaunch();
	launcher.enterAnim = 2130968606;
	launcher.exitAnim = 2130968605;
	launcher.activityClass = SalePageActivity2.class;
	launcher.extras = bundle;
	launcher.launch(context);
    }
}
