/*
 * Declares the member-injection entry point that receives a UserFragment instance.
 */
package app.user.session;

import com.valrevo.user.UserFragment;

public interface UserFragmentInjector {
    void injectUserFragment(UserFragment fragment);
}
