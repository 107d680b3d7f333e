/*
 * Declares one method that takes a SetTargetActivity to inject into.
 */
package sport.target.di;

import com.valrevo.sport.target.SetTargetActivity;

public interface SetTargetActivityInjector {
  void inject(SetTargetActivity activity);
}
