/*
 * Row of view type 1002 pairing an ECouponPromotionItem display item with ECouponComponent data;
 * the key is copied from the data's component key when built, so data must not be null.
 */
package app.ui;

public final class ThemeComponentItem1002 implements ThemeListItem {
	private String key;
	private ECouponComponent data;
	public ECouponPromotionItem component;

	public ThemeComponentItem1002(ECouponPromotionItem component, ECouponComponent data){
		this.component = component;
		this.data = data;
		this.key = data.getComponentKey();
	}
	@Override
	public int getViewType() {
		return 1002;
	}

	@Override
	public String getKey() {
		return this.key;
	}

	@Override
	public ThemeComponent getData() {
		return data;
	}
	@Override
	public DisplayItem getComponent() {
		return component;
	}
}
