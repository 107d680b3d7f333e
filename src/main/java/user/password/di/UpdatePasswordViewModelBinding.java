/*
 * Dagger module that exposes UpdatePasswordViewModel under the ViewModel type; its private
 * constructor prevents creating instances.
 */
package user.password.di;

import androidx.lifecycle.ViewModel;

import com.valrevo.user.account.password.UpdatePasswordViewModel;

import dagger.Binds;

@dagger.Module
public abstract class UpdatePasswordViewModelBinding
{
  private UpdatePasswordViewModelBinding()
  {
  }
  
  @Binds
  public abstract ViewModel bindViewModel(UpdatePasswordViewModel viewModel);
}
