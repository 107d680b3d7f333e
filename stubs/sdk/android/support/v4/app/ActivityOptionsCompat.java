/*
 * Stand-in for the support library's android.support.v4.app.ActivityOptionsCompat, the type of
 * ARouter's Postcard options (see ActivityCompat here). The app passes no options through it.
 */
package android.support.v4.app;

import android.os.Bundle;

public class ActivityOptionsCompat {

    /** No options: the activity starts with the defaults, as with the support library's base. */
    public Bundle toBundle() {
        return null;
    }
}
