/*
 * Registers ViewHostSubcomponent as a child of any component that installs this module, and
 * exposes its builder as the generic ViewWithFragmentComponentBuilder.
 */
package app.frame.di;

import dagger.Binds;
import dagger.Module;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

@Module(subcomponents = ViewHostSubcomponent.class)
public interface ViewHostSubcomponentModule {
    /**
     * Code asking for ViewWithFragmentComponentBuilder receives the ViewHostSubcomponentBuilder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bindViewHostSubcomponentBuilder(ViewHostSubcomponent.ViewHostSubcomponentBuilder builder);
}
