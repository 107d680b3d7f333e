/*
 * Maps sleep-chart states to colour ints read from the app's resources through the stored Context.
 * The getters read the resource on every call and keep nothing cached. getColorForLevel selects
 * one of those getters by level.
 */
package sleep.chart;

import android.content.Context;

import androidx.annotation.IntRange;

import com.skg.watchV9.R;

public class SleepColorResolver {
    public final Context context;

    public SleepColorResolver(Context context) {
        this.context = context;
    }

    public final int getActiveColor() {
        return context.getResources().getColor(R.color.sleep_active_color);
    }

    public final int getLightColor() {
        return context.getResources().getColor(R.color.state_sleep_light_color);
    }

    public final int getClearColor() {
        return context.getResources().getColor(R.color.state_sleep_clear_color);
    }

    public final int getDeepColor() {
        return context.getResources().getColor(R.color.state_sleep_deep_color);
    }

    public final int getRemColor() {
        return context.getResources().getColor(R.color.state_sleep_rem_color);
    }

    /**
     * The switch picks the colour: 5 gives active, 4 REM, 3 deep, 2 light.
     */
    public int getColorForLevel(@IntRange(from = 1, to = 5) final int level) {
        switch (level) {
            case 5:
                return getActiveColor();
            case 4:
                return getRemColor();
            case 3:
                return getDeepColor();
            case 2:
                return getLightColor();
            // Level 1, and any value outside the annotated range such as 0 or 9, falls here and
            // gets the clear colour.
            default:
                return getClearColor();
        }
    }
}
