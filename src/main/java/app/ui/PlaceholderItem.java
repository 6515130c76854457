/*
 * Describes a list row: its style, icon, title, subtitle, checked flag and action.
 */
package app.ui;

public interface PlaceholderItem {
	
	int getStyle();
	
	int getIconRes();
	
	String getTitle();
	
	void setTitle(String title);
	
	String getSubtitle();
	
	boolean isChecked();
	
	void setChecked(boolean selected);
	
	Runnable getAction();
}
