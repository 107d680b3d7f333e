/*
 * Declares the member-injection entry point that receives a MessageActivity instance.
 */
package message.di;

import com.valrevo.user.message.MessageActivity;

public interface MessageActivityInjector {

    void injectMessageActivity(MessageActivity activity);
}
