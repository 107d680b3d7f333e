/*
 * Declares one method that receives an AlarmListActivity for injection.
 */
package app.device.alarm;

public interface AlarmListActivityInjector {
    void injectAlarmListActivity(com.valrevo.device.alarm.AlarmListActivity target);
}
