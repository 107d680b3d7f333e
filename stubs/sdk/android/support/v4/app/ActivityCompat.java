/*
 * Stand-in for the support library's android.support.v4.app.ActivityCompat, which ARouter 1.5.2
 * calls to start an activity. The support library's AARs are left out of the build (their
 * resources clash with AndroidX's in the one aapt package space); this hands on to AndroidX's
 * ActivityCompat, which does the same work.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
