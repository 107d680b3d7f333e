/*
 * Declares the application-wide singleton Dagger component, built from the listed modules. Through
 * AppInjector it injects the App instance. It also exposes builders for activity-retained and
 * service components, which Hilt uses to create those child scopes. GeneratedComponent marks it
 * for Hilt's component handling.
 */
package app.frame.di;

import com.valrevo.frame.FrameBindingModule;
import com.valrevo.frame.FrameModule;

import dagger.Component;

import javax.inject.Singleton;

import app.di.module.AppModule;

import app.network2.ConfigModule;
import app.network2.NetworkModule;
import com.valrevo.frame.ServiceBindingModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponent;

@Singleton
@Component(
        modules = {
                FrameBindingModule.class,
                FrameModule.class,
                ApplicationContextModule.class,
                ConfigModule.class,
                AppModule.class,
                NetworkModule.class,
                ServiceBindingModule.class,
        }
)
public abstract class AppComponent implements AppInjector,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {
}
