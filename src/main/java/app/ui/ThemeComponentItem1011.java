/*
 * Row of view type 1011 pairing a SalePageShortItem display item with ThemeComponentTypeFour data,
 * keyed at construction by the data's component key, so data must not be null.
 */
package app.ui;

public final class ThemeComponentItem1011 implements ThemeListItem {
	private String key;
	private ThemeComponentTypeFour data;
	public SalePageShortItem component;

	public ThemeComponentItem1011(SalePageShortItem component, ThemeComponentTypeFour data){
		this.component = component;
		this.data = data;
		this.key = data.getComponentKey();
	}
	@Override
	public int getViewType() {
		return 1011;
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
