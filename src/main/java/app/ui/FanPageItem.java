/*
 * Holds one fan-page entry, with its FBData and list position, plus view-type constants for
 * header, item, footer, link and more rows.
 */
package app.ui;

import com.torlanix.data.model.fanpage.FBData;

public final class FanPageItem {

    /** 頭 */
    public static int VIEW_TYPE_HEADER = 2131689783;
    /** 內容 */
    public static int VIEW_TYPE_ITEM = 1;
    /** 尾 */
    public static int VIEW_TYPE_FOOTER = 3;
    /** 連結 */
    public static int VIEW_TYPE_LINK = 4;

    /** 更多內容 */
    public static int VIEW_TYPE_MORE = 5;
    public FBData data;
    public int position;

    public FanPageItem(FBData data, int position) {
        this.data = data;
        this.position = position;
    }
}
