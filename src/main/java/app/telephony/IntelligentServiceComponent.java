/*
 * Declares one inject method taking an IntelligentService as its target.
 */
package app.telephony;

import com.valrevo.service.IntelligentService;

public interface IntelligentServiceComponent
{
    void inject(IntelligentService target);
}
