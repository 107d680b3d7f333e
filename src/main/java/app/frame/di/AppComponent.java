package app.frame.di;

import com.valrevo.frame.FrameBindingModule;
import com.valrevo.frame.FrameModule;

import dagger.Component;

import javax.inject.Singleton;

import app.di.module.AppModule;

import app.network2.ConfigModule;
import app.network2.NetworkModule;
import modules.ServiceBindingModule;

import application.ApplicationComponent;

import components.GeneratedComponentManager;

@Singleton
@Component(
        modules = {
                FrameBindingModule.class,
                FrameModule.class,
                ApplicationComponent.class,
                ConfigModule.class,
                AppModule.class,
                NetworkModule.class,
                ServiceBindingModule.class,
        }
)
public abstract class AppComponent implements AppInjector,
        dagger.hilt.android.internal.managers.OooO0O0_2.OooO0O0_3,
        dagger.hilt.android.internal.managers.OooOOO0_2.OooO00o_2,
        GeneratedComponentManager {
}
