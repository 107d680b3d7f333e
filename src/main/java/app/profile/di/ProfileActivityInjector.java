/*
 * Declares a method that performs member injection on a ProfileActivity.
 */
package app.profile.di;

import com.valrevo.user.profile.ProfileActivity;

public interface ProfileActivityInjector {
    void injectProfileActivity(ProfileActivity activity);
}
