/*
 * Contract for theme list rows: a key, a view type, typed data and a typed display item.
 */
package app.ui;

public interface ThemeListItem<C extends DisplayItem, D extends ThemeComponent> {
	String getKey();

	int getViewType();

	D getData();

	C getComponent();

}
