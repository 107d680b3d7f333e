// Stand-in for Android-PickerView (com.bigkoo:pickerview, not served by the registry): only the
// members the app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import java.util.Calendar;

/**
 * A dialog with one wheel per field that setType turns on (year, month, day, hour, minute,
 * second), inside the view named "timepicker" of the custom layout (or below the layout).
 * The wheels keep to the range; returnData hands the chosen date to the listener.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder b;
    private final Dialog dialog;
    private final View root;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] first = new int[6];
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(TimePickerBuilder builder) {
        b = builder;
        dialog = new Dialog(b.context);
        LinearLayout box = new LinearLayout(b.context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(b.bgColor);
        if (box.getBackground() != null) box.getBackground().setAlpha(b.backgroundAlpha);
        root = b.layoutRes != 0 ? LayoutInflater.from(b.context).inflate(b.layoutRes, box, false) : box;
        if (root != box) box.addView(root);
        int id = b.context.getResources().getIdentifier("timepicker", "id", b.context.getPackageName());
        View found = id != 0 ? root.findViewById(id) : null;
        LinearLayout row = found instanceof LinearLayout ? (LinearLayout) found : new LinearLayout(b.context);
        if (row != found) box.addView(row);
        box.setPadding(0, 0, 0, b.bottomPadding);
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) continue;
            final int field = i;
            WheelView wheel = new WheelView(b.context);
            wheel.setCyclic(b.cyclic);
            wheel.setLabel(b.labels[i]);
            wheel.isCenterLabel(b.centerLabel);
            wheel.setDividerColor(b.dividerWidth == 0 ? 0 : b.dividerColor);
            wheel.setTextColorCenter(b.textColorCenter);
            wheel.setItemsVisibleCount(b.itemsVisible);
            wheel.setLineSpacingMultiplier(b.itemHeight > 0
                    ? b.itemHeight / (b.textSizeSp * b.context.getResources().getDisplayMetrics().scaledDensity)
                    : b.lineSpacingMultiplier);
            wheel.setTranslationX(b.xOffsets[i]);
            wheel.setOnItemSelectedListener(index -> {
                put(field, first[field] + index);
                refresh(field + 1);
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (b.customListener != null) b.customListener.customLayout(root);
        dialog.setContentView(box);
        setDate(b.date != null ? b.date : Calendar.getInstance());
    }

    /** Lowest and highest value field may take with the fields before it as selected now. */
    private int[] bounds(int f) {
        Calendar c = (Calendar) selected.clone();
        int lo = c.getActualMinimum(FIELDS[f]);
        int hi = c.getActualMaximum(FIELDS[f]);
        if (f == 0) { lo = 1900; hi = 2100; }
        if (b.startDate != null && samePrefix(b.startDate, f)) lo = Math.max(lo, b.startDate.get(FIELDS[f]));
        if (b.endDate != null && samePrefix(b.endDate, f)) hi = Math.min(hi, b.endDate.get(FIELDS[f]));
        return new int[]{lo, Math.max(lo, hi)};
    }

    private boolean samePrefix(Calendar limit, int f) {
        for (int i = 0; i < f; i++) if (limit.get(FIELDS[i]) != selected.get(FIELDS[i])) return false;
        return true;
    }

    /** Sets field, keeping the day inside the new month (no roll-over into the next one). */
    private void put(int f, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        if (f < 2) selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(FIELDS[f], value);
        if (f < 2) selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Rebuilds the wheels from field on, keeping each value inside its range. */
    private void refresh(int from) {
        for (int f = from; f < 6; f++) {
            int[] range = bounds(f);
            int value = Math.max(range[0], Math.min(range[1], selected.get(FIELDS[f])));
            put(f, value);
            first[f] = range[0];
            if (wheels[f] == null) continue;
            final int lo = range[0], count = range[1] - range[0] + 1, month = f == 1 ? 1 : 0;
            wheels[f].setAdapter(new WheelAdapter<Integer>() {
                public int getItemsCount() { return count; }
                public Integer getItem(int index) { return lo + index + month; }
                public int indexOf(Integer o) { return o - lo - month; }
            });
            wheels[f].setCurrentItem(value - lo);
        }
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        refresh(0);
    }

    public void show() { dialog.show(); }

    public void dismiss() { dialog.dismiss(); }

    public boolean isShowing() { return dialog.isShowing(); }

    /** Hands the chosen date to the builder's listener. */
    public void returnData() {
        if (b.listener != null) b.listener.onTimeSelect(selected.getTime(), root);
    }
}
