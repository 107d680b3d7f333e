/*
 * Declares an injection method that fills in the dependencies of a VerifyCodeNotReceiveActivity
 * instance.
 */
package app.login;

import com.valrevo.login.VerifyCodeNotReceiveActivity;

public interface VerifyCodeNotReceiveActivityInjector {
    void injectVerifyCodeNotReceiveActivity(VerifyCodeNotReceiveActivity verifyCodeNotReceiveActivity);

}
