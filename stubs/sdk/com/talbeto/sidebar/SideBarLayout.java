// Stand-in for com.talbeto.sidebar.SideBarLayout, the letter-index side bar of the city and
// time-zone lists (no registry serves it): a column of letters; touching one reports it, and the
// list's first visible group letter is shown as selected.
package com.talbeto.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SideBarLayout extends LinearLayout {

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    private OnLetterChangedListener listener;

    public SideBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < LETTERS.length(); i++) {
            TextView letter = new TextView(context);
            letter.setText(String.valueOf(LETTERS.charAt(i)));
            letter.setGravity(Gravity.CENTER);
            addView(letter, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    public void setSideBarLayout(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    /** Marks the letter (case ignored) as the current one. */
    public void selectLetter(String letter) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            view.setSelected(view.getText().toString().equalsIgnoreCase(letter));
        }
    }

    public void updateChooseView(String letter) {
        selectLetter(letter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0 || getHeight() == 0) return false;
        int index = Math.max(0, Math.min(getChildCount() - 1, (int) (event.getY() * getChildCount() / getHeight())));
        String letter = ((TextView) getChildAt(index)).getText().toString();
        selectLetter(letter);
        if (listener != null) listener.onLetterChanged(letter);
        return true;
    }
}
