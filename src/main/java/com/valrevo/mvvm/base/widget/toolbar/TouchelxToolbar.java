/*
 * Builds the whole bar in the constructor as one full-width FrameLayout child of the Toolbar,
 * holding a start row, a centred title and an end row, all one button high. Toolbar's own title
 * and content insets are cleared, so only these views show and they reach both edges. After
 * construction the public methods only forward to the five child views, setting a listener, text,
 * image, colour, visibility or padding; none keeps state of its own.
 */
package com.valrevo.mvvm.base.widget.toolbar;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.BarUtils;
import com.skg.watchV9.R;

/**
 * The screens' title bar: a back button (and, for web pages, a close button) at the start, a
 * centred title, and a text action and an icon at the end. The end views stay hidden until they
 * are given a text or shown. The title is the layout's {@code app:title} until the screen sets one.
 */
public class TouchelxToolbar extends Toolbar {

    private final ImageView ivBack;
    private final TextView tvWebClose;
    private final TextView tvTitle;
    private final TextView tvToolbarRight;
    private final ImageView tvToolbarIcon;

    public TouchelxToolbar(Context context) {
        this(context, null);
    }

    public TouchelxToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.toolbarStyle);
    }

    public TouchelxToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // the layout's app:title goes to the centred title, not to Toolbar's own title view
        CharSequence title = getTitle();
        // After this, Toolbar's getTitle no longer gives the shown title; getToolbarTitle does.
        super.setTitle(null);
        // Zero insets let the content start at the bar's edges instead of after Toolbar's default
        // start inset.
        setContentInsetsAbsolute(0, 0);
        // One 44dp square sets the bar height and every button's size; at density 3 it is 132 px.
        int size = dp(44);
        FrameLayout content = new FrameLayout(context);

        LinearLayout start = new LinearLayout(context);
        start.setGravity(Gravity.CENTER_VERTICAL);
        ivBack = new ImageView(context);
        ivBack.setScaleType(ImageView.ScaleType.CENTER);
        ivBack.setImageResource(R.drawable.abc_ic_ab_back_material);
        start.addView(ivBack, new LinearLayout.LayoutParams(size, size));
        // The web close button is text rather than an image, and it starts hidden until
        // webCloseVisible(true).
        tvWebClose = new TextView(context);
        tvWebClose.setText("\u00d7");
        tvWebClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        tvWebClose.setGravity(Gravity.CENTER);
        tvWebClose.setVisibility(GONE);
        start.addView(tvWebClose, new LinearLayout.LayoutParams(size, size));
        content.addView(start, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, size,
                Gravity.START | Gravity.CENTER_VERTICAL));

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setSingleLine(true);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText(title);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Side margins of two button widths keep a long title clear of two buttons at either end:
        // at 132 px per button that is 264 px on each side, and the single-line title never wraps
        // into a second row.
        titleParams.leftMargin = titleParams.rightMargin = 2 * size;
        content.addView(tvTitle, titleParams);

        LinearLayout end = new LinearLayout(context);
        end.setGravity(Gravity.CENTER_VERTICAL);
        tvToolbarRight = new TextView(context);
        tvToolbarRight.setGravity(Gravity.CENTER);
        tvToolbarRight.setPadding(dp(12), 0, dp(12), 0);
        tvToolbarRight.setVisibility(GONE);
        end.addView(tvToolbarRight, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, size));
        tvToolbarIcon = new ImageView(context);
        tvToolbarIcon.setScaleType(ImageView.ScaleType.CENTER);
        tvToolbarIcon.setVisibility(GONE);
        end.addView(tvToolbarIcon, new LinearLayout.LayoutParams(size, size));
        content.addView(end, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, size,
                Gravity.END | Gravity.CENTER_VERTICAL));

        // The content fills the bar's width and is exactly one button high.
        addView(content, new Toolbar.LayoutParams(LayoutParams.MATCH_PARENT, size));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public void setBackAction(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    /**
     * The text action and the icon share one listener, so whichever a screen shows gives the same
     * callback.
     */
    public void setRigthAction(View.OnClickListener listener) {
        tvToolbarRight.setOnClickListener(listener);
        tvToolbarIcon.setOnClickListener(listener);
    }

    public void setWebCloseAction(View.OnClickListener listener) {
        tvWebClose.setOnClickListener(listener);
    }

    public void webCloseVisible(boolean visible) {
        tvWebClose.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Reads the centred title, which the constructor seeded from app:title.
     */
    public CharSequence getToolbarTitle() {
        return tvTitle.getText();
    }

    public void setToolbarTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setToolbarTitle(@StringRes int titleRes) {
        tvTitle.setText(titleRes);
    }

    /**
     * Giving text is what makes the action appear; no method here hides it again except through
     * the view from getTvToolbarRight.
     */
    public void setToolbarRightTitle(CharSequence text) {
        tvToolbarRight.setText(text);
        tvToolbarRight.setVisibility(VISIBLE);
    }

    /**
     * getText keeps any styling in the string resource.
     */
    public void setToolbarRightTitle(@StringRes int textRes) {
        setToolbarRightTitle(getResources().getText(textRes));
    }

    /** The back button's image. */
    public void setToolbarIcon(@DrawableRes int iconRes) {
        ivBack.setImageResource(iconRes);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public TextView getTvToolbarRight() {
        return tvToolbarRight;
    }

    /**
     * Nothing else in this class gives the end icon an image or makes it visible, so a screen sets
     * both through this view.
     */
    public ImageView getTvToolbarIcon() {
        return tvToolbarIcon;
    }

    /** Moves the content below the status bar, for screens drawn under it. */
    public void fitStatusBar() {
        // Adds the status bar height to the current top padding, so each call adds it again.
        setPadding(getPaddingLeft(), getPaddingTop() + BarUtils.getStatusBarHeight(), getPaddingRight(),
                getPaddingBottom());
    }
}
