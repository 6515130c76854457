/*
 * Gson type token that keeps ArrayList<SearchTerm> as a full generic type.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.search.SearchTerm;

import java.util.ArrayList;

public final class SearchTermListToken extends TypeToken<ArrayList<SearchTerm>> {

}
