package app.ui;

import com.torlanix.data.model.theme.ShopThemeComponent;

/**
 * Base of the home theme block wrappers; each subclass is a distinct type for one kind of list
 * item. The key names the block as the analytics section titles expect ("MobileHome_" plus the
 * component's FileName, such as MobileHome_SpBanner).
 */
public abstract class ThemeComponent {
	public ShopThemeComponent themeComponent;

	public ThemeComponent(ShopThemeComponent component) {
		this.themeComponent = component;
	}

	public String getComponentKey() {
		return "MobileHome_" + this.themeComponent.FileName;
	}
}
