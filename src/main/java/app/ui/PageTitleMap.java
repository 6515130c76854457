/*
 * Maps page keys to display titles in insertion order: Home, SalePageList, HotSaleRanking.
 */
package app.ui;

import java.util.LinkedHashMap;

public final class PageTitleMap extends LinkedHashMap<String, String> {

    public PageTitleMap() {
        put("Home", "最新動態");
        put("SalePageList", "人氣商品");
        put("HotSaleRanking", "熱銷排行");
    }

}
