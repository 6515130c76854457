package app.ui;

/**
 * List item with view type 1004 pairing AdData with a ThemeComponentTypeFour; the key comes from the
 * component key.
 */
public final class ThemeComponentItem1004 implements ThemeListItem{
	private String key;
	private ThemeComponentTypeFour data;
	public AdData component;

	public ThemeComponentItem1004(AdData component, ThemeComponentTypeFour data){
		this.component = component;
		this.data = data;
		this.key = data.getComponentKey();
	}
	@Override
	public int getViewType() {
		return 1004;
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
