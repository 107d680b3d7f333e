// Stand-in for the Tencent QQ Open SDK (com.tencent.tauth, not served by the registry): only the
// members the app calls. No QQ account is signed in unless a test calls Tencent.signIn.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
