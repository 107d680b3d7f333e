// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served by the registry): only the
// members the app calls. No LINE account is signed in unless a test calls LineLoginApi.signIn.
package com.linecorp.linesdk;

public final class LineApiError {
    private final String message;

    public LineApiError(String message) { this.message = message; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return "LineApiError{message='" + message + "'}"; }
}
