/*
 * Posts each tapped link URL from a LinkTextView to the EventBus, wrapped in a StringHolder. It
 * also builds shop package names from shop ids.
 */
package app.ui;

import de.greenrobot.event.EventBus;

public final class ShopAppListener implements LinkTextView.OnTextLinkClickListener {
    private FanPageViewHolder owner;


    ShopAppListener(FanPageViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onLinkClick(String url) {
        EventBus.getDefault().post(new StringHolder(url));
    }

    public ShopAppListener() {
    }

    public static String shopPackageName(int shopId) {
        // An id that AppUiUtils.isZero reports as zero maps to the mall package. Other ids are
        // zero-padded to six digits, so 42 gives the suffix s000042 and -42 gives s-00042.
        if (AppUiUtils.isZero(shopId)) {
            return "com.torlanix.mall";
        }

        return "com.torlanix.shop.s" + String.format("%06d", shopId);
    }

}
