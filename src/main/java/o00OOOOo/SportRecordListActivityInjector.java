/*
 * Declares an injection method that fills in the dependencies of a SportRecordListActivity.
 */
package o00OOOOo;

import com.valrevo.health.workout.list.SportRecordListActivity;

public interface SportRecordListActivityInjector {
    void injectSportRecordListActivity(SportRecordListActivity sportRecordListActivity);
}
