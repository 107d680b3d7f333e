/*
 * Declares the member-injection entry point that receives a FillProfileActivity instance.
 */
package fillprofile.di;

import com.valrevo.user.fillprofile.FillProfileActivity;

public interface FillProfileActivityInjector {
    void injectFillProfileActivity(FillProfileActivity activity);
}
