package app.ui;

import com.torlanix.data.model.layout.LayoutTemplateData;

import org.apache.commons.collections.Transformer;

/**
 * Turns a layout entry into its target id as an Integer, 0 when the id is empty.
 */
final class TargetIdExtractor implements Transformer {

    private BaseHomeTabFragment base;

    TargetIdExtractor(BaseHomeTabFragment base){
        this.base = base;
    }

    @Override
    public final Object transform(Object item) {
        // Integer.valueOf throws on a non-numeric id; an empty id gives 0.
        return !((LayoutTemplateData) item).TargetInfo.TargetId.isEmpty()
                ? Integer.valueOf(((LayoutTemplateData) item).TargetInfo.TargetId) : 0;
    }   

}
