/*
 * Row of view type 1007 pairing AdData with a ThemeComponentTypeOne, keyed by the data's component
 * key read in the constructor, which therefore needs non-null data.
 */
package app.ui;

public final class ThemeComponentItem1007 implements ThemeListItem {
	private String key;
	private ThemeComponentTypeOne data;
	public AdData component;

	public ThemeComponentItem1007(AdData component, ThemeComponentTypeOne data){
		this.component = component;
		this.data = data;
		this.key = data.getComponentKey();
	}
	@Override
	public int getViewType() {
		return 1007;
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
