/*
 * Immutable line of text with its height and width, compared to other text without regard to case.
 */
package app.util;

public class TextLine {
    public final float height;
    public final String text;
    public final float width;

    public TextLine(String text, float height, float width) {
        this.text = text;
        this.width = width;
        this.height = height;
    }

    /**
     * Also matches when the stored text ends in one carriage return, so "Abc\r" matches "abc". The
     * stored text must be non-null.
     */
    public boolean matches(String text) {
        String mine = this.text;
        if (mine.equalsIgnoreCase(text)) {
            return true;
        }

        if (mine.endsWith("\r")) {
            if (mine.substring(0, mine.length() - 1).equalsIgnoreCase(text)) {
                return true;
            }
        }
        return false;
    }
}
