/*
 * Declares a method that injects dependencies into a NotDisturbActivity.
 */
package notdisturb.inject;

import com.valrevo.device.notdisturb.NotDisturbActivity;

public interface NotDisturbComponent {
    void inject(NotDisturbActivity activity);
}
