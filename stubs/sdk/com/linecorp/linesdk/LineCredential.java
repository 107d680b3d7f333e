// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served by the registry): only the
// members the app calls. No LINE account is signed in unless a test calls LineLoginApi.signIn.
package com.linecorp.linesdk;

public final class LineCredential {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) { this.accessToken = accessToken; }

    public LineAccessToken getAccessToken() { return accessToken; }
}
