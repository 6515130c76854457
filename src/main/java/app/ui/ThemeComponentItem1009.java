/*
 * Row of view type 1009 pairing an InfoModuleItemWrapper display item with InfoComponent data,
 * keyed at construction by the data's component key, which requires non-null data.
 */
package app.ui;

public final class ThemeComponentItem1009 implements ThemeListItem {
	private String key;
	private InfoComponent data;

	public InfoModuleItemWrapper component;

	public ThemeComponentItem1009(InfoModuleItemWrapper component, InfoComponent data){
		this.component = component;
		this.data = data;
		this.key = data.getComponentKey();
	}
	@Override
	public int getViewType() {
		return 1009;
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
	public DisplayItem getComponent()
	{
		return component;
	}
}
