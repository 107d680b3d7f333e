/*
 * Dialog with pause or resume, delete and cancel actions for one offline map city. OooO00o builds
 * the content view and wires all three buttons to this class's onClick. updateState must run after
 * it, because it writes to those buttons and records the state and city name that onClick acts on.
 * A pause click pauses the manager in state 0, or requests the city again when it is paused or
 * failed. A delete click removes the city by name.
 */
package com.amap.api.col.offlinemap;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.skg.watchV9.R;

/**
 * 离线地图任务对话框
 */
public final class OfflineTaskDialog extends oO0Oo implements View.OnClickListener {

    public String cityName;

    /**
     * The last state passed to updateState; it stays 0 until that call, so an early pause click
     * would pause the manager.
     */
    public int state;

    public OfflineMapManager mapManager;

    public View contentView;

    public TextView titleView;

    public TextView pauseButton;

    public TextView deleteButton;

    public TextView cancelButton;

    public OfflineTaskDialog(Context context, OfflineMapManager manager) {
        super(context);
        mapManager = manager;
    }

    @Override
    public final void OooO00o() {
        contentView = oO00000o.OooO0OO(getContext(), R.array.months);

        setContentView(contentView);
        // Clicks on the content view itself, outside the buttons, close the dialog.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
            }
        });
        titleView = (TextView)contentView.findViewById(R.dimen.abc_action_bar_overflow_padding_end_material);
        pauseButton = (TextView)contentView.findViewById(R.dimen.abc_action_bar_overflow_padding_start_material);
        pauseButton.setText("暂停下载");
        deleteButton = (TextView)contentView.findViewById(R.dimen.abc_action_bar_stacked_max_height);
        cancelButton = (TextView)contentView.findViewById(R.dimen.abc_action_bar_stacked_tab_max_width);
        pauseButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * 更新下载状态
     */
    public final void updateState(int state, String cityName) {
        titleView.setText(cityName);
        // For state 0 the chain below has no matching branch, so this block alone sets the
        // buttons. Unlisted states keep the labels and visibility from the previous call.
        if (state == 0) {
            pauseButton.setText("暂停下载");
            pauseButton.setVisibility(View.VISIBLE);
            deleteButton.setText("取消下载");
        }
        if (state == 2) {
            pauseButton.setVisibility(View.GONE);
            deleteButton.setText("取消下载");

        } else if (state == -1 || state == 101 || state == 102 || state == 103) {
            pauseButton.setText("继续下载");
            pauseButton.setVisibility(View.VISIBLE);

        } else if (state == 3) {
            pauseButton.setVisibility(View.VISIBLE);
            pauseButton.setText("继续下载");
            deleteButton.setText("取消下载");
        } else if (state == 4) {
            deleteButton.setText("删除");
            pauseButton.setVisibility(View.GONE);

        }
        this.state = state;
        this.cityName = cityName;
    }

    @Override
    public final void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.dimen.abc_action_bar_overflow_padding_start_material) {
                // States 2, 4 and any others only close the dialog.
                if (this.state == 0) {
                    pauseButton.setText("继续下载");
                    mapManager.pause();
                    
                } else if (this.state == 3 || this.state == -1 || this.state == 101 || this.state == 102 || this.state == 103) {
                    pauseButton.setText("暂停下载");
                    mapManager.downloadByCityName(cityName);
                    
                }
                dismiss();
            } else if (id == R.dimen.abc_action_bar_stacked_max_height) {
                // An empty or null name calls nothing and leaves the dialog open.
                if (!TextUtils.isEmpty(cityName)) {
                    mapManager.remove(cityName);
                    dismiss();
                }
            } else if (id == R.dimen.abc_action_bar_stacked_tab_max_width) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
