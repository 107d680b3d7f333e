/*
 * Listener for a date-keyed stream: start, dates, int value arrays, then cancel or finish.
 */
package callback;

import java.util.Date;

public interface DateCallback {

    void onStart();

    void onDate(Date date);

    void onValues(int[] values);

    void onCancel();

    void onFinish();
}
