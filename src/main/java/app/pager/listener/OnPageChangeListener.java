/*
 * Pager callbacks for scroll progress (offset fraction and pixels), page selection and
 * scroll-state changes.
 */
package app.pager.listener;

import androidx.annotation.Px;

public interface OnPageChangeListener {
    void onPageScrolled(
            int position,
            float positionOffset,
            @Px int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
