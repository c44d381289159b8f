/*
 * Shows video rows with only a title, using VideoTypeViewHolder. A tap hands both the holder and
 * that row's data to the listener given in the constructor. The adapter holds its own list, which
 * updateData replaces and appendData extends. getmDataList exposes that live list to callers.
 */
package com.lansario.newword2.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lansario.newword2.R;
import com.lansario.newword2.http.response.VideoListResp;
import com.lansario.newword2.ui.adapter.holder.VideoTypeViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表：每行一个标题，点击交给 OnItemClickListener
 */
public class VideoTypeAdapter extends RecyclerView.Adapter<VideoTypeViewHolder> {

    public interface OnItemClickListener {
        void onClick(VideoTypeViewHolder holder, VideoListResp.RowsBean data);
    }

    private final Context mContext;
    /**
     * Must not be null, because every tap calls it without a check.
     */
    private final OnItemClickListener mListener;
    private final List<VideoListResp.RowsBean> mDataList = new ArrayList<>();

    public VideoTypeAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    public List<VideoListResp.RowsBean> getmDataList() {
        // Returns the adapter's own list, not a copy. Changing it without a notify call leaves the
        // view out of step with the data.
        return mDataList;
    }

    public void updateData(List<VideoListResp.RowsBean> list) {
        mDataList.clear();
        appendData(list);
    }

    public void appendData(List<VideoListResp.RowsBean> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VideoTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoTypeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoTypeViewHolder holder, int position) {
        VideoListResp.RowsBean data = mDataList.get(position);
        holder.tvTitle.setText(data.getTitle());
        // data is captured at bind time, so a tap gets the row this holder was last bound to.
        holder.itemView.setOnClickListener(v -> mListener.onClick(holder, data));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
