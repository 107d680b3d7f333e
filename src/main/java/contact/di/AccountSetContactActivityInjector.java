/*
 * Declares the member-injection entry point that receives an AccountSetContactActivity instance.
 */
package contact.di;

import com.valrevo.user.contact.AccountSetContactActivity;

public interface AccountSetContactActivityInjector {
    void injectAccountSetContactActivity(AccountSetContactActivity activity);
}
