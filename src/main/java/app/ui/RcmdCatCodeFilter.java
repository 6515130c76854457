/*
 * Predicate for CollectionUtils.find over home layout entries, used to find the entry whose data
 * supplies the recommended category ids.
 */
package app.ui;

import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

import org.apache.commons.collections.Predicate;

/**
 * Matches the layout entry holding the recommended categories.
 */
final class RcmdCatCodeFilter implements Predicate {

    private BaseHomeTabFragment base;

    RcmdCatCodeFilter(BaseHomeTabFragment base){
        this.base = base;
    }

    @Override
    public final boolean evaluate(Object object) {
        // matches needs the whole code to fit a pattern without special characters, so only an
        // exact code is found.
        return ((LayoutTemplateCodeAndData) object)
                .Code.matches("MobileHome_SpRcmdCatOfficial");
    }
}
