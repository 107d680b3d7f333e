/*
 * Logging hook with info and warning levels, each given a tag and a second string.
 */
package app.bracelet.callback;

public interface Logger {
    void i(String tag, String serviceTag);

    void w(String tag, String serviceTag);
}
