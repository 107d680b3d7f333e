/*
 * Declares an injection method that fills in the dependencies of a ResetPasswordActivity.
 */
package app.login;

import com.valrevo.login.ResetPasswordActivity;

public interface ResetPasswordActivityInjector {
    void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity);
    
}
