/*
 * Joins leftPart before rightPart, with rightPart first wrapped as PlainText and then in a
 * SizedText with limit 20. maxWidth is stored clamped to zero or more.
 */
package app.ui;

public final class TruncatedTextBuilder {

    public int maxWidth;



    public TruncatedTextBuilder() {
    }

    public TruncatedTextBuilder(int maxWidth) {
        this.maxWidth = maxWidth < 0 ? 0 : maxWidth;
    }

    public static CharSequence ellipsize(String leftPart, String rightPart) {
        PlainText plainText = new PlainText(rightPart);
        SizedText lineLimitedText = new SizedText(plainText, 20);
        return new PrefixText(leftPart, lineLimitedText).getText();
    }
}
