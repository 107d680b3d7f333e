/*
 * Declares the member-injection entry point that receives a BindContactNumberActivity instance.
 */
package contact.di;

import com.valrevo.user.contact.BindContactNumberActivity;

public interface BindContactNumberActivityInjector {
    void injectBindContactNumberActivity(BindContactNumberActivity activity);
}
