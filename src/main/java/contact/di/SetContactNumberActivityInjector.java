/*
 * Declares the member-injection entry point that receives a SetContactNumberActivity instance.
 */
package contact.di;

import com.valrevo.user.contact.SetContactNumberActivity;

public interface SetContactNumberActivityInjector {
    void injectSetContactNumberActivity(SetContactNumberActivity activity);
}
