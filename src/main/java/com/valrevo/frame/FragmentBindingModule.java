/*
 * Makes FragmentComponent a child of whichever component installs this module, and lets callers
 * reach its builder only through Hilt's generic fragment builder type.
 */
package com.valrevo.frame;

import dagger.Binds;

@dagger.Module(subcomponents = FragmentComponent.class)
public interface FragmentBindingModule {
    /**
     * Hands the generated FragmentComponent builder out as dagger.hilt.android.internal.builders.FragmentComponentBuilder.
     */
    @Binds
    dagger.hilt.android.internal.builders.FragmentComponentBuilder bindFragmentComponentBuilder(FragmentComponent.FragmentComponentBuilder builder);
}
