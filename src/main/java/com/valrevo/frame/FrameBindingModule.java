package com.valrevo.frame;

import dagger.Binds;

@dagger.Module(subcomponents = FrameComponent.class)
public interface FrameBindingModule {
    /**
     * Hands the generated FrameComponent builder to the parent as dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder.
     */
    @Binds
    dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bindFrameComponentBuilder(FrameComponent.FrameComponentBuilder builder);
}
