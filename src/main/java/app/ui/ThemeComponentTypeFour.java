/*
 * Marker subtype of ThemeComponent; ThemeComponentItem1011 takes it as data.
 */
package app.ui;

import com.torlanix.data.model.theme.ShopThemeComponent;

public final class ThemeComponentTypeFour extends ThemeComponent {

	public ThemeComponentTypeFour(ShopThemeComponent component){
		super(component);
	}
}
