package com.valrevo.frame;

import dagger.Binds;

@dagger.Module(subcomponents = FrameComponent.class)
public interface FrameBindingModule {
    /**
     * Hands the generated FrameComponent builder to the parent as o00oOO.o00000_2.
     */
    @Binds
    o00oOO.o00000_2 bindFrameComponentBuilder(FrameComponent.FrameComponentBuilder builder);
}
