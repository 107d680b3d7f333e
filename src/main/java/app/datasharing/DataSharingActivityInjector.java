/*
 * Declares one method that receives a DataSharingActivity for injection.
 */
package app.datasharing;

public interface DataSharingActivityInjector {
    void injectDataSharingActivity(com.valrevo.datasharing.DataSharingActivity target);
}
