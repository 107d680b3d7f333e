/*
 * Backs an expandable list of provinces that have at least one downloaded city, with one child row
 * per downloaded city. The full province list is kept beside the filtered one, so OooO0O0 can add
 * provinces whose downloads appeared and OooO0OO can drop those whose downloads are gone. Both
 * reallocate the expansion flags to the filtered size and refresh the view. The flags are written
 * by the group expand and collapse callbacks and choose between two group icons. Tapping a child
 * row passes its city to the listener given at construction.
 */
package com.amap.api.col._3l;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.skg.watchV9.R;

import java.util.ArrayList;
import java.util.List;

public final class o0OOO0OO extends BaseExpandableListAdapter implements
        ExpandableListView.OnGroupCollapseListener,
        ExpandableListView.OnGroupExpandListener {
    public Context OooO0O0;
    public List<OfflineMapProvince> OooO0Oo = new ArrayList<>();
    /**
     * Expanded state per shown group, indexed like OooO0o0. Its length has to equal
     * OooO0o0.size(), or the callbacks and getGroupView index past it, so every change to OooO0o0
     * here reallocates it.
     */
    public boolean[] OooO00o;
    public OfflineMapManager OooO0oO;
    public o OooO0o;
    public o0oo0000 OooO0OO;
    /**
     * Groups actually shown: provinces with one or more downloaded cities, in the order they were
     * found.
     */
    public List<OfflineMapProvince> OooO0o0 = new ArrayList<>();

    /**
     * A null or empty list leaves both lists and the flag array empty. Null provinces are copied
     * into the full list but skipped for the shown one.
     */
    public o0OOO0OO(Context context, o lis,
                          OfflineMapManager mapManager, List<OfflineMapProvince> list) {
        this.OooO0O0 = context;
        this.OooO0o = lis;
        this.OooO0oO = mapManager;
        // 剔除未下载单元
        if (list != null && list.size() > 0) {
            this.OooO0Oo.clear();
            this.OooO0Oo.addAll(list);
            for (OfflineMapProvince province : OooO0Oo) {
                if (province != null && province.getDownloadedCityList().size() > 0) {
                    this.OooO0o0.add(province);
                }
            }
        }
        this.OooO00o = new boolean[this.OooO0o0.size()];
    }

    /**
     * Appends provinces that now have downloads and are not shown yet, so new groups go to the
     * end. Rebuilding the flags marks every group as collapsed again.
     */
    public final void OooO0O0() {
        for (OfflineMapProvince province : OooO0Oo) {
            if (province.getDownloadedCityList().size() > 0 && !OooO0o0.contains(province)) {
                OooO0o0.add(province);
            }
        }
        this.OooO00o = new boolean[this.OooO0o0.size()];
        notifyDataSetChanged();
    }

    public final void OooO0OO() {
        try {
            // Walks from the end so that removing an entry does not shift the ones still to visit.
            // For example, with three groups where the middle one lost its downloads, indices 2, 1
            // and 0 are read and only the entry at index 1 is removed.
            for (int index = OooO0o0.size(); index > 0; index--) {
                OfflineMapProvince province = OooO0o0.get(index - 1);
                if (province.getDownloadedCityList().size() == 0) {
                    OooO0o0.remove(province);
                }
            }
            this.OooO00o = new boolean[this.OooO0o0.size()];
            notifyDataSetChanged();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.OooO0o0.get(groupPosition).getDownloadedCityList()
                .get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        OooO0O0_2 viewHolder;
        if (convertView == null) {
            viewHolder = new OooO0O0_2();
            OooO0OO = new o0oo0000(OooO0O0, OooO0oO);
            OooO0OO.OooO0O0(2);
            convertView = OooO0OO.OooO00o();
            viewHolder.OooO00o = OooO0OO;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OooO0O0_2) convertView.getTag();
        }
        OfflineMapProvince province = this.OooO0o0.get(groupPosition);
        // A position beyond the current downloaded list leaves the row as it was. The click
        // listener is replaced on every bind, so a recycled row reports the city it now shows.
        if (childPosition < province.getDownloadedCityList().size()) {
            final OfflineMapCity city = province.getDownloadedCityList().get(childPosition);
            viewHolder.OooO00o.OooO0Oo(city);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OooO0o.OooOO0(city);
                }
            });
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.OooO0o0.get(groupPosition).getDownloadedCityList()
                .size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.OooO0o0.get(groupPosition).getProvinceName();
    }

    @Override
    public int getGroupCount() {
        return this.OooO0o0.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = (RelativeLayout) oO00000o.OooO0OO(this.OooO0O0, R.array.sleep_colors_for_day);
        }
        TextView view = (TextView) convertView
                .findViewById(R.dimen.abc_alert_dialog_button_dimen);
        ImageView imageView = (ImageView) convertView
                .findViewById(R.dimen.abc_button_inset_horizontal_material);
        view.setText(this.OooO0o0.get(groupPosition).getProvinceName());
        // The icon comes from the stored expansion flag, not from isExpanded.
        if (OooO00o[groupPosition]) {
            imageView.setImageDrawable(oO00000o.OooO0O0().getDrawable(
                    R.animator.fragment_fade_enter));
        } else {
            imageView.setImageDrawable(oO00000o.OooO0O0().getDrawable(
                    R.animator.fragment_fade_exit));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        this.OooO00o[groupPosition] = false;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        this.OooO00o[groupPosition] = true;
    }

    public final class OooO0O0_2 {
        public o0oo0000 OooO00o;
    }

}
