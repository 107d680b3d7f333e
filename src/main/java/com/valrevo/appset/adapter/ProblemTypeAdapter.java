/*
 * Shows feedback problem types as text chips and highlights the one whose id equals
 * selectedTypeId. Each chip stores its type id as the view tag, and a tap passes the TextView
 * itself to OnProblemTypeClickListener, so the listener can read the chosen id back from the tag.
 * Every bind sets both background and text colour, so highlighting follows selectedTypeId whenever
 * rows are rebound.
 */
package com.valrevo.appset.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.skg.watchV9.R;
import com.valrevo.appset.http.FeedbackStyleEnty;

import java.util.ArrayList;

public class ProblemTypeAdapter extends RecyclerView.Adapter<ProblemTypeAdapter.ProblemTypeHolder> {
    public ArrayList<FeedbackStyleEnty> problemTypes;// 问题类型列表
    public OnProblemTypeClickListener itemClickListener;// item点击事件监听
    /**
     * Compared with each item's getId(); a value that matches no item leaves every chip in the
     * plain style.
     */
    public int selectedTypeId;
    /**
     * 点击回调
     */
    private void onItemClick(View view) {
        if (itemClickListener != null) {
            // The view passed in is always the typeText that onBindViewHolder registered, so the
            // cast holds.
            itemClickListener.onProblemTypeClick((TextView) view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ProblemTypeHolder holder, int position) {
        holder.typeText.setText(problemTypes.get(position).getTypeName());
        // The id travels on the view because the callback receives only the TextView, not the
        // position or the item.
        holder.typeText.setTag(problemTypes.get(position).getId());
        holder.typeText.setOnClickListener(v -> onItemClick(v));

        // Both branches set background and text colour, so a recycled chip never keeps another
        // row's highlight.
        if(selectedTypeId==problemTypes.get(position).getId()){
            holder.typeText.setBackgroundResource(R.drawable.feedback_select_background);
            holder.typeText.setTextColor(Color.WHITE);
        }else {
            holder.typeText.setBackgroundResource(R.drawable.feedback_circle);
            holder.typeText.setTextColor(Color.BLACK);
        }
    }

    @NonNull
    @Override
    public ProblemTypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View problemTypeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_problem_type, parent, false);
        return new ProblemTypeHolder(problemTypeView);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero items rather than failing in size().
        return problemTypes != null && problemTypes.size() > 0 ? problemTypes.size() : 0;
    }

    //设置item的点击事件
    public void setOnItemClickListener(OnProblemTypeClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holds the single chip TextView, looked up once per inflated row.
     */
    public static class ProblemTypeHolder extends RecyclerView.ViewHolder {
        public TextView typeText;

        public ProblemTypeHolder(@NonNull View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.text_item_problem_tyle);
        }
    }

    /**
     * Receives the tapped TextView; its tag holds the problem type id.
     */
    public interface OnProblemTypeClickListener {
        void onProblemTypeClick(TextView codeText);
    }
}
