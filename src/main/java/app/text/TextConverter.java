/*
 * Identity conversion: convert returns its argument unchanged, null included.
 */
package app.text;

/**
 * Display form of a text from the server (reward titles, messages). The server sends Unicode
 * text, which the app shows as it is.
 */
public final class TextConverter {

    public static String convert(String text) {
        return text;
    }
}
