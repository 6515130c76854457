package app.ui;

import com.torlanix.data.model.theme.ShopThemeComponent;

/**
 * Adds nothing to ThemeComponent; it is a distinct type for item 1010 (hot sale ranking block).
 */
public final class SaleRankingComponent extends ThemeComponent {

	public SaleRankingComponent(ShopThemeComponent component){
		// All state comes from the given theme component through ThemeComponent.
		super(component);
	}
}
