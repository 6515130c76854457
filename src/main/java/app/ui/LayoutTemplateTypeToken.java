/*
 * Gson TypeToken subclass whose getType() yields ArrayList<LayoutTemplateCodeAndData>; it only
 * stores the operation passed to it.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

import java.util.ArrayList;

final class LayoutTemplateTypeToken extends TypeToken<ArrayList<LayoutTemplateCodeAndData>> {

    private GetHomeLayoutListOperation adapter;

    LayoutTemplateTypeToken(GetHomeLayoutListOperation adapter) {
        this.adapter = adapter;
    }


}
