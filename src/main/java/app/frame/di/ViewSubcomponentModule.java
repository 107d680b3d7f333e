/*
 * Registers ViewSubcomponent as a child of the installing component and exposes its builder as the
 * generic ViewComponentBuilder.
 */
package app.frame.di;

import dagger.Binds;
import dagger.Module;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

@Module(subcomponents = ViewSubcomponent.class)
public interface ViewSubcomponentModule {
    /**
     * Requests for ViewComponentBuilder receive this builder.
     */
    @Binds
    ViewComponentBuilder bindViewSubcomponentBuilder(ViewSubcomponent.ViewSubcomponentBuilder builder);
}
