/*
 * Declares one method that receives an EditAlarmActivity for injection.
 */
package app.device.alarm;

public interface EditAlarmActivityInjector {
    void injectEditAlarmActivity(com.valrevo.device.alarm.EditAlarmActivity target);
}
