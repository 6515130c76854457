package app.ui;

import com.torlanix.data.model.theme.ShopThemeComponent;

/**
 * Adds nothing to ThemeComponent; it is a distinct type for item 1012 (section header).
 */
public final class SectionComponent extends ThemeComponent {

	/** The section's title, shown in its header row. */
	public String category;
	/** Whether the header offers "more" (and so can be tapped). */
	public boolean moreEnabled;

	public SectionComponent(ShopThemeComponent component){
		// category and moreEnabled are not taken from the component. They start as null and false.
		super(component);
	}
}
