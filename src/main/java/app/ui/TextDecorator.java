package app.ui;

/**
 * Base class for decorators wrapping another text source.
 */
public abstract class TextDecorator implements TextSource {

    /**
     * The wrapped text source.
     */
    protected TextSource inner;

    /**
     * Holds the literal prefix or suffix for the subclasses that use it; other decorators leave it
     * null.
     */
    protected String text;

    /**
     * Instantiates a new Text decorator.
     *
     * @param text the wrapped text source
     */
    public TextDecorator(TextSource text) {
        this.inner = text;
    }

    /**
     * Default passes the wrapped text through unchanged.
     */
    @Override
    public CharSequence getText() {
        return this.inner.getText();
    }

}
