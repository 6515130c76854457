/*
 * Row of view type 1006 holding AdData and a ThemeComponentTypeSix; the key is taken once from the
 * data's component key, so later changes to it are not seen.
 */
package app.ui;

public final class ThemeComponentItem1006 implements ThemeListItem {
	private String key;
	private ThemeComponentTypeSix data;
	public AdData component;

	public ThemeComponentItem1006(AdData component, ThemeComponentTypeSix data){
		this.component = component;
		this.data = data;
		this.key = data.getComponentKey();
	}
	@Override
	public int getViewType() {
		return 1006;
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
