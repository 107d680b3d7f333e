// Stand-in for the Tencent QQ Open SDK (com.tencent.tauth, not served by the registry): only the
// members the app calls. No QQ account is signed in unless a test calls Tencent.signIn.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static String signedInOpenId;
    private static String signedInToken;
    private final String appId;
    private String openId;
    private String accessToken;

    private Tencent(String appId) { this.appId = appId; }

    /** Test hook: the QQ account signed in on this device, or nulls for none. */
    public static void signIn(String openId, String accessToken) {
        signedInOpenId = openId;
        signedInToken = accessToken;
    }

    public static Tencent createInstance(String appId, Context context, String authority) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() { return accessToken != null; }

    public String getOpenId() { return openId; }

    public void setOpenId(String openId) { this.openId = openId; }

    /** Authorises this app with the signed-in QQ account and answers the listener at once. */
    public int login(Activity activity, String scope, IUiListener listener) {
        if (signedInToken == null) {
            listener.onError(new UiError(-1, "no QQ account signed in", null));
            return -1;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0).put("openid", signedInOpenId).put("access_token", signedInToken).put("expires_in", "7776000");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        accessToken = signedInToken;
        listener.onComplete(response);
        return 0;
    }

    /** login answers directly, so no activity result carries a QQ answer. */
    public static boolean handleResultData(Intent data, IUiListener listener) { return false; }
}
