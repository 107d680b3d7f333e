/*
 * Builds one equally wide TextView per item in a horizontal row and styles them all from one
 * index, selectedItem, which refresh applies to every child. A tap stores its segment's index and
 * restyles, then calls the listener if one is set; setSelectedItem restyles without calling it.
 * The index is written into the saved state and set back on restore.
 */
package com.valrevo.mvvm.base.widget.segmented;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of segments of which one is selected (the first at start). Tapping a segment selects it
 * and tells the listener; the selection survives recreation through SelectedItemState.
 */
public class SegmentedControlView extends LinearLayout {

    public interface OnSegItemClickListener {
        void onItemClick(SegmentedControlItem item, int position);
    }

    private OnSegItemClickListener listener;
    /**
     * Index of the selected child, 0 until set; an index with no child leaves every segment
     * unselected.
     */
    private int selectedItem;

    public SegmentedControlView(Context context) {
        this(context, null);
    }

    public SegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItems(List<SegmentedControlItem> items) {
        for (SegmentedControlItem item : items) {
            // The index is the child count before adding, so a second addItems call continues the
            // numbering: after three segments the next one is 3.
            final int position = getChildCount();
            TextView view = new TextView(getContext());
            view.setText(item.getName());
            view.setGravity(Gravity.CENTER);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            // Selection is updated before the listener runs, so getSelectedItem already returns
            // position inside onItemClick.
            view.setOnClickListener(v -> {
                setSelectedItem(position);
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            });
            // Zero width with weight 1 splits the row equally among all segments.
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Styles the new segments, which were added unstyled.
        refresh();
    }

    public void setOnSegItemClickListener(OnSegItemClickListener listener) {
        this.listener = listener;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            boolean selected = i == selectedItem;
            view.setSelected(selected);
            view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            view.setBackgroundColor(selected ? Color.parseColor("#9262E9") : Color.TRANSPARENT);
            view.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SelectedItemState state = new SelectedItemState(super.onSaveInstanceState());
        state.setSelectedItem(selectedItem);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state of another type goes to the parent unchanged and the selection is kept.
        if (!(state instanceof SelectedItemState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SelectedItemState saved = (SelectedItemState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        setSelectedItem(saved.getSelectedItem());
    }
}
