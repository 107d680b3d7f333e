/*
 * Dagger module that provides the fully qualified DataSharingViewModel class name as a String
 * binding.
 */
package app.datasharing;

import dagger.Provides;

@dagger.Module
public final class DataSharingViewModelNameModule {

    private DataSharingViewModelNameModule() {
    }

    @Provides
    public static String provideClassName() {
        return "com.valrevo.datasharing.DataSharingViewModel";
    }
}
