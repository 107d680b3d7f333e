/*
 * Declares a single inject method that receives the WallpaperDialAcitvity to fill.
 */
package dial.lct.files;

import com.valrevo.device.dial.custom.my.WallpaperDialAcitvity;

public interface WallpaperDialInjector {
    void inject(WallpaperDialAcitvity wallpaperDialAcitvity);
}
