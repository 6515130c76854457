/*
 * Gson type token for ArrayList<LayoutTemplateCodeAndData>. Subclassing TypeToken keeps the
 * generic element type, so Gson can deserialize a JSON array into that typed list.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.layout.LayoutTemplateCodeAndData;

import java.util.ArrayList;

final class LayoutTemplateListToken extends TypeToken<ArrayList<LayoutTemplateCodeAndData>>
{

    private HomeLayoutListOperation owner;

    LayoutTemplateListToken(HomeLayoutListOperation homelayoutlistoperation)
    {
        super();
        owner = homelayoutlistoperation;
    }
}
