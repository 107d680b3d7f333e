// Stand-in for the Realtek SDK core's initializer (core.CoreInitializer): applies the core config's
// debug switch to the firmware readers' detailed logs (config.DebugFlags); logs go to logcat through
// logging.Logger either way.
package core;

import android.content.Context;

import config.DebugFlags;

public class CoreInitializer {
    public static void initialize(Context context, CoreConfig config) {
        DebugFlags.enabled = config.debugEnabled;
    }
}
