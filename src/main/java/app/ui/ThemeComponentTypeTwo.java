/*
 * Marker subtype of ThemeComponent; ThemeComponentItem1008 accepts only this type.
 */
package app.ui;

import com.torlanix.data.model.theme.ShopThemeComponent;

public final class ThemeComponentTypeTwo extends ThemeComponent {

	public ThemeComponentTypeTwo(ShopThemeComponent component){
		super(component);
	}
}
