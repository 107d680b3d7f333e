/*
 * Debug logging entry point whose log method has an empty body, so every message is dropped.
 */
package app.util2;

public class DebugLog {

    public static void log(String message) {}

}
