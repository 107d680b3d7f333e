/*
 * Declares an injection method that fills in the dependencies of a ModifyPwdSuccessActivity.
 */
package app.login;

import com.valrevo.login.ModifyPwdSuccessActivity;

public interface ModifyPwdSuccessActivityInjector {
    void injectModifyPwdSuccessActivity(ModifyPwdSuccessActivity modifyPwdSuccessActivity);

}
