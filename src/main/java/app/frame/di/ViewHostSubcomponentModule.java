package app.frame.di;

import dagger.Binds;
import dagger.Module;

import builders.ViewHostComponentBuilder;

/**
 * Listing the subcomponent here makes its builder injectable in the installing component.
 */
@Module(subcomponents = ViewHostSubcomponent.class)
public interface ViewHostSubcomponentModule {
    @Binds
    ViewHostComponentBuilder bindViewHostSubcomponentBuilder(ViewHostSubcomponent.ViewHostSubcomponentBuilder builder);
}
