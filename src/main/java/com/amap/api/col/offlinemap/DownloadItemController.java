/*
 * Drives one offline-map list row. The constructor gets the row view from oO00000o.OooO0OO, looks
 * up its widgets and registers itself as the icon's click listener. bindCity fills the title and
 * size, then posts the city's state and completeCode through handler, whose handleMessage passes
 * them to applyState to set the status widgets. A click on the icon checks connectivity with
 * o0OO000.o0OOO0o, then pauses and restarts the manager, ignores the click, or starts a download,
 * depending on the city state. downloadState is a separate flag, set by setDownloadState and read
 * by applyState and showWaiting.
 */
package com.amap.api.col.offlinemap;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.DownloadProgressView;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.skg.watchV9.R;

/**
 * 离线地图任务下载操作
 */
public final class DownloadItemController implements View.OnClickListener {

    /**
     * actionIcon is used straight away, so the row view must contain that id or construction
     * throws.
     */
    public DownloadItemController(Context context, OfflineMapManager mapManager) {
        this.context = context;
        rootView = oO00000o.OooO0OO(context, R.array.sleep_colors);
        
        progressView = (DownloadProgressView)rootView.findViewById(R.dimen.abc_alert_dialog_button_bar_height);
        titleView = (TextView)rootView.findViewById(R.dimen.abc_action_bar_subtitle_bottom_margin_material);
        sizeView = (TextView)rootView.findViewById(R.dimen.abc_action_button_min_width_overflow_material);
        actionIcon = (ImageView)rootView.findViewById(R.dimen.abc_action_button_min_width_material);
        statusView = (TextView)rootView.findViewById(R.dimen.abc_action_button_min_height_material);
        actionIcon.setOnClickListener(this);
        this.mapManager = mapManager;
    }

    /**
     * Null until bindCity. onClick and the state-0 branch of applyState check it first, but
     * startDownload needs it to be set.
     */
    public OfflineMapCity city;

    public Context context;

    public DownloadProgressView progressView;

    public TextView titleView;

    public TextView sizeView;

    public ImageView actionIcon;

    public TextView statusView;

    public OfflineMapManager mapManager;

    public View rootView;

    /**
     * Compared only against 1 and 2 here. A value of 2 lets applyState show the progress bar, and
     * 1 skips the unpacking text and leaves statusView visibility unchanged for state 0.
     */
    public int downloadState = 0;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds this
     * controller. arg1 carries the state and arg2 carries completeCode, and any exception from
     * applyState is printed, not thrown.
     */
    public Handler handler = new Handler() {
       @Override
       public final void handleMessage(Message msg) {
           super.handleMessage(msg);
           int state = msg.arg1;
           int completeCode = msg.arg2;
           try {
               applyState(DownloadItemController.this, state, completeCode);
           } catch (Exception e) {
               e.printStackTrace();
           }

       }
    };

