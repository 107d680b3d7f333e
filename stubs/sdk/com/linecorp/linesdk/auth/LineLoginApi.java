// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served by the registry): only the
// members the app calls. No LINE account is signed in unless a test calls LineLoginApi.signIn.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

public final class LineLoginApi {
    static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";
    static final String EXTRA_CHANNEL_ID = "channel_id";
    private static String signedInToken;

    private LineLoginApi() {}

    /** Test hook: the LINE account signed in on this device (its access token), or null for none. */
    public static void signIn(String accessToken) { signedInToken = accessToken; }

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(ACTION_LOGIN).setPackage(context.getPackageName()).putExtra(EXTRA_CHANNEL_ID, channelId);
    }

    /** The login screen's answer: the signed-in account's token, else cancelled (no account, or backed out). */
    public static LineLoginResult getLoginResultFromIntent(Intent data) {
        if (data == null || signedInToken == null) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, new LineApiError("no LINE account signed in"));
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS, new LineCredential(new LineAccessToken(signedInToken)), null);
    }
}
