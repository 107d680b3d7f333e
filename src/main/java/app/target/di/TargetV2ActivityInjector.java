/*
 * Declares a method that performs member injection on a TargetV2Activity.
 */
package app.target.di;

import com.valrevo.user.target.TargetV2Activity;

public interface TargetV2ActivityInjector {
    void injectTargetV2Activity(TargetV2Activity activity);
}
