/*
 * Defines the Dagger subcomponent that backs Hilt's ViewComponent. Its builder takes the View
 * being injected and binds it inside the subcomponent.
 */
package app.frame.di;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
public abstract class ViewSubcomponent implements dagger.hilt.android.components.ViewComponent, GeneratedComponent {

    /**
     * Dagger uses this builder to create the subcomponent; ViewSubcomponentModule exposes it under
     * the base type.
     */
    @Subcomponent.Builder
    public interface ViewSubcomponentBuilder extends ViewComponentBuilder {
        @Override
        ViewComponentBuilder view(@BindsInstance View view);
    }
}
