/*
 * Row of view type 1005 pairing AdData with a ThemeComponentTypeFive; its key is fixed at
 * construction from the data's component key, so data must not be null.
 */
package app.ui;

public final class ThemeComponentItem1005 implements ThemeListItem{

	private String key;
	private ThemeComponentTypeFive data;
	public AdData component;

	public ThemeComponentItem1005(AdData component, ThemeComponentTypeFive data){
		this.component = component;
		this.data = data;
		this.key = data.getComponentKey();
	}
	@Override
	public int getViewType() {
		return 1005;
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
