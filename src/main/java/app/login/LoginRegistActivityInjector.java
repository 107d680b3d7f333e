/*
 * Declares an injection method that fills in the dependencies of a LoginRegistActivity.
 */
package app.login;

import com.valrevo.login.LoginRegistActivity;

public interface LoginRegistActivityInjector {
    void injectLoginRegistActivity(LoginRegistActivity loginRegistActivity);

}
