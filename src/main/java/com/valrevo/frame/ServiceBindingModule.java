package com.valrevo.frame;

import dagger.Binds;

@dagger.Module(subcomponents = ServiceComponent.class)
public interface ServiceBindingModule {
    /**
     * Hands the generated ServiceComponent builder out as dagger.hilt.android.internal.builders.ServiceComponentBuilder.
     */
    @Binds
    dagger.hilt.android.internal.builders.ServiceComponentBuilder bindServiceComponentBuilder(ServiceComponent.ServiceComponentBuilder builder);
}
