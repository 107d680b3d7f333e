// Stand-in for play-services-auth's GoogleSignIn (the served library signs in only through the
// Google Play services app, which Robolectric lacks): called members only. No Google account is
// signed in unless a test (or the start harness, as the sign-in screen) calls GoogleSignIn.signIn.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class GoogleSignIn {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_SCOPES = "scopes";
    private static final String EXTRA_ACCOUNT = "googleSignInAccount";
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED: the screen was left without an account. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The account last signed in on this device with the scopes it granted, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences sp = prefs(context);
        String email = sp.getString("email", null);
        if (email == null) return null;
        List<Scope> scopes = new ArrayList<>();
        for (String uri : sp.getStringSet("scopes", new HashSet<>())) scopes.add(new Scope(uri));
        Account account = new Account(email, "com.google");
        if (scopes.isEmpty()) return GoogleSignInAccount.fromAccount(account);
        return GoogleSignInAccount.fromAccountAndScopes(account, scopes.get(0), scopes.subList(1, scopes.size()).toArray(new Scope[0]));
    }

    /** The signed-in account, else the library's placeholder default account, asking for the extension's scopes. */
    public static GoogleSignInAccount getAccountForExtension(Context context, GoogleSignInOptionsExtension extension) {
        GoogleSignInAccount account = getLastSignedInAccount(context);
        if (account == null) account = GoogleSignInAccount.createDefault();
        return account.requestExtraScopes(extension.getImpliedScopes().toArray(new Scope[0]));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return account != null && account.getGrantedScopes().containsAll(extension.getImpliedScopes());
    }

    /** Opens the sign-in screen for the extension's scopes; it answers the activity's onActivityResult. */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        activity.startActivityForResult(signInIntent(activity, extension.getImpliedScopes()), requestCode);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : data.getParcelableExtra(EXTRA_ACCOUNT);
        if (account == null) return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        return Tasks.forResult(account);
    }

    /**
     * Test hook, the sign-in screen: the user signs in as email and grants the scopes the request
     * asked for; the account becomes the device's signed-in one. Returns the screen's result data.
     */
    public static Intent signIn(Context context, Intent request, String email) {
        ArrayList<String> asked = request.getStringArrayListExtra(EXTRA_SCOPES);
        prefs(context).edit().putString("email", email)
                .putStringSet("scopes", asked == null ? new HashSet<>() : new HashSet<>(asked)).commit();
        return new Intent().putExtra(EXTRA_ACCOUNT, getLastSignedInAccount(context));
    }

    static Intent signInIntent(Context context, List<Scope> scopes) {
        ArrayList<String> uris = new ArrayList<>();
        for (Scope scope : scopes) uris.add(scope.getScopeUri());
        return new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName()).putStringArrayListExtra(EXTRA_SCOPES, uris);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
    }
}
