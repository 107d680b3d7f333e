/*
 * Declares an injection method that fills in the dependencies of a SetPasswordActivity.
 */
package app.login;

import com.valrevo.login.SetPasswordActivity;

public interface SetPasswordActivityInjector {
    void injectSetPasswordActivity(SetPasswordActivity setPasswordActivity);

}
