// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served by the registry): only the
// members the app calls. No LINE account is signed in unless a test calls LineLoginApi.signIn.
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;
import java.util.ArrayList;
import java.util.List;

public final class LineAuthenticationParams {
    private final List<Scope> scopes;

    private LineAuthenticationParams(List<Scope> scopes) { this.scopes = scopes; }

    public List<Scope> getScopes() { return scopes; }

    public static final class Builder {
        private List<Scope> scopes = new ArrayList<>();

        public Builder scopes(List<Scope> scopes) { this.scopes = new ArrayList<>(scopes); return this; }

        public LineAuthenticationParams build() { return new LineAuthenticationParams(scopes); }
    }
}
