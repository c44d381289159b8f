/*
 * Connects HomeFragment's annotated fields to views found in a given root view, and releases them
 * again. The constructor looks up each required id and stores the view into the fragment's field.
 * For the six clickable views it also keeps its own reference and installs a debouncing listener
 * that forwards to clickClass. unbind nulls the target and all fragment fields, then removes the
 * listeners through the kept references; calling it a second time throws IllegalStateException.
 */
package com.lansario.newword2.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansario.newword2.R;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind clears it so that a repeat call can be detected.
   */
  private HomeFragment target;

  /**
   * Own references to the clickable views, kept so that unbind can remove their listeners after
   * the fragment fields are cleared.
   */
  private View viewBtnIntroduction;

  private View viewBtnAdvanced;

  private View viewBtnSenior;

  private View viewIvHotkey;

  private View viewPromotionCloseImg;

  private View viewPromotionLogoImg;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_introduction, "field 'btn_introduction' and method 'clickClass'");
    target.btn_introduction = view;
    viewBtnIntroduction = view;
    // DebouncingOnClickListener ignores further clicks that arrive too soon after one it has
    // passed on, so rapid taps do not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClass(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_advanced, "field 'btn_advanced' and method 'clickClass'");
    target.btn_advanced = view;
    viewBtnAdvanced = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClass(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_senior, "field 'btn_senior' and method 'clickClass'");
    target.btn_senior = view;
    viewBtnSenior = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClass(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hotkey, "field 'iv_hotkey' and method 'clickClass'");
    target.iv_hotkey = view;
    viewIvHotkey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClass(p0);
      }
    });
    // Views without click handling are looked up with their type checked directly and need no
    // extra reference.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", MaterialSmoothRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_video_group, "field 'mRecyclerView'", RecyclerView.class);
    target.promotion_item = Utils.findRequiredViewAsType(source, R.id.promotion_item, "field 'promotion_item'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.promotion_close_img, "field 'promotion_close_img' and method 'clickClass'");
    // castView checks that the view found above is an ImageView, while the untyped reference is
    // kept for removing the listener later.
    target.promotion_close_img = Utils.castView(view, R.id.promotion_close_img, "field 'promotion_close_img'", ImageView.class);
    viewPromotionCloseImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClass(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promotion_logo_img, "field 'promotion_logo_img' and method 'clickClass'");
    target.promotion_logo_img = Utils.castView(view, R.id.promotion_logo_img, "field 'promotion_logo_img'", ImageView.class);
    viewPromotionLogoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClass(p0);
      }
    });
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so it holds no views after this call.
    target.btn_introduction = null;
    target.btn_advanced = null;
    target.btn_senior = null;
    target.iv_hotkey = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.promotion_item = null;
    target.promotion_close_img = null;
    target.promotion_logo_img = null;
    target.mExpressContainer = null;

    // Listeners are removed through the saved references because the fragment fields were already
    // nulled above.
    viewBtnIntroduction.setOnClickListener(null);
    viewBtnIntroduction = null;
    viewBtnAdvanced.setOnClickListener(null);
    viewBtnAdvanced = null;
    viewBtnSenior.setOnClickListener(null);
    viewBtnSenior = null;
    viewIvHotkey.setOnClickListener(null);
    viewIvHotkey = null;
    viewPromotionCloseImg.setOnClickListener(null);
    viewPromotionCloseImg = null;
    viewPromotionLogoImg.setOnClickListener(null);
    viewPromotionLogoImg = null;
  }
}
