/*
 * Gson type token for ArrayList<String>, which keeps the element type past erasure.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListTypeToken extends
        TypeToken<ArrayList<String>> {
}
