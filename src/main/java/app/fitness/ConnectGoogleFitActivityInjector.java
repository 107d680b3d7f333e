/*
 * Declares one method that receives a ConnectGoogleFitActivity for injection.
 */
package app.fitness;

public interface ConnectGoogleFitActivityInjector {
    void injectConnectGoogleFitActivity(com.valrevo.datasharing.googlefit.ConnectGoogleFitActivity target);
}
