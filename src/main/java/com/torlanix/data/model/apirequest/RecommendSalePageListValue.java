/*
 * Plain holder of public fields with no behaviour; callers assign each value directly.
 */
package com.torlanix.data.model.apirequest;

import java.util.List;

public class RecommendSalePageListValue {

    public int shopId;
    public List<Integer> cidList;
    public int maxCount;
    public String orderby;
    public int startIndex;
}
