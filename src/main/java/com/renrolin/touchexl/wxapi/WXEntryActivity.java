/*
 * Receives WeChat SDK callbacks and turns a successful login authorization into a user-info
 * screen. onCreate and onNewIntent pass each delivered intent to the IWXAPI, which calls back
 * onReq or onResp here. onResp finishes the activity after every response. For an auth response it
 * first sends a token request through RouterManager with AuthResultHandler as receiver. That
 * handler later opens LoginRegistActivity or AccountSettingsActivity with the returned JSON, even
 * after this activity is gone.
 */
package com.renrolin.touchexl.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valrevo.login.LoginRegistActivity;
import com.valrevo.user.account.AccountSettingsActivity;

import java.lang.ref.WeakReference;

import app.flags.RouterManager;
import app.flags.GlobalFlag;

import app.date.PrefKeys;
import app.date.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;
    /**
     * Outlives the activity: onResp hands it to the token request and then finishes right away.
     */
    public AuthResultHandler resultHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceUtils.INSTANCE.setImmersiveStatusBar(this, false);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        resultHandler = new AuthResultHandler(this);
        // An exception while handling the launch intent is only printed, so onCreate still
        // completes.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    //微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq req) {

    }

    //发送到微信请求的响应结果
    @Override
    public void onResp(BaseResp resp) {
        // subscribe message response
        if (resp.getType() == 18) {
            // Each check compares the single value getType returns with a different constant, so
            // at most one branch runs per response; each cast relies on the SDK pairing that type
            // with the matching Resp class.
            SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) resp;
            String text = String.format(
                    "openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s",
                    subscribeMsgResp.openId, subscribeMsgResp.templateID,
                    subscribeMsgResp.scene,
                    subscribeMsgResp.action, subscribeMsgResp.reserved);
        }
        // mini program launch response
        if (resp.getType() == 19) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String text = String.format(
                    "openid=%s\nextMsg=%s\nerrStr=%s",
                    launchMiniProgramResp.openId,
                    launchMiniProgramResp.extMsg, launchMiniProgramResp.errStr);
        }
        // business view response
        if (resp.getType() == 26) {
            WXOpenBusinessView.Resp launchMiniProgramResp = (WXOpenBusinessView.Resp) resp;
            String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s\nbusinessType=%s",
                    launchMiniProgramResp.openId,
                    launchMiniProgramResp.extMsg, launchMiniProgramResp.errStr,
                    launchMiniProgramResp.businessType
            );
        }

        // business webview response
        if (resp.getType() == 25) {
            WXOpenBusinessWebview.Resp response = (WXOpenBusinessWebview.Resp) resp;
            String text = String.format(
                    "businessType=%d\nresultInfo=%s\nret=%d",
                    response.businessType, response.resultInfo, response.errCode);
        }

        //用于微信登录结果的回调，授权成功可在这里获取到微信的code码
        if (resp.getType() == 1) {
            String code = ((SendAuth.Resp) resp).code;
            // The code is inserted as-is next to the app id, secret and
            // grant_type=authorization_code, forming the request that exchanges it for an access
            // token.
            String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code);
            // The result arrives asynchronously on resultHandler, whose handleMessage acts only on
            // what == 1, the value passed here.
            RouterManager.sendRequest(resultHandler, url, 1);
        }
        // Runs for every response type, handled or not, so the activity does not stay open; a
        // token result arrives later on the handler.
        finish();
    }

    //自定义的Handler对象
    public static class AuthResultHandler extends Handler {
        /**
         * Weak so a pending token reply does not keep the finished activity in memory; it may be
         * null when the message arrives, and the application context is used instead.
         */
        public final WeakReference<WXEntryActivity> activityRef;
        private final Context appContext;

        public AuthResultHandler(WXEntryActivity activity) {
            // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
            // posts the result.
            super(Looper.getMainLooper());
            this.activityRef = new WeakReference<>(activity);
            this.appContext = activity.getApplicationContext();
        }

        @Override
        public void handleMessage(Message msg) {
            WXEntryActivity activity = activityRef.get();
            Context context = activity != null ? activity : appContext;

            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                JSONObject jsonObject;
                try {
                    // Malformed JSON lands in the JSONException catch and nothing is opened.
                    jsonObject = new JSONObject(bundle.getString("result"));
                    if (!TextUtils.isEmpty(jsonObject.toString())) {
                        // A substring search over the whole serialized object, so it matches an
                        // access_token key or any value holding that text; a reply without it
                        // opens nothing.
                        if (jsonObject.toString().contains("access_token")) {
                            //注册、绑定
                            Intent intent;
                            if (GlobalFlag.INSTANCE.getFlag()) {
                                intent = new Intent(context, LoginRegistActivity.class);
                            } else {
                                intent = new Intent(context, AccountSettingsActivity.class);
                            }
                            // NEW_TASK is needed because context may be the application context
                            // rather than an activity; SINGLE_TOP reuses the target if it already
                            // sits on top instead of stacking a copy.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra(PrefKeys.KEY_USER_INFO_WECHAT, jsonObject.toString());
                            context.startActivity(intent);
                        }
                    }
                } catch (JSONException e) {
                    Log.e("WXEntryActivity", e.getMessage());
                }
            }
        }
    }

}
