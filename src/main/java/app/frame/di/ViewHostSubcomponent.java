/*
 * Defines the Dagger subcomponent that backs Hilt's ViewWithFragmentComponent. Its builder takes
 * the View being injected and binds it inside the subcomponent. Dependencies created there can
 * then receive that View.
 */
package app.frame.di;

import android.view.View;

import dagger.BindsInstance;
import dagger.Subcomponent;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import dagger.hilt.internal.GeneratedComponent;

@Subcomponent
public abstract class ViewHostSubcomponent implements dagger.hilt.android.components.ViewWithFragmentComponent, GeneratedComponent {

    /**
     * Dagger uses this nested builder to create the subcomponent; ViewHostSubcomponentModule
     * exposes it under the base builder type.
     */
    @Subcomponent.Builder
    public interface ViewHostSubcomponentBuilder extends ViewWithFragmentComponentBuilder {

        @Override
        ViewWithFragmentComponentBuilder view(@BindsInstance View view);
    }
}
