/*
 * Backs an expandable list with one group per province and one child row per city in that
 * province's full city list. The field OooO0O0 caps the group count: -1 shows the whole list, and
 * any other value is used as the count, so OooO0O0() hides every group and OooO00o() restores
 * them. A boolean array sized from the list at construction tracks which groups are expanded and
 * picks the group icon. Child rows reuse item views kept in a holder tag.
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

import java.util.List;

public final class o0OOOO0o extends BaseExpandableListAdapter implements
        ExpandableListView.OnGroupCollapseListener,
        ExpandableListView.OnGroupExpandListener {
public int OooO0O0 = -1;
public List<OfflineMapProvince> OooO0OO = null;
    /**
     * Expansion flag per province, indexed by group position and sized once from the list given to
     * the constructor, so that list must not be null.
     */
    public boolean[] OooO00o;
public OfflineMapManager OooO0Oo;
    public Context OooO0o0;

    public o0OOOO0o(List<OfflineMapProvince> provinceList,
                        OfflineMapManager offlineMapManager, Context context) {
        super();
        this.OooO0OO = provinceList;
        this.OooO0Oo = offlineMapManager;
        this.OooO0o0 = context;
        this.OooO00o = new boolean[provinceList.size()];
    }


    // -1 makes every province a group again
    public final void OooO00o() {
        this.OooO0O0 = -1;
        this.notifyDataSetChanged();
    }

    // Shows no groups
    public final void OooO0O0() {
        this.OooO0O0 = 0;
        this.notifyDataSetChanged();
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No child object is exposed, because getChildView reads the city itself.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        OooO00o_2 viewHolder;
        // An item view, with 1 passed to its OooO0O0, is built only when no row can be recycled;
        // the holder in the tag keeps it for reuse.
        if (convertView == null) {
            viewHolder = new OooO00o_2();
            o0oo0000 itemView = new o0oo0000(
                    this.OooO0o0, this.OooO0Oo);
            itemView.OooO0O0(1);
            convertView = itemView.OooO00o();
            viewHolder.OooO00o = itemView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OooO00o_2) convertView.getTag();
        }
        OfflineMapProvince province = this.OooO0OO.get(groupPosition);
        // Indexes the full city list, the same list whose size getChildrenCount reports, so the
        // child positions match.
        OfflineMapCity city = province.getCityList().get(childPosition);
        viewHolder.OooO00o.OooO0Oo(city);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Both branches return the full city count, so the first and last groups are counted the
        // same way as the others.
        boolean showSingle = (groupPosition == 0 || groupPosition == getGroupCount() - 1) ? false : true;
        if (showSingle) {
            return this.OooO0OO.get(groupPosition).getCityList().size();
        } else {
            return this.OooO0OO.get(groupPosition).getCityList().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.OooO0OO.get(groupPosition).getProvinceName();
    }

    @Override
    public int getGroupCount() {
        // With the field at 0 the list shows nothing; a positive value shows only that many
        // provinces from the start of the list.
        if (this.OooO0O0 == -1) {
            return this.OooO0OO.size();
        }
        return this.OooO0O0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = (RelativeLayout) oO00000o.OooO0OO(this.OooO0o0, R.array.sleep_colors_for_day);
        }
        TextView view = (TextView) convertView
                .findViewById(R.dimen.abc_alert_dialog_button_dimen);
        ImageView imageView = (ImageView) convertView
                .findViewById(R.dimen.abc_button_inset_horizontal_material);
        view.setText(this.OooO0OO.get(groupPosition).getProvinceName());
        // The icon comes from the stored flag, not from isExpanded.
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
        return true;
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

    public final class OooO00o_2 {
        public o0oo0000 OooO00o;
    }
}
