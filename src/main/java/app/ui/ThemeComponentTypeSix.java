/*
 * Marker subtype of ThemeComponent; ThemeComponentItem1006 accepts only this type.
 */
package app.ui;

import com.torlanix.data.model.theme.ShopThemeComponent;

public final class ThemeComponentTypeSix extends ThemeComponent {

	public ThemeComponentTypeSix(ShopThemeComponent component){
		super(component);
	}
}
