/*
 * Declares one void method that takes a TopContactsActivity; implementors supply the body.
 */
package device.topcontacts;

import com.valrevo.device.topcontacts.TopContactsActivity;

public interface TopContactsActivityInjector {
    void injectTopContactsActivity(TopContactsActivity activity);
}
