/*
 * Marker subtype of ThemeComponent; ThemeComponentItem1003 accepts only this type.
 */
package app.ui;

import com.torlanix.data.model.theme.ShopThemeComponent;

public final class ThemeComponentTypeThree extends ThemeComponent {

	public ThemeComponentTypeThree(ShopThemeComponent component){
		super(component);
	}
}
