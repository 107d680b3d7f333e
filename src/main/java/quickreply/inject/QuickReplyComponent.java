/*
 * Declares a method that injects dependencies into a QuickReplyActivity.
 */
package quickreply.inject;

import com.valrevo.device.quickreply.QuickReplyActivity;

public interface QuickReplyComponent {
    void inject(QuickReplyActivity activity);
}
