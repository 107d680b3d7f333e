// Stand-in for Android-PickerView (com.bigkoo:pickerview, not served by the registry): only the
// members the app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import java.util.Calendar;

/** Collects the options of a date/time picker; build makes the TimePickerView. */
public class TimePickerBuilder {
    /**
     * Options live in public fields that TimePickerView reads directly, unlike the library, which
     * keeps them in a PickerOptions object.
     */
    public final Context context;
    public final OnTimeSelectListener listener;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int layoutRes;
    public CustomListener customListener;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = new String[6];
    public int[] xOffsets = new int[6];
    public int textSizeSp = 18;
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisible = 7;
    public int itemHeight;
    public boolean cyclic;
    public boolean centerLabel = true;
    public int dividerColor = 0xFFD5D5D5;
    public int bgColor = 0xFFFFFFFF;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerWidth = -1;
    public int bottomPadding;
    public int backgroundAlpha = 255;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener customListener) {
        this.layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) { this.type = type; return this; }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
        xOffsets = new int[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /**
     * Used here only to turn setItemHeight into a line spacing; the picker never sets its wheels'
     * text size from it, while the library does.
     */
    public TimePickerBuilder setContentTextSize(int sp) { textSizeSp = sp; return this; }

    public TimePickerBuilder setLineSpacingMultiplier(float m) { lineSpacingMultiplier = m; return this; }

    public TimePickerBuilder setItemVisibleCount(int count) { itemsVisible = count; return this; }

    /** Height of one row in px; 0 keeps the text size times the line spacing. */
    public TimePickerBuilder setItemHeight(int px) { itemHeight = px; return this; }

    public TimePickerBuilder isCyclic(boolean cyclic) { this.cyclic = cyclic; return this; }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) { this.centerLabel = centerLabel; return this; }

    public TimePickerBuilder setDividerColor(int color) { dividerColor = color; return this; }

    public TimePickerBuilder setBgColor(int color) { bgColor = color; return this; }

    public TimePickerBuilder setTextColorCenter(int color) { textColorCenter = color; return this; }

    /** Width of the wheels' divider lines; 0 hides them. */
    public TimePickerBuilder setDividerWidth(int px) { dividerWidth = px; return this; }

    /** Space in px kept free under the picker (the navigation bar). */
    public TimePickerBuilder setBottomPadding(int px) { bottomPadding = px; return this; }
    /** Alpha (0 to 255) of the picker box background. */
    public TimePickerBuilder setBackgroundAlpha(int alpha) { backgroundAlpha = alpha; return this; }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
