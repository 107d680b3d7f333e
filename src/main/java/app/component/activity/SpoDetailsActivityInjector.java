/*
 * Declares an injection method that fills in the dependencies of a SpoDetailsActivity.
 */
package app.component.activity;

import com.valrevo.health.spo.SpoDetailsActivity;

public interface SpoDetailsActivityInjector {
    void injectSpoDetailsActivity(SpoDetailsActivity spoDetailsActivity);

}
