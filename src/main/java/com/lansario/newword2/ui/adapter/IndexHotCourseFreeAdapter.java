/*
 * Shows free courses as cards, reusing HomeAdapter's ViewHolder and item_card layout for the title
 * and Glide picture. The adapter keeps a reference to the caller's list, so the caller adds rows
 * to that list and notifies the adapter itself. A tap reports only the current adapter position to
 * the listener set by setOnItemClickListener.
 */
package com.lansario.newword2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lansario.newword2.R;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

/**
 * 首页免费课程：显示传入列表 (调用方维护) 的标题和图片，点击报告位置
 */
public class IndexHotCourseFreeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context mContext;
    private final List<VideoInfoBean> mDataList;
    private OnItemClickListener mListener;

    public IndexHotCourseFreeAdapter(Context context, List<VideoInfoBean> list) {
        mContext = context;
        mDataList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public HomeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeAdapter.ViewHolder holder, int position) {
        VideoInfoBean bean = mDataList.get(position);
        holder.tvTitle.setText(bean.getTitle());
        Glide.with(mContext).load(bean.getPicture()).placeholder(R.drawable.shape_placeholder).into(holder.ivPicture);
        holder.itemView.setOnClickListener(v -> {
            // Without a listener, taps do nothing. getAdapterPosition is read at tap time, so it
            // follows moves, and it can be RecyclerView.NO_POSITION while the list is updating.
            if (mListener != null) {
                mListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
