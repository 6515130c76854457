/*
 * Row of view type 1010 holding a SaleRankingItem display item and SaleRankingComponent data; the
 * key is read once from the data's component key, so data must not be null.
 */
package app.ui;

public final class ThemeComponentItem1010 implements ThemeListItem {
	private String key;
	private SaleRankingComponent data;
	public SaleRankingItem component;

	public ThemeComponentItem1010(SaleRankingItem component, SaleRankingComponent data){
		this.component = component;
		this.data = data;
		this.key = data.getComponentKey();
	}
	@Override
	public int getViewType() {
		return 1010;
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
