/*
 * Looks up each view by id in source, checks its type, and assigns it to the matching
 * RechargeActivity field. Clicks pass through a debouncing listener to clickBack with the clicked
 * view as argument. The constructor must run on the UI thread after the layout exists, since every
 * lookup throws if the id is missing or the type differs. unbind releases fields and listeners and
 * may run only once.
 */
package com.lansario.newword2.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansario.newword2.R;

/**
 * Wires RechargeActivity's fields to its layout and routes the four clickable views to clickBack.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View viewIvBack;

  private View viewBtnPay;

  private View viewLayoutWeixin;

  private View viewLayoutZhifubao;

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id; the description string only shapes that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'clickBack'");
    // Checks the type before assigning, so a layout that declares iv_back as another kind of view
    // fails here rather than at first use.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a click that comes before the main thread has run the reset
    // posted by the previous one, so one tap cannot reach clickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    // Same routing as iv_back: a tap on the row reaches clickBack with the row itself as p0.
    view = Utils.findRequiredView(source, R.id.layout_weixin, "field 'layout_weixin' and method 'clickBack'");
    target.layout_weixin = Utils.castView(view, R.id.layout_weixin, "field 'layout_weixin'", RelativeLayout.class);
    viewLayoutWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_zhifubao, "field 'layout_zhifubao' and method 'clickBack'");
    target.layout_zhifubao = Utils.castView(view, R.id.layout_zhifubao, "field 'layout_zhifubao'", RelativeLayout.class);
    viewLayoutZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    // Views with no click handling are looked up and type-checked in one step.
    target.rechageRecView = Utils.findRequiredViewAsType(source, R.id.rechage_rec_view, "field 'rechageRecView'", RecyclerView.class);
    target.ivWeiXin = Utils.findRequiredViewAsType(source, R.id.iv_pay_type_weixin, "field 'ivWeiXin'", ImageView.class);
    target.ivZhiFuBao = Utils.findRequiredViewAsType(source, R.id.iv_pay_type_zhifubao, "field 'ivZhiFuBao'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'clickBack'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    target.vf_succ_order = Utils.findRequiredViewAsType(source, R.id.vf_succ_order, "field 'vf_succ_order'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields so the activity holds no views once unbound.
    target.iv_back = null;
    target.layout_weixin = null;
    target.layout_zhifubao = null;
    target.rechageRecView = null;
    target.ivWeiXin = null;
    target.ivZhiFuBao = null;
    target.btn_pay = null;
    target.vf_succ_order = null;

    // Removes the listeners so views that outlive the binding no longer call into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayoutWeixin.setOnClickListener(null);
    viewLayoutWeixin = null;
    viewLayoutZhifubao.setOnClickListener(null);
    viewLayoutZhifubao = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
