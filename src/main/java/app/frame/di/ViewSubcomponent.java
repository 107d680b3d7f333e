package app.frame.di;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;

import builders.ViewComponentBuilder;

import components.GeneratedComponentManager;

/**
 * Lives below a parent that installs ViewSubcomponentModule and inherits that parent's bindings.
 */
@Subcomponent
public abstract class ViewSubcomponent implements GeneratedComponentManager {

    @Subcomponent.Builder
    public interface ViewSubcomponentBuilder extends ViewComponentBuilder {
        @Override
        ViewComponentBuilder setView(@BindsInstance View view);
    }
}
