package com.valrevo.frame;

import dagger.Binds;

@dagger.Module(subcomponents = ServiceComponent.class)
public interface ServiceBindingModule {
    /**
     * Hands the generated ServiceComponent builder out as o00oOO.o00000O_2.
     */
    @Binds
    o00oOO.o00000O_2 bindServiceComponentBuilder(ServiceComponent.ServiceComponentBuilder builder);
}
