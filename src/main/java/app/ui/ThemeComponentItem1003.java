/*
 * Row of view type 1003 holding AdData as its display item and a ThemeComponentTypeThree as data,
 * keyed at construction by that data's component key, which requires non-null data.
 */
package app.ui;

public final class ThemeComponentItem1003 implements ThemeListItem {
	private String key;
	private ThemeComponentTypeThree data;
	public AdData component;

	public ThemeComponentItem1003(AdData component, ThemeComponentTypeThree data){
		this.component = component;
		this.data = data;
		this.key = data.getComponentKey();
	}
	@Override
	public int getViewType() {
		return 1003;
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
