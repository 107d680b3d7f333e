/*
 * Draws a looping vertical wheel of strings. onMeasure splits the height into visibleItemCount
 * rows. onDraw paints those rows, plus one hidden row above and one below, around a centre band
 * framed by two lines; size, colour and alpha fade with distance from the centre. Touch moves turn
 * the VelocityTracker's Y velocity into pendingScroll, which onDraw folds into scrollDistance,
 * stepping selectedOffset each time a full row height is crossed. On release, message 111 replays
 * a decaying fling every 20 ms until onDraw settles and fires onItemSelect. Message 222 reports
 * getSelectIndex 500 ms after the last step.
 */
package com.valrevo.persondata.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.skg.watchV9.R;

import java.util.ArrayList;

import colorutil.ColorBlender;

public class PickerView extends View {

    /**
     * Replaced by reference in setLists. With zero entries every row shows the literal Empty and
     * no selection callback fires.
     */
    public ArrayList<String> items = new ArrayList<>();

    public int viewWidth;
    public int viewHeight;

    public float textSize = 60f;//默认文字大小
    public int textUncheckedColour = Color.rgb(153, 153, 153);
    public int textSelectionColour = Color.rgb(0, 0, 0);

    /**
     * Set from viewHeight / visibleItemCount in onMeasure and setItemNumber, so it is zero until
     * the first measure; for example, 500 px over 5 rows gives 100.
     */
    public float itemHeight;//每个item的高度
    /**
     * setItemNumber enforces the odd count by rounding even values up. The middle row index is
     * (visibleItemCount - 1) / 2.
     */
    public int visibleItemCount = 5; //实际显示item的个数 必须是奇数个

    /**
     * onDraw keeps this within one row height and resets it to 0 once motion stops. Positive
     * values shift the rows downward.
     */
    public float scrollDistance = 0; //距离前一次的滑动距离
    /**
     * Pixels of movement queued for the next onDraw, taken as velocity / 100. A value of 0 tells
     * onDraw that motion has stopped and it should snap.
     */
    public float pendingScroll = 0;
    /**
     * Y velocity in px/s captured on ACTION_UP, moved 50 toward zero on each fling message.
     */
    public float flingVelocity = 0;
    public boolean isTouching = false;

    public Paint textPaint;
    public Shader topGradient;
    public Shader centerGradient;
    public Shader bottomGradient;
    public RectF topRect;
    public RectF middleRect;
    public RectF bottomRect;
    public Paint dividingLinePaint;

    public ColorBlender colorBlender;
    public int highlightColour = Color.rgb(255, 87, 23);
    public int lightTextColour = Color.rgb(255, 255, 255);
    public int accentColour = Color.rgb(0, 115, 255);
    public int darkTextColour = Color.rgb(29, 29, 29);
    public float midTextScale = 0.1f;
    public int selectedBgMid = 0xFF00C6FF;
    public int selectedBgSides = 0xFF00C6FF;
    public int unSelectedBgMid = 0xFF00C6FF;
    public int unSelectedBgSides = 0xFF00C6FF;
    public int dividingLineColour = 0xFFFFFFFF;
    public VelocityTracker velocityTracker;
    /**
     * Negated, unbounded selection position. It rises as content moves down and falls as it moves
     * up. getSelectIndex maps it back into 0..size-1, so an offset of -7 over five items selects
     * index 2.
     */
    public int selectedOffset = 0;
    /**
     * Set by each fling message and cleared once onDraw delivers onItemSelect, so the listener
     * fires once after a release settles and not for the programmatic setters.
     */
    public boolean pendingSelectCallback = false;
    public OnItemSelectListener onItemSelectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Picks the two end colours for colorBlender by theme, and reuses an existing tracker instead
     * of obtaining a second one.
     */
    public void init() {
        if (isOrangeTheme()) {
            colorBlender = new ColorBlender(lightTextColour, highlightColour);
        } else if (isBlueTheme()) {
            colorBlender = new ColorBlender(darkTextColour, accentColour);
        } else {
            colorBlender = new ColorBlender(textUncheckedColour, textSelectionColour);
        }

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);

        dividingLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividingLinePaint.setColor(dividingLineColour);
        dividingLinePaint.setStrokeWidth(4f);

