/*
 * Gson type token for ArrayList<LayoutTemplateData>, so the element type survives erasure when a
 * JSON array is parsed.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.layout.LayoutTemplateData;

import java.util.ArrayList;

final class LayoutTemplateListType extends TypeToken<ArrayList<LayoutTemplateData>>
{
	private HomeLayoutOperation owner;

	LayoutTemplateListType(HomeLayoutOperation owner) {
		super();
		this.owner = owner;
	}

}
