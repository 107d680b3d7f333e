// Stand-in for the Tencent QQ Open SDK (com.tencent.tauth, not served by the registry): only the
// members the app calls. No QQ account is signed in unless a test calls Tencent.signIn.
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
