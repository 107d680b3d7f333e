/*
 * Declares one callback that receives a DialCustomStyleActivity to act on.
 */
package dial.custom;

import com.valrevo.device.dial.custom.zh.style.DialCustomStyleActivity;

public interface DialCustomStyleCallback {

    void apply(DialCustomStyleActivity activity);
}
