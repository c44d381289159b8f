/*
 * Lists recommended items as cards with a title and a Glide-loaded picture. Tapping a card starts
 * VideoPlayActivity with the item's "items_id" and "title". The adapter keeps its own list of
 * rows: updateData replaces them and appendData adds a further page, and both redraw the whole
 * list.
 */
package com.lansario.newword2.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lansario.newword2.R;
import com.lansario.newword2.http.response.AdCodeListResp;
import com.lansario.newword2.ui.activity.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐：标题和图片，点击打开该分类的视频
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Rows are copied into this list, so later changes to the caller's list do not show until the
     * next update call.
     */
    private final List<AdCodeListResp.DataListBean> mDataList = new ArrayList<>();

    public HomeAdapter(Context context) {
        mContext = context;
    }

    /**
     * Clearing first and then reusing appendData leaves exactly the new rows, with a single
     * notify.
     */
    public void updateData(List<AdCodeListResp.DataListBean> list) {
        mDataList.clear();
        appendData(list);
    }

    public void appendData(List<AdCodeListResp.DataListBean> list) {
        // An empty list still redraws, for example for a last page that has no rows.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AdCodeListResp.DataListBean bean = mDataList.get(position);
        holder.tvTitle.setText(bean.getTitle());
        Glide.with(mContext).load(bean.getPicture()).placeholder(R.drawable.shape_placeholder).into(holder.ivPicture);
        // The listener captures bean for this binding. Each rebind of a recycled holder sets a new
        // listener, so a tap opens the row that was last bound.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, VideoPlayActivity.class);
            intent.putExtra("items_id", bean.getItemsId());
            intent.putExtra("title", bean.getTitle());
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * IndexHotCourseFreeAdapter also uses this holder with item_card, so these view ids must suit
     * both adapters.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ivPicture = itemView.findViewById(R.id.iv_picture);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
