package app.util;

/**
 * Prepares notification text for the MY watch before it is cut to the screen's byte limit:
 * characters outside the Basic Multilingual Plane (emoji and the like), which the watch font
 * cannot draw, are left out.
 */
public class TextEncoder {

    private TextEncoder() {
    }

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (Character.isBmpCodePoint(codePoint)) {
                out.append((char) codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return out.toString();
    }
}
