package app.ui;

import com.torlanix.data.model.theme.ShopThemeComponent;

/**
 * Adds nothing to ThemeComponent; it is a distinct type for item 1002 (e-coupon promotion block).
 */
public final class ECouponComponent extends ThemeComponent {

	/**
	 * Hands the shop component straight to ThemeComponent and keeps nothing of its own.
	 */
	public ECouponComponent(ShopThemeComponent component){
		super(component);
	}
}