        new Paint(Paint.ANTI_ALIAS_FLAG);

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }

        items.clear();
    }

    public int getDividingLineColor() {
        return dividingLineColour;
    }

    public int getItemNumber() {
        return visibleItemCount;
    }

    public ArrayList<String> getLists() {
        return items;
    }

    public float getMidTextScale() {
        return midTextScale;
    }

    /**
     * Computes (-selectedOffset) mod size with Java's truncating division. For example, offset -7
     * over five items gives 7 + (-1)*5 = 2, and offset 7 gives -7 + (1 + 1)*5 = 3. An empty list
     * makes the division throw ArithmeticException, so callers check the size first.
     */
    public int getSelectIndex() {
        if (selectedOffset > 0) {
            return -selectedOffset + (1 - ((-selectedOffset + 1) / items.size())) * items.size();
        }

        return -selectedOffset + (selectedOffset / items.size()) * items.size();
    }

    public int getSelectedBgMid() {
        return selectedBgMid;
    }

    public int getSelectedBgSides() {
        return selectedBgSides;
    }

    public int getTextSelectionColour() {
        return textSelectionColour;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextUncheckedColour() {
        return textUncheckedColour;
    }

    public int getUnSelectedBgSides() {
        return unSelectedBgSides;
    }

    public int getUnSelectedBgMid() {
        return unSelectedBgMid;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // No new movement this frame, so snap to the nearest row: step selectedOffset if the
        // leftover drift passed half a row, then clear the drift.
        if (pendingScroll == 0) {
            if (Math.abs(scrollDistance) > itemHeight / 2) {
                if (scrollDistance > 0) {
                    selectedOffset++;
                    // Each step cancels and re-arms message 222, so the end-of-scroll report goes
                    // out only after 500 ms without another step.
                    handler.removeMessages(222);
                    handler.sendEmptyMessageDelayed(222, 500);
                } else {
                    selectedOffset--;
                    handler.removeMessages(222);
                    handler.sendEmptyMessageDelayed(222, 500);
                }
            }

            scrollDistance = 0;

            // Once the finger is up and a fling has set pendingSelectCallback, the settled index
            // is reported using the same formula as getSelectIndex.
            if (!isTouching && items.size() > 0) {
                int truePosition = 0;
                if (selectedOffset > 0) {
                    truePosition = -selectedOffset + (1 - ((-selectedOffset + 1) / items.size())) * items.size();
                } else {
                    truePosition = -selectedOffset + (selectedOffset / items.size()) * items.size();
                }
                if (onItemSelectListener != null && pendingSelectCallback) {
                    onItemSelectListener.onItemSelect(truePosition, items.get(truePosition));
                    pendingSelectCallback = false;
                }
            }
        } else {
            // While moving, add the queued movement and step at most one row per frame once the
            // drift reaches a full row, keeping the remainder.
            scrollDistance += pendingScroll;
            pendingScroll = 0;

            if (Math.abs(scrollDistance) >= itemHeight) {
                if (scrollDistance > 0) {
                    scrollDistance -= itemHeight;
                    selectedOffset++;
                    handler.removeMessages(222);
                    handler.sendEmptyMessageDelayed(222, 500);
                } else {
                    scrollDistance += itemHeight;
                    selectedOffset--;
                    handler.removeMessages(222);
                    handler.sendEmptyMessageDelayed(222, 500);
                }
            }
        }

        //上中下的渲染背景
        if (topRect == null || middleRect == null || bottomRect == null) {
            // The bands are built once and rebuilt only after a setter nulls one of them. For five
            // 100 px rows the middle band spans 200 to 300 px.
            topRect = new RectF(0, 0, viewWidth, (visibleItemCount - 1) / 2 * itemHeight);
            middleRect = new RectF(0, (visibleItemCount - 1) / 2 * itemHeight, viewWidth, (visibleItemCount + 1) / 2 * itemHeight);
            bottomRect = new RectF(0, (visibleItemCount + 1) / 2 * itemHeight, viewWidth, viewHeight);
        }

        if (topGradient == null || bottomGradient == null || centerGradient == null) {
            // The null check uses ||, so nulling any one shader rebuilds all three with the
            // current colours.
            topGradient = new LinearGradient(0, 0, 0, (visibleItemCount - 1) / 2 * itemHeight, unSelectedBgSides, unSelectedBgMid, Shader.TileMode.REPEAT);
            bottomGradient = new LinearGradient(0, (visibleItemCount + 1) / 2 * itemHeight, 0, viewHeight, unSelectedBgMid, unSelectedBgSides, Shader.TileMode.REPEAT);
            centerGradient = new LinearGradient(0, (visibleItemCount - 1) / 2 * itemHeight, 0, (visibleItemCount + 1) / 2 * itemHeight, new int[] { selectedBgSides, selectedBgMid, selectedBgSides }, null, Shader.TileMode.REPEAT);
        }

        // The two dividing lines mark the top and bottom edges of the middle row.
        canvas.drawLine(0, (visibleItemCount - 1) / 2 * itemHeight, viewWidth, (visibleItemCount - 1) / 2 * itemHeight, dividingLinePaint);
        canvas.drawLine(0, (visibleItemCount + 1) / 2 * itemHeight, viewWidth, (visibleItemCount + 1) / 2 * itemHeight, dividingLinePaint);

        // draw items
        float middleY = visibleItemCount / 2f * itemHeight;
        // middleY is the centre of the middle row, and bottomRangelY is the distance at which a
        // row becomes fully transparent; with five 100 px rows these are 250 and 300.
        float bottomRangelY = (visibleItemCount + 1) / 2f * itemHeight;
        float baseTextSize = getResources().getDimensionPixelSize(R.dimen.dp_24);

        // Rows run from -1 to visibleItemCount, so a row entering from either edge is already
        // drawn while scrolling. At rest those two extra rows sit a full range from the centre and
        // get alpha 0.
        for (int m = -1; m < visibleItemCount + 1; m++) {
            // Centre of row m, shifted by the current drift. For example, row 2 of five 100 px
            // rows at rest sits at 250, the selection centre.
            float obfuscateItemCenterY = itemHeight / 2f + m * itemHeight + scrollDistance;
            float _v = Math.abs(obfuscateItemCenterY - middleY);

            float _a = (_v / bottomRangelY);
            // Alpha falls linearly with distance. Row 0 at 50 px is 200 px from the centre, so _a
            // is 0.67 and alpha is 85.
            int _alpha = 255 - (int) (255 * _a);

            float _b = _a * midTextScale;
            //文字缩放
            if (_v < itemHeight) {
                // Within 0.8 rows of the centre, text grows toward (1 + midTextScale) times the
                // base size, which is 1.1x at the centre by default, and shrinks by midTextScale *
                // _a farther out.
                if (_v < itemHeight * 0.8) {
                    textPaint.setTextSize((midTextScale + 1f - _b) * baseTextSize);
                    // The paint is shared across rows and frames, so the other branches clear the
                    // shader to keep the OYV gradient from lingering.
                    if (isOyvApp()){
                        LinearGradient linearGradient = new LinearGradient(100f, 100f, 500f, 500f, Color.parseColor(getResources().getString(R.color.button_state_selected_true_end)), Color.parseColor(getResources().getString(R.color.button_state_selected_true_end)), Shader.TileMode.CLAMP);
                        textPaint.setShader(linearGradient);
                    } else if (isOrangeTheme()) {
                        textPaint.setShader(null);
                        textPaint.setColor(highlightColour);
                    } else if (isBlueTheme()) {
                        textPaint.setShader(null);
                        textPaint.setColor(accentColour);
                    } else {
                        textPaint.setShader(null);
                        textPaint.setColor(0xFF000000);
                    }
                } else {
                    // Between 0.8 and 1 row from the centre, text returns to base size and its
                    // colour comes from colorBlender with weight 1 - distance / itemHeight; for
                    // example, 0.1 at 90 px of 100.
                    if ((int) _v == (int) itemHeight) {
                        textPaint.setShader(null);
                        if (isOrangeTheme()) {
                            textPaint.setColor(highlightColour);
                        } else if (isBlueTheme()) {
                            textPaint.setColor(accentColour);
                        } else {
                            textPaint.setColor(0xFF000000);
                        }
                        textPaint.setTextSize(baseTextSize);
                        textPaint.setColor(colorBlender.blend(1f - _v / itemHeight));
                    } else {
                        textPaint.setShader(null);
                        if (isOrangeTheme()) {
                            textPaint.setColor(highlightColour);
                        } else if (isBlueTheme()) {
                            textPaint.setColor(accentColour);
                        } else {
                            textPaint.setColor(0xFF000000);
                        }
                        textPaint.setTextSize(baseTextSize);
                        textPaint.setColor(colorBlender.blend(1f - _v / itemHeight));
                    }
                }
            } else {
                // Rows farther than one row from the centre use base size and the theme's
                // unselected colour.
                textPaint.setShader(null);
                if (isOrangeTheme()) {
                    textPaint.setColor(highlightColour);
                } else if (isBlueTheme()) {
                    textPaint.setColor(accentColour);
                } else {
                    textPaint.setColor(0xFF000000);
                }
                textPaint.setTextSize(baseTextSize);
                if (isOrangeTheme()) {
                    textPaint.setColor(lightTextColour);
                } else if (isBlueTheme()) {
                    textPaint.setColor(darkTextColour);
                } else {
                    textPaint.setColor(textUncheckedColour);
                }
            }

            // Alpha is applied after the colour because setColor replaces the alpha channel.
            textPaint.setAlpha(_alpha);

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Shifts from the row centre to the baseline so the glyphs sit centred between the
            // font's top and bottom.
            float baseline = obfuscateItemCenterY + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);

            String text = "Empty";
            // Rows above the middle count upward from the selection and rows below count downward,
            // each wrapping modulo the list size.
            if (items.size() > 1) {
                if (m < (visibleItemCount - 1) / 2) {
                    // Shows item (selected - currentIndex) mod size. For example, with selected 2
                    // of five and m = -1, currentIndex is 3 and offset is 1, which stays 1, so
                    // items[4] is shown.
                    int currentIndex = (visibleItemCount - 1) / 2 - m;
                    int offset = currentIndex + selectedOffset;

                    if (offset <= 0) {
                        text = items.get((-offset) % items.size());
                    } else {
                        offset = offset - ((offset - 1) / items.size()) * items.size();
                        text = items.get(items.size() - offset);
                    }
                } else {
                    // Shows item (selected + currentIndex) mod size. A negative offset arises only
                    // from a positive selectedOffset and is wrapped from the end of the list.
                    int currentIndex = m - (visibleItemCount - 1) / 2;
                    int offset = currentIndex - selectedOffset;
                    if (offset < 0) {
                        offset = -offset;
                        offset = offset - ((offset - 1) / items.size()) * items.size();
                        text = items.get(items.size() - offset);
                    } else {
                        offset = offset % items.size();
                        text = items.get(offset);
                    }

                }
            } else if (items.size() == 1) {
                // A single entry is repeated on every row.
                text = items.get(0);
            }

            canvas.drawText(text, viewWidth / 2f, baseline, textPaint);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-obtains the tracker if onDetachedFromWindow recycled it, so touches after
        // re-attachment have one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Recycling returns the tracker to the shared pool, and nulling it lets onAttachedToWindow
        // obtain a fresh one.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Spec sizes are used as given regardless of measure mode, and itemHeight follows from
        // them; for example, 500 px / 5 gives 100 px per row.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        itemHeight = (float) viewHeight / visibleItemCount;

        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event, including the down, reaches the tracker before any velocity is read.
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch halts any fling and drops queued movement. The redraw then sees
                // pendingScroll 0 and snaps to the nearest row.
                isTouching = true;
                handler.removeMessages(111);
                pendingScroll = 0;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE: {
                // Velocity is measured in px/s, capped at 9000, and scaled by 1/100 into pixels
                // per redraw, so 1500 px/s moves 15 px.
                velocityTracker.computeCurrentVelocity(1000, 9000);
                pendingScroll = velocityTracker.getYVelocity() / 100;
                if (pendingScroll != 0)
                    invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
                // Release keeps the velocity and starts the fling loop 30 ms later.
                isTouching = false;
                velocityTracker.computeCurrentVelocity(1000, 9000);
                flingVelocity = velocityTracker.getYVelocity();

                handler.removeMessages(111);
                handler.sendEmptyMessageDelayed(111, 30);
                break;
        }

        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setDividingLineColor(int color) {
        dividingLineColour = color;
        invalidate();
    }

    public void setEndScrollCallBack(OnScrollEndListener endScrollCallBack) {
        this.endScrollCallBack = endScrollCallBack;
    }

    /**
     * Stops any fling and drift even when itemNumber is zero or less, though such counts leave the
     * row count unchanged.
     */
    public void setItemNumber(int itemNumber) {
        handler.removeMessages(111);
        scrollDistance = 0;
        pendingScroll = 0;
        pendingSelectCallback = false;

        if (itemNumber > 0) {
            if (itemNumber % 2 == 0) {
                // An even count is rounded up so a single row sits at the centre; for example, 4
                // becomes 5.
                visibleItemCount = itemNumber + 1;
            } else {
                visibleItemCount = itemNumber;
            }

            // Nulling one rect and one shader makes onDraw rebuild all bands for the new row
            // height.
            topGradient = null;
            topRect = null;

            // Uses the last measured height, so before the first measure this stays zero.
            itemHeight = (float) viewHeight / visibleItemCount;

            Log.e("itemNumber:", "" + visibleItemCount);

            invalidate();
        }
    }

    public void setLists(ArrayList<String> lists) {
        handler.removeMessages(111);
        // The list is held by reference, and index 0 is selected without notifying either
        // listener.
        items = lists;
        scrollDistance = 0;
        pendingScroll = 0;
        pendingSelectCallback = false;
        selectedOffset = 0;
        invalidate();
    }

    public void setMidTextScale(float midTextScale) {
        this.midTextScale = midTextScale;
        invalidate();
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public void setSelectIndex(int selectIndex) {
        // Stores the negated index, so getSelectIndex returns selectIndex for in-range values. No
        // listener is called because pendingSelectCallback is cleared.
        selectedOffset = -selectIndex;
        handler.removeMessages(111);
        scrollDistance = 0;
        pendingScroll = 0;
        pendingSelectCallback = false;
        invalidate();
    }

    public void setSelectedBgMid(int selectedBgMid) {
        this.selectedBgMid = selectedBgMid;
        // Nulling the shader makes onDraw rebuild it with the new colour.
        centerGradient = null;
        invalidate();
    }

    public void setSelectedBgSides(int selectedBgSides) {
        this.selectedBgSides = selectedBgSides;
        centerGradient = null;
        invalidate();
    }

    public void setTextSelectionColour(int textSelectionColour) {
        this.textSelectionColour = textSelectionColour;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setTextUncheckedColour(int textUncheckedColour) {
        this.textUncheckedColour = textUncheckedColour;
        invalidate();
    }

    public void setUnSelectedBgSides(int _color) {
        unSelectedBgSides = _color;
        // Both outer shaders use this colour, so both are dropped for a rebuild.
        topGradient = null;
        bottomGradient = null;
        invalidate();
    }

    public void setUnSelectedBgMid(int _color) {
        unSelectedBgMid = _color;
        topGradient = null;
        bottomGradient = null;
        invalidate();
    }

    /**
     * Both theme checks return false, so every theme branch in init and onDraw falls through to
     * the default colours.
     */
    public final boolean isBlueTheme() {
        return false;
    }

    public final boolean isOrangeTheme() {
        return false;
    }

    public final boolean isOyvApp() {
        // Checks the app name reported by AppUtils for the substring OYV.
        String app = AppUtils.getAppName();
        return (app.contains("OYV"));
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 222 arrives 500 ms after the last row step, and each new step cancels
                // it; it reports the settled index when the list is non-empty.
                case 222:
                    if (endScrollCallBack != null && items.size() > 0) {
                        endScrollCallBack.onScrollEnd(getSelectIndex());
                    }
                    break;
                case 111:
                    // Message 111 is one fling frame: velocity moves 50 toward zero and drops to 0
                    // inside the band. For example, 230 goes 180, 130, 80, then 0, and -230
                    // reaches -30, then 0.
                    if (flingVelocity >= 100) {
                        flingVelocity -= 50;
                    } else if (flingVelocity <= -50) {
                        flingVelocity += 50;
                    } else {
                        flingVelocity = 0;
                    }

                    pendingScroll = flingVelocity / 100;
                    // Marks that onDraw should report the selection once pendingScroll reaches 0.
                    pendingSelectCallback = true;
                    invalidate();

                    handler.removeMessages(111);
                    // Frames repeat every 20 ms while there is movement. The final frame, with
                    // pendingScroll 0, leaves onDraw to snap and report.
                    if (pendingScroll != 0) {
                        handler.sendEmptyMessageDelayed(111, 20);
                    }
                    break;
            }
        }
    };

    /**
     * Receives getSelectIndex from message 222; it is set through setEndScrollCallBack.
     */
    public OnScrollEndListener endScrollCallBack;

    /**
     * @description 选中回调
     */
    public interface OnScrollEndListener {
        /**
         * Receives the settled list index.
         */
        void onScrollEnd(int selected);
    }

    /**
     * 选项选中的
     */

    public interface OnItemSelectListener {

        /**
         * Called from onDraw with the settled index and its text.
         */
        void onItemSelect(int selectedIndex, String text);
    }
}
