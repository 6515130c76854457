/*
 * Predicate that HomeFragment passes to CollectionUtils.find to pick the layout template whose
 * code is exactly "MobileHome_SpImage".
 */
package app.ui;

import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

import org.apache.commons.collections.Predicate;

final class ImageTemplateFilter implements Predicate
{

    ImageTemplateFilter(HomeFragment HomeFragment)
    {
        fragment = HomeFragment;
    }

    public final boolean evaluate(Object obj)
    {
        LayoutTemplateCodeAndData layouttemplatecodeanddata = (LayoutTemplateCodeAndData)obj;
        String s = layouttemplatecodeanddata.Code;
        // Case-sensitive match; a template with a null Code throws NullPointerException.
        return s.equals("MobileHome_SpImage");
    }

    private HomeFragment fragment;
}
