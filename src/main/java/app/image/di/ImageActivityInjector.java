/*
 * Dagger component contract for injecting fields into an ImageActivity.
 */
package app.image.di;

import com.valrevo.frame.image.ImageActivity;

public interface ImageActivityInjector {
    void inject(ImageActivity instance);
}
