/*
 * Declares an injection method that fills in the dependencies of a SportRecordDetailActivity
 * instance.
 */
package o00OOOOo;

import com.valrevo.health.workout.detail.SportRecordDetailActivity;

public interface SportRecordDetailActivityInjector {
    void injectSportRecordDetailActivity(SportRecordDetailActivity sportRecordDetailActivity);

}