    /**
     * Synchronized on this controller, like restartDownload. If the manager rejects the city name,
     * it shows the exception's message as a toast and returns false, and onClick then calls
     * showError instead of showWaiting.
     */
    public final synchronized boolean startDownload() {
        try {
            mapManager.downloadByCityName(city.getCity());
            return true;
        } catch (AMapException e) {
            e.printStackTrace();
            Toast.makeText(context, e.getErrorMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public final View getRootView() {
        return rootView;
    }

    public final void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }


    /**
     * 绑定城市
     */
    public final void bindCity(OfflineMapCity city) {
        if (city != null) {
            this.city = city;
            String text = city.getCity();
            titleView.setText(text);            
            long size = city.getSize();
            // Converts bytes to megabytes and truncates to two decimals: 5,000,000 bytes is 4.768
            // MB, 476 after the int cast, and is shown as 4.76 M.
            double sValue = (double)size / 1024 / 1024;
            double value = (int)(100 * sValue);
            double bValue = (double)value / 100;
            sizeView.setText(String.valueOf(bValue) + " M");                        
            int state = this.city.getState();
            int completeCode = this.city.getcompleteCode();
            if (this.city != null) {
                this.city.setState(state);
                this.city.setCompleteCode(completeCode);
            }
            // Posting the message means applyState runs later on the handler's thread, not inside
            // bindCity.
            Message msg = new Message();
            msg.arg1 = state;
            msg.arg2 = completeCode;
            handler.sendMessage(msg);
        }
    }

    /**
     * 出现异常
     */
    public final void showError() {
        statusView.setVisibility(View.VISIBLE);
        actionIcon.setVisibility(View.GONE);
        statusView.setTextColor(Color.RED);
        statusView.setText("下载出现异常");
    }

    /**
     * 等待下载
     */
    public final void showWaiting() {
        if (this.downloadState == 1) {
            actionIcon.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("等待中");
            statusView.setTextColor(Color.parseColor("#4287ff"));

        } else {
            statusView.setVisibility(View.VISIBLE);
            actionIcon.setVisibility(View.GONE);
            statusView.setTextColor(Color.parseColor("#4287ff"));
            statusView.setText("等待中");
            
        }
    }

    /**
     * 暂停
     */
    public final void showPaused() {
        statusView.setVisibility(View.VISIBLE);
        actionIcon.setVisibility(View.GONE);
        statusView.setTextColor(Color.GRAY);
        statusView.setText("暂停");
    }

    /**
     * onClick calls this for state 0 and then shows the paused text. Neither manager call takes
     * this row's city as an argument.
     */
    public final synchronized void restartDownload() {
        mapManager.pause();
        mapManager.restart();
    }


    @Override
    public final void onClick(View v) {

        try {
            // With no connection the click ends with a toast before any state is read.
            if (!o0OO000.o0OOO0o(context)) {
                Toast.makeText(context, "无网络连接", Toast.LENGTH_SHORT).show();
                return;
            }
            if (city != null) {
                int state = city.getState();
                city.getcompleteCode();
                // 下载中
                if (state == 0) {
                    restartDownload();
                    showPaused();

                } // 解压中, 已下载
                else if (state == 4 || state == 1) {
                    return;
                } else {
                    if (startDownload()) {
                        showWaiting();
                    } else {
                        showError();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新状态
     */
    public static void applyState(DownloadItemController controller, int state, int completeCode) {
        // The progress bar appears only when downloadState is 2 and completeCode is strictly
        // between 3 and 100. For example, 2 and 50 shows 50, while completeCode 100 or
        // downloadState 0 hides it.
        if (controller.downloadState == 2 && completeCode > 3 && completeCode < 100) {
            controller.progressView.setVisibility(View.VISIBLE);
            controller.progressView.setProgress(completeCode);
        } else {
            controller.progressView.setVisibility(View.GONE);
        }
        // States not listed leave the status text and the icon as they were.
        switch (state) {
        case -1:
        case 101:
        case 102:
        case 103:
            controller.showError();
            break;
        case 2:
            controller.showWaiting();
            break;
        case 3:
            controller.showPaused();
            break;
        case 1:
            if (controller.downloadState != 1) {
                controller.statusView.setVisibility(View.VISIBLE);
                controller.actionIcon.setVisibility(View.GONE);
                controller.statusView.setText("解压中");
                controller.statusView.setTextColor(Color.parseColor("#898989"));
            }
            break;
        case 0:
            if (controller.downloadState == 1) {
                controller.actionIcon.setVisibility(View.GONE);
                controller.statusView.setText("下载中");
                controller.statusView.setTextColor(Color.parseColor("#4287ff"));
            } else {
                if (controller.city != null) {
                    controller.statusView.setVisibility(View.VISIBLE);
                    controller.statusView.setText("下载中");
                    controller.actionIcon.setVisibility(View.GONE);
                    controller.statusView.setTextColor(Color.parseColor("#4287ff"));
                }
            }
            break;
        // Both the text and the icon are shown, so the icon stays clickable. The text colour is
        // not set here and keeps its previous value.
        case 7:
            controller.statusView.setVisibility(View.VISIBLE);
            controller.actionIcon.setVisibility(View.VISIBLE);
            controller.actionIcon.setImageResource(R.animator.design_fab_show_motion_spec);
            controller.statusView.setText("已下载-有更新");
            break;
        case 4:
            controller.statusView.setVisibility(View.VISIBLE);
            controller.actionIcon.setVisibility(View.GONE);
            controller.statusView.setText("已下载");
            controller.statusView.setTextColor(Color.parseColor("#898989"));
            break;
        case 6:
            controller.statusView.setVisibility(View.GONE);
            controller.actionIcon.setVisibility(View.VISIBLE);
            controller.actionIcon.setImageResource(R.animator.design_fab_show_motion_spec);
            break;
        default:
            break;
        }

    }
}
