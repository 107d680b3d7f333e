/*
 * Binds a list of AreaPhoneBean entries into rows that show either the Chinese or the English
 * name, a letter header with a divider where the initial changes from the row above, and either a
 * "+code" label or a selection mark. Callers set the public fields chineseName, showCode,
 * selectedArea and areaList, and onBindViewHolder reads them for each row it binds. Each row's
 * click goes through onItemClick, which reports the displayed name to the OnAreaSelectedListener.
 * The header is decided only by comparing with the previous item, so letters group correctly only
 * when areaList is ordered by initial.
 */
package com.valrevo.appset.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.skg.watchV9.R;
import com.valrevo.appset.utils.AreaPhoneBean;

import java.util.ArrayList;

public class AreaSetListAdapter extends RecyclerView.Adapter<AreaSetListAdapter.AreaSetViewHolder> {
    /**
     * Chooses the field used for display, matching, grouping and the click result: true uses name
     * and fisrtSpell, false uses en_name.
     */
    public boolean chineseName;// 是否是中文名称
    public OnAreaSelectedListener itemClickListener;
    public ArrayList<AreaPhoneBean> areaList;
    /**
     * When null, onBindViewHolder leaves choiceImage untouched, so a recycled row keeps whichever
     * mark it last had.
     */
    public String selectedArea;// 选中的区域
    public boolean showCode;// 是否显示区号

    /**
     * 点击回调
     */
    private void onItemClick(int position, View itemView) {
        if (itemClickListener != null) {
            // Reports the same field the row displays, so with chineseName false the listener
            // receives en_name.
            String value = chineseName ? areaList.get(position).name : areaList.get(position).en_name;
            itemClickListener.onAreaSelected(value);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AreaSetViewHolder holder, int position) {
        if (chineseName) {
            holder.nameText.setText(areaList.get(position).name);
            if (selectedArea != null) {
                // Chinese mode marks a row when its name contains selectedArea, so every name
                // holding that text is marked; English mode below needs exact equality.
                if (areaList.get(position).name.contains(selectedArea)) {
                    holder.choiceImage.setImageResource(R.mipmap.feekback_choice1);
                } else {
                    holder.choiceImage.setImageResource(R.mipmap.feekback_choice0);
                }
            }
        } else {
            holder.nameText.setText(areaList.get(position).en_name);
            if (selectedArea != null) {
                if (selectedArea.equals(areaList.get(position).en_name)) {
                    holder.choiceImage.setImageResource(R.mipmap.feekback_choice1);
                } else {
                    holder.choiceImage.setImageResource(R.mipmap.feekback_choice0);
                }
            }
        }
        // Only one of the code label and the selection mark is visible per row, chosen by
        // showCode.
        if (showCode) {
            holder.codeText.setVisibility(View.VISIBLE);
            holder.choiceImage.setVisibility(View.GONE);
        } else {
            holder.codeText.setVisibility(View.GONE);
            holder.choiceImage.setVisibility(View.VISIBLE);
        }

        // The first row always gets a header because there is no previous row to compare with.
        if (position == 0) {

            holder.tagText.setVisibility(View.VISIBLE);
            holder.lineImage.setVisibility(View.VISIBLE);
            holder.tagText.setText(areaList.get(position).fisrtSpell.toUpperCase());

        } else if (chineseName) {

            // Uppercasing both initials makes "b" after "B" count as the same group, so the header
            // and divider are hidden.
            if (areaList.get(position).fisrtSpell.toUpperCase().equals(areaList.get(position - 1).fisrtSpell.toUpperCase())) {
                holder.tagText.setVisibility(View.GONE);
                holder.lineImage.setVisibility(View.GONE);
            } else {
                holder.tagText.setVisibility(View.VISIBLE);
                holder.lineImage.setVisibility(View.VISIBLE);
                holder.tagText.setText(areaList.get(position).fisrtSpell.toUpperCase());
            }

        } else {

            // Takes the first character of en_name, so en_name must be non-empty; "Angola" after
            // "Albania" shares "A" and hides the header, while "Belgium" next shows "B".
            String en = areaList.get(position).en_name.toUpperCase().substring(0, 1);
            if (en.equals(areaList.get(position - 1).en_name.substring(0, 1).toUpperCase())) {
                holder.tagText.setVisibility(View.GONE);
                holder.lineImage.setVisibility(View.GONE);
            } else {
                holder.tagText.setVisibility(View.VISIBLE);
                holder.lineImage.setVisibility(View.VISIBLE);
                holder.tagText.setText(en.toUpperCase());

            }
        }
        // The code text is set on every bind, even while hidden, so it is current whenever
        // showCode makes it visible.
        holder.codeText.setText("+" + areaList.get(position).code);
        // The lambda captures the position bound here, and onItemClick reads areaList at that
        // index when the row is tapped.
        holder.itemLayout.setOnClickListener(v -> {
            onItemClick(position, v);
        });
    }

    @NonNull
    @Override
    public AreaSetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View areaSetView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_set, parent, false);
        return new AreaSetViewHolder(areaSetView);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows rather than failing in size().
        return areaList != null && areaList.size() > 0 ? areaList.size() : 0;
    }

    //设置item的点击事件
    public void setOnItemClickListener(OnAreaSelectedListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Looks up the row's child views once per inflated row so binding can reuse them.
     */
    public static class AreaSetViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;// 地区名称
        public TextView codeText;// 地区代码
        public TextView tagText;//标记地区第一个字母
        public ImageView lineImage;//地区列表的分割线
        public RelativeLayout itemLayout;
        public ImageView choiceImage;

        public AreaSetViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_name_item_area_set);
            codeText = itemView.findViewById(R.id.txt_num_item_area_set);
            tagText = itemView.findViewById(R.id.item_area_set_txt_tag);
            lineImage = itemView.findViewById(R.id.item_area_set_img_line);
            choiceImage = itemView.findViewById(R.id.txt_image_item_area_set);
            itemLayout = itemView.findViewById(R.id.item_area_set);
        }


    }

    /**
     * Receives the displayed name of the tapped row, Chinese or English depending on chineseName.
     */
    public interface OnAreaSelectedListener {
        void onAreaSelected(String area);

    }
}
