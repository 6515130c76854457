/*
 * Marker subtype of ThemeComponent; ThemeComponentItem1007 accepts only this type.
 */
package app.ui;

import com.torlanix.data.model.theme.ShopThemeComponent;

public final class ThemeComponentTypeOne extends ThemeComponent {

	public ThemeComponentTypeOne(ShopThemeComponent component){
		super(component);
	}
}
