/*
 * Transformer that maps a layout template item to its target id as an integer, using 0 when the id
 * string is empty.
 */
package app.ui;

import com.torlanix.data.model.layout.LayoutTemplateData;

import org.apache.commons.collections.Transformer;

final class TargetIdTransformer implements Transformer
{
    private BaseRecommendSalePageFragment source;

    TargetIdTransformer(BaseRecommendSalePageFragment source)
    {
        this.source = source;
    }

    @Override
    public final Object transform(Object o)
    {
        LayoutTemplateData item = (LayoutTemplateData) o;
        // "42" gives 42 and "" gives 0; a non-numeric id makes Integer.valueOf throw
        // NumberFormatException.
        return !item.TargetInfo.TargetId.isEmpty() ? Integer.valueOf(item.TargetInfo.TargetId) : 0;
    }
}
