/*
 * A PlaceholderItem with no content: title, subtitle and action are null, the icon is 0, it is
 * never checked, both setters ignore their input, and getStyle returns 4.
 */
package app.ui;

public final class NullPlaceholder implements PlaceholderItem {
    public final String getTitle() {
        return null;
    }

    public final void setTitle(String str) {
    }

    public final String getSubtitle() {
        return null;
    }

    public final int getIconRes() {
        return 0;
    }

    public final boolean isChecked() {
        return false;
    }

    public final void setChecked(boolean z) {
    }

    public final Runnable getAction() {
        return null;
    }

    public final int getStyle() {
        return 4;
    }
}
