/*
 * Row of view type 1012 for a section header: getData returns the section, getComponent returns
 * null, and the key is "SectionHeader_" plus the theme component's FileName.
 */
package app.ui;

public final class SectionHeaderItem implements ThemeListItem {
	private String key;
	private InfoModuleItemWrapper component;
	public SectionComponent section;

	public SectionHeaderItem(SectionComponent section) {
		this.component = null;
		this.section = section;
		this.key = "SectionHeader_" + section.themeComponent.FileName;
	}

	public ThemeComponent getData() {
		return section;
	}

	public DisplayItem getComponent() {
		return null;
	}

	public String getKey() {
		return this.key;
	}

	public int getViewType() {
		return 1012;
	}
}
