// Stand-in for play-services-auth's GoogleSignInClient (see GoogleSignIn): called members only.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** The sign-in screen for the options' scopes; GoogleSignIn.getSignedInAccountFromIntent reads its answer. */
    public Intent getSignInIntent() {
        return GoogleSignIn.signInIntent(activity, options.getScopes());
    }
}
