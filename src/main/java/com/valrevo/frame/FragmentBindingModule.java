package com.valrevo.frame;

import dagger.Binds;

@dagger.Module(subcomponents = FragmentComponent.class)
public interface FragmentBindingModule {
    /**
     * Hands the generated FragmentComponent builder out as o00oOO.o00000O0_2.
     */
    @Binds
    o00oOO.o00000O0_2 bindFragmentComponentBuilder(FragmentComponent.FragmentComponentBuilder builder);
}
