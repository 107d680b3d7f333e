/*
 * Contract for a page indicator: it gets pager scroll events as an OnPageChangeListener, takes
 * page updates, and exposes its config and a non-null View.
 */
package app.indicator.view;

import android.view.View;

import androidx.annotation.NonNull;

import app.indicator.config.IndicatorConfig;

import app.pager.listener.OnPageChangeListener;

public interface IndicatorView extends OnPageChangeListener {
    void updatePage(int currentPage, int totalPage);

    IndicatorConfig getIndicatorConfig();

    @NonNull
    View getIndicatorView();

}
