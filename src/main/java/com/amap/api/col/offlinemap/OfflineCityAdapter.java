/*
 * Supplies list rows for offline map cities from the cities list. setCities replaces that list,
 * and getCount, getItem and getView read it by position. getView reuses a recycled row's
 * ViewHolder2 from its tag; otherwise it gets a new view from oO00000o.OooO0OO and caches the
 * widgets it finds. Each row shows the name, the size in megabytes and a status text chosen from
 * the city's state. Its icon starts a download of that city through offlineMapManager.
 */
package com.amap.api.col.offlinemap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapActivity;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.skg.watchV9.R;

import java.util.ArrayList;
import java.util.List;

public final class OfflineCityAdapter extends BaseAdapter {

    public Activity activity;

    public OfflineMapManager offlineMapManager;

    /**
     * Starts empty, so getCount is 0 before setCities. setCities keeps the caller's reference,
     * which must not be null because getCount calls size on it.
     */
    public List<OfflineMapCity> cities = new ArrayList<OfflineMapCity>();

    public  OfflineCityAdapter(OfflineMapManager offlineMapManager, OfflineMapActivity activity) {
        this.offlineMapManager = offlineMapManager;

        this.activity = activity;
    }

    public static OfflineMapManager getOfflineMapManager(OfflineCityAdapter adapter) {
        return adapter.offlineMapManager;
    }

    public final void setCities(List<OfflineMapCity> cities) {
        this.cities = cities;
    }

    @Override
    public final int getCount() {
        return cities.size();
    }

    @Override
    public final Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they change when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup p) {
        try {
            final OfflineMapCity city = cities.get(position);
            final ViewHolder2 holder;
            // A null convertView means no row can be reused. The holder is stored as the tag so
            // the else branch can get it back.
            if (convertView == null) {
                holder = new ViewHolder2();
                convertView = oO00000o.OooO0OO(activity, R.array.sleep_colors);

                holder.cityName = (TextView)convertView.findViewById(R.dimen.abc_action_bar_subtitle_bottom_margin_material);
                holder.sizeText = (TextView)convertView.findViewById(R.dimen.abc_action_button_min_width_overflow_material);
                holder.statusText = (TextView)convertView.findViewById(R.dimen.abc_action_button_min_height_material);
                holder.actionIcon = (ImageView)convertView.findViewById(R.dimen.abc_action_button_min_width_material);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder2)convertView.getTag();
            }

            // A new listener replaces the old one on every bind, so a recycled row downloads the
            // city now at its position. The text changes before the request, and a rejected
            // request is only printed.
            holder.actionIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View v) {
                    holder.actionIcon.setVisibility(View.GONE);
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.statusText.setText("下载中");
                    try {
                        offlineMapManager.downloadByCityName(city.getCity());
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }

                }
            });

            // Made visible on every bind so a recycled row that state 6 hid shows its status
            // again.
            holder.statusText.setVisibility(View.VISIBLE);
            String text = city.getCity();
            holder.cityName.setText(text);
            long size = city.getSize();
            // Same truncation as in the controller: 2,621,440 bytes is 2.5 MB, 250 after the cast,
            // and is shown as 2.5 M.
            double sValue = (double)size / 1024 / 1024;
            double value = (int)(100 * sValue);
            double bValue = value / 100;
            holder.sizeText.setText(String.valueOf(bValue) + " M");
            int state = city.getState();
            // States 0 and 1 both show the downloading text, and -1 and 101 to 103 show the
            // failure text. Any other unlisted state keeps the text and icon left by an earlier
            // bind of a recycled row.
            if (state != -1) {
                if (state != 0 && state != 1) {
                    if (state == 2) {
                        holder.actionIcon.setVisibility(View.GONE);
                        holder.statusText.setText("等待下载");

                    } else if (state == 3) {
                        holder.actionIcon.setVisibility(View.GONE);
                        holder.statusText.setText("暂停中");
                    } else if (state == 4) {
                        holder.actionIcon.setVisibility(View.GONE);
                        holder.statusText.setText("已下载");
                    } else if (state == 6) {
                        holder.actionIcon.setVisibility(View.VISIBLE);
                        holder.statusText.setVisibility(View.GONE);

                    }else {
                        switch (state) {
                            case 101:
                            case 102:
                            case 103:
                                holder.actionIcon.setVisibility(View.GONE);
                                holder.statusText.setText("下载失败");
                                break;
                        }
                    }
                } else {
                    holder.actionIcon.setVisibility(View.GONE);
                    holder.statusText.setText("下载中");
                }
            } else {
                holder.actionIcon.setVisibility(View.GONE);
                holder.statusText.setText("下载失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }


    /**
     * Holds the four widgets looked up once per new row view.
     */
    public final class ViewHolder2 {
        public TextView cityName;
        public TextView sizeText;
        public TextView statusText;
        public ImageView actionIcon;
    }
}
