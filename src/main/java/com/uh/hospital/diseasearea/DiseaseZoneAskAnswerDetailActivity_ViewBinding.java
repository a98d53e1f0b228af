/*
 * Connects the detail activity's layout to its fields and click handlers. The constructor looks up
 * each required view in source and writes it into the target's package-visible fields. It also
 * attaches debouncing click listeners that call singlePatientClick, signClick, delClick and
 * replyMainProblem. The four clickable views are kept so unbind can detach their listeners, then
 * null every field and the target; a second unbind throws IllegalStateException.
 */
package com.uh.hospital.diseasearea;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.util.NoScrollGridView;

/**
 * The generic T lets the same binding serve the activity or any subclass of it.
 */
public class DiseaseZoneAskAnswerDetailActivity_ViewBinding<T extends DiseaseZoneAskAnswerDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These four view fields exist only so that unbind can remove the click listeners set in the
   * constructor.
   */
  private View problemView;

  private View signView;

  private View deleteView;

  private View replyLayoutView;

  public DiseaseZoneAskAnswerDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is absent or the
    // view has a different type.
    target.tv_mainProblemName = Utils.findRequiredViewAsType(source, R.id.adapter_activity_disease_zone_ask_answer_detail_name, "field 'tv_mainProblemName'", TextView.class);
    target.tv_mainProblemTime = Utils.findRequiredViewAsType(source, R.id.adapter_activity_disease_zone_ask_answer_detail_time, "field 'tv_mainProblemTime'", TextView.class);
    target.tv_mainProblemAddr = Utils.findRequiredViewAsType(source, R.id.adapter_activity_disease_zone_ask_answer_detail_addr, "field 'tv_mainProblemAddr'", TextView.class);
    target.tv_mainProblemContent = Utils.findRequiredViewAsType(source, R.id.adapter_activity_disease_zone_ask_answer_detail_content, "field 'tv_mainProblemContent'", TextView.class);
    target.tv_mainProblemGridView = Utils.findRequiredViewAsType(source, R.id.adapter_activity_disease_zone_ask_answer_detail_gridView, "field 'tv_mainProblemGridView'", NoScrollGridView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mBottomLayout'", LinearLayout.class);
    target.signIcon = Utils.findRequiredViewAsType(source, R.id.bottom_sign_icon, "field 'signIcon'", ImageView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.bottom_sign_tv, "field 'mTvSign'", TextView.class);
    // tv_problem is both a bound field and a click target, so it is found once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_problem, "field 'mTvMyProblem' and method 'singlePatientClick'");
    target.mTvMyProblem = Utils.castView(view, R.id.tv_problem, "field 'mTvMyProblem'", TextView.class);
    problemView = view;
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables, so a rapid
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.singlePatientClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_sign, "method 'signClick'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_del, "method 'delClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_reply_layout, "method 'replyMainProblem'");
    replyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replyMainProblem();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so calling it again fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_mainProblemName = null;
    target.tv_mainProblemTime = null;
    target.tv_mainProblemAddr = null;
    target.tv_mainProblemContent = null;
    target.tv_mainProblemGridView = null;
    target.recyclerView = null;
    target.mBottomLayout = null;
    target.signIcon = null;
    target.mTvSign = null;
    target.mTvMyProblem = null;

    // Clearing the listeners removes the views' references to the target before the fields and the
    // target are released.
    problemView.setOnClickListener(null);
    problemView = null;
    signView.setOnClickListener(null);
    signView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    replyLayoutView.setOnClickListener(null);
    replyLayoutView = null;

    this.target = null;
  }
}
