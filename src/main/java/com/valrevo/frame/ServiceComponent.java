package com.valrevo.frame;

import android.app.Service;

import dagger.BindsInstance;
import dagger.Subcomponent;

@Subcomponent
public abstract class ServiceComponent implements web.ServiceBase, services.ForegroundServiceInjector, services.ServiceComponentLifecycle, o00oO0O0.o0OOO0o_2, o00oOOOo.o0O0o_2 {

    @Subcomponent.Builder
    public interface ServiceComponentBuilder extends o00oOO.o00000O_2 {
        /**
         * The Service passed here becomes injectable inside this component, and Dagger's generated
         * builder rejects null.
         */
        @Override
        o00oOO.o00000O_2 OooO00o(@BindsInstance Service service);
    }
}
