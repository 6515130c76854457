package app.ui;

import com.torlanix.data.model.theme.ShopThemeComponent;

/**
 * Adds nothing to ThemeComponent; it is a distinct type for LayoutTemplateItem (item 1001).
 */
public final class LayoutComponent extends ThemeComponent {

	public LayoutComponent(ShopThemeComponent component){
		super(component);
	}
}
