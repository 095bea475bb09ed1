/*
 * A blank check built on Character.isWhitespace.
 */
package unnamed;

public final class StringUtil {
    /**
     * True when the text is empty or holds only whitespace.
     */
    public static boolean isBlank(String text) {
        // Returns false at the first non-whitespace character; an empty string skips the loop and
        // counts as blank.
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
