/*
 * Declares a method that injects dependencies into a CancleAccountActivity.
 */
package cancelaccount.inject;

import com.valrevo.user.account.cancel.CancleAccountActivity;

public interface CancelAccountComponent {
    void inject(CancleAccountActivity activity);
}
