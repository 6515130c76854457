package app.ui;

/**
 * A source of text.
 */
public interface TextSource {
    /**
     * Gets text.
     *
     * @return the text
     */
    CharSequence getText();
}
