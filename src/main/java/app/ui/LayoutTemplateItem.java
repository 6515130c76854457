/*
 * Row of view type 1001 pairing a LayoutData display item with a LayoutComponent; the key is read
 * from the component at construction, so it must not be null, and the constructor leaves
 * layoutTemplate unset.
 */
package app.ui;

import com.torlanix.data.model.layout.LayoutTemplateData;

/**
 * 版型容器
 */
public final class LayoutTemplateItem implements ThemeListItem {
	public String key;
	private LayoutComponent data;
	public LayoutTemplateData layoutTemplate;
	public LayoutData component;

	public LayoutTemplateItem(LayoutData component, LayoutComponent data){
		this.component = component;
		this.data = data;
		this.key = data.getComponentKey();
	}
	@Override
	public int getViewType() {
		return 1001;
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
