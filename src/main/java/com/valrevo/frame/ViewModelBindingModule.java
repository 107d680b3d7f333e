/*
 * Makes ViewModelComponent a child of FrameComponent, which installs this module, and exposes its
 * builder as Hilt's generic type.
 */
package com.valrevo.frame;

import dagger.Binds;

@dagger.Module(subcomponents = ViewModelComponent.class)
public interface ViewModelBindingModule {
    @Binds
    dagger.hilt.android.internal.builders.ViewModelComponentBuilder bindViewModelComponentBuilder(ViewModelComponent.ViewModelComponentBuilder builder);
}
