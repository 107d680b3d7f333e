/*
 * Declares an injection method that fills in the dependencies of a BindAccountActivity.
 */
package app.login;

import com.valrevo.login.BindAccountActivity;

public interface BindAccountActivityInjector {
    void injectBindAccountActivity(BindAccountActivity bindAccountActivity);

}
