/*
 * The kinds a sidebar item can be: Category, InfoModule or RetailStore.
 */
package app.ui;

public enum SideBarItemType {
    Category, InfoModule, RetailStore
}
