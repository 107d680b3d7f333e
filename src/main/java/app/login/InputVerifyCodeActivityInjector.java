/*
 * Declares an injection method that fills in the dependencies of an InputVerifyCodeActivity.
 */
package app.login;

import com.valrevo.login.InputVerifyCodeActivity;

public interface InputVerifyCodeActivityInjector {
    void injectInputVerifyCodeActivity(InputVerifyCodeActivity inputVerifyCodeActivity);

}
