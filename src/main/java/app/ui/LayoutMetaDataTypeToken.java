package app.ui;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Map;

/**
 * Gson type token that keeps the generic types so the layout metadata JSON parses into a map of
 * code lists.
 */
final class LayoutMetaDataTypeToken extends TypeToken<Map<String, ArrayList<String>>> {
    private NativeBrowser holder;

    LayoutMetaDataTypeToken(NativeBrowser holder) {
        super();
        this.holder = holder;
    }
}
