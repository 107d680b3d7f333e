/*
 * Declares an injection method that fills in the dependencies of a FindPasswordActivity.
 */
package app.login;

import com.valrevo.login.FindPasswordActivity;

public interface FindPasswordActivityInjector {
    void injectFindPasswordActivity(FindPasswordActivity findPasswordActivity);

}
