/*
 * Holds a video row's title view, looked up once per inflated row so that binding only has to set
 * text.
 */
package com.lansario.newword2.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lansario.newword2.R;

public class VideoTypeViewHolder extends RecyclerView.ViewHolder {

    public TextView tvTitle;

    public VideoTypeViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }
}
