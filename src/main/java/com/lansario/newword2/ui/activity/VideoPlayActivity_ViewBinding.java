/*
 * Binds VideoPlayActivity's four annotated views by looking each one up by id in the given root
 * view; each view is required and must have the stated type. The one-argument constructor uses the
 * window's decor view as the root. unbind nulls those fields and drops the target, so a second
 * unbind call throws IllegalStateException.
 */
package com.lansario.newword2.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansario.newword2.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", VideoView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", MaterialSmoothRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_video_list, "field 'mRecyclerView'", RecyclerView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
      target.ivPlay = null;
  }
}
