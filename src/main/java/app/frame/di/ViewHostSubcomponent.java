package app.frame.di;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;

import builders.ViewHostComponentBuilder;

import components.GeneratedComponentManager;

/**
 * Lives below a parent that installs ViewHostSubcomponentModule and inherits that parent's
 * bindings.
 */
@Subcomponent
public abstract class ViewHostSubcomponent implements GeneratedComponentManager {

    @Subcomponent.Builder
    public interface ViewHostSubcomponentBuilder extends ViewHostComponentBuilder {

        @Override
        ViewHostComponentBuilder setView(@BindsInstance View view);
    }
}
