/*
 * Marker subtype of ThemeComponent; ThemeComponentItem1005 accepts only this type.
 */
package app.ui;

import com.torlanix.data.model.theme.ShopThemeComponent;

public final class ThemeComponentTypeFive extends ThemeComponent {

	public ThemeComponentTypeFive(ShopThemeComponent component){
		super(component);
	}
}
