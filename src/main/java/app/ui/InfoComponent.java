package app.ui;

import com.torlanix.data.model.theme.ShopThemeComponent;

/**
 * Adds nothing to ThemeComponent; it is a distinct type for item 1009 (info module block).
 */
public final class InfoComponent extends ThemeComponent {

	public InfoComponent(ShopThemeComponent component){
		// All state comes from ThemeComponent; nothing is added here.
		super(component);
	}
}
