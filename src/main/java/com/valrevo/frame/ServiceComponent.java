/*
 * Declares the service-level Dagger subcomponent, seeded with one Service. With no modules of its
 * own, it implements the three app interfaces from parent bindings alone.
 */
package com.valrevo.frame;

import android.app.Service;

import dagger.BindsInstance;
import dagger.Subcomponent;

@Subcomponent
public abstract class ServiceComponent implements app.telephony.DeviceServiceComponent, app.telephony.IntelligentServiceComponent, app.weather.di.WeatherServiceInjector, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {

    @Subcomponent.Builder
    public interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        /**
         * build() on the generated builder fails unless a Service was passed here first.
         */
        @Override
        dagger.hilt.android.internal.builders.ServiceComponentBuilder service(@BindsInstance Service service);
    }
}
