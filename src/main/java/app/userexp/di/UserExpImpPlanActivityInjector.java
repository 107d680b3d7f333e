/*
 * Declares a method that performs member injection on a UserExpImpPlanActivity.
 */
package app.userexp.di;

import com.valrevo.user.privacyset.userexper.UserExpImpPlanActivity;

public interface UserExpImpPlanActivityInjector {
    void injectUserExpImpPlanActivity(UserExpImpPlanActivity activity);
}
