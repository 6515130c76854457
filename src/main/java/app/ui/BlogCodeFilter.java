/*
 * Predicate for CollectionUtils.find over home layout entries, used to pick out the entry whose
 * data drives the info module request.
 */
package app.ui;

import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

import org.apache.commons.collections.Predicate;

/**
 * Matches the layout entry holding the official blog modules.
 */
final class BlogCodeFilter implements Predicate {


    private BaseHomeTabFragment base;

    BlogCodeFilter(BaseHomeTabFragment base){
        this.base = base;
    }

    @Override
    public final boolean evaluate(Object object) {
        // matches tests the whole code and the pattern has no special characters, so only an exact
        // code passes.
        return ((LayoutTemplateCodeAndData) object).Code.matches("MobileHome_SpBlogOfficial");    }
}
