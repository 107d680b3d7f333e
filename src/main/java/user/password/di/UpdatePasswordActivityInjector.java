/*
 * Declares one method that takes an UpdatePasswordActivity to inject into.
 */
package user.password.di;

import com.valrevo.user.account.password.UpdatePasswordActivity;

public interface UpdatePasswordActivityInjector
{
  void inject(UpdatePasswordActivity updatePasswordActivity);
}
