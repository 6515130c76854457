package app.ui;

public final class ShopAppListener implements TextLinkHelper.OnTextLinkClickListener {
    private FanPageViewHolder owner;


    ShopAppListener(FanPageViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onLinkClick(String url) {
        EventBus.getInstance().post(new StringHolder(url));
    }

    public ShopAppListener() {
    }

    public static String shopPackageName(int shopId) {
        if (AppUiUtils.isZero(shopId)) {
            return "com.torlanix.mall";
        }

        return "com.torlanix.shop.s" + String.format("%06d", shopId);
    }

}
