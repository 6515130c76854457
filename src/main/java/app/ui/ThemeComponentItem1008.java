/*
 * Row of view type 1008 holding AdData and a ThemeComponentTypeTwo; its key is copied from the
 * data's component key at construction, so data must not be null.
 */
package app.ui;

public final class ThemeComponentItem1008 implements ThemeListItem {
	private String key;
	private ThemeComponentTypeTwo data;
	public AdData component;

	public ThemeComponentItem1008(AdData component, ThemeComponentTypeTwo data){
		this.component = component;
		this.data = data;
		this.key = data.getComponentKey();
	}
	@Override
	public int getViewType() {
		return 1008;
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
