/*
 * Opens the picture viewer when a banner image is tapped. It passes the holder's whole URL list
 * and the tapped index so the viewer starts on that image.
 */
package app.ui;

/**
 * Banner click event
 */

public final class BannerPhotoClickListener implements BannerRadioGroup.OnBannerClickListener {
    private BaseViewHolder.BannerViewHolder holder;
    private InfomoduleItem.MultiImageItem item;

    BannerPhotoClickListener(BaseViewHolder.BannerViewHolder holder,
            InfomoduleItem.MultiImageItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onBannerClick(int position) {
        // A blank URL at the tapped position is ignored, so taps on empty slots do nothing.
        if (!StringUtils.isBlank(holder.adapter.imageUrls.get(position))) {
            CategoryTreeFragment.Router.openPictureViewer(item.imageRef,
                    1,
                    holder.adapter.imageUrls,
                    position,
                    null);
        }
    }

    public BannerPhotoClickListener() {
    }
}
