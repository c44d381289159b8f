/*
 * Lists recharge products with name and price, and marks one row through the item view's selected
 * state. selectedPosition starts at 0 and updateData resets it to 0, so the first product is
 * selected by default. A tap moves the selection, redraws every row and then reports the new
 * position to the listener.
 */
package com.lansario.newword2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lansario.newword2.R;
import com.zsxf.framework.bean.RechageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值产品：名称和价格，选中的一项标出，点击报告位置
 */
public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context mContext;
    /**
     * The constructor and updateData both copy rows in, so the caller's list is never shared.
     */
    private final List<RechageBean> mDataList = new ArrayList<>();
    private OnItemClickListener mListener;
    private int selectedPosition = 0;

    public RechargeAdapter(Context context, List<RechageBean> list) {
        mContext = context;
        mDataList.addAll(list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void updateData(List<RechageBean> list) {
        mDataList.clear();
        mDataList.addAll(list);
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recharge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RechageBean bean = mDataList.get(position);
        holder.tvName.setText(bean.getName());
        // The price gets a ¥ prefix: a price of 30 shows as "¥30".
        holder.tvPrice.setText("¥" + bean.getPrice());
        // Every row is rebound after a tap, which clears the selected state of the row chosen
        // before.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // Reading the position at tap time keeps the index correct if rows have moved since
            // binding.
            selectedPosition = holder.getAdapterPosition();
            notifyDataSetChanged();
            if (mListener != null) {
                mListener.onItemClick(selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }
}
