/*
 * The innermost text source; it returns its stored string unchanged, null included.
 */
package app.ui;

/**
 * Plain text.
 */
public final class PlainText implements TextSource {

    private String text;

    public PlainText(String text) {
        this.text = text;
    }

    @Override
    public final CharSequence getText() {
        return this.text;
    }
}
