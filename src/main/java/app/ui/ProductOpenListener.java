package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Opens SalePageActivity for the holder's sale page id, with custom enter and exit animations.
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
	TargetActivityLaunch launcher = new TargetActivityLaunch();
	launcher.enterAnim = 2130968606;
	launcher.exitAnim = 2130968605;
	launcher.targetClass = SalePageActivity.class;
	launcher.extras = bundle;
	launcher.launch(context);
    }
}
