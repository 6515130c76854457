/*
 * Attribute id arrays for MaskImageView and NYViewsForeground. Each index constant is its
 * attribute's position in the array: MaskImageView_maskColor is 2, where R.attr.maskColor sits.
 * Reordering an array means changing its constants too.
 */
package app.ui;

public final class ResourceAttrs {
    public static final int[] MaskImageView;
    public static final int MaskImageView_maskColor = 2;
    public static final int MaskImageView_maskIsShow = 3;
    public static final int MaskImageView_maskTitle = 0;
    public static final int MaskImageView_maskTitleColor = 1;
    public static final int[] NYViewsForeground;
    public static final int NYViewsForeground_ny_views_foreground = 0;

    static {
        MaskImageView = new int[]{R.attr.maskTitle, R.attr.maskTitleColor, R.attr.maskColor, R.attr.maskIsShow};
        NYViewsForeground = new int[]{R.attr.ny_views_foreground};
    }
}
