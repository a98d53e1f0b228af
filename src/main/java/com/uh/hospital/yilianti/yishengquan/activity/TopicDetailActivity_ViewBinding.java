/*
 * Links TopicDetailActivity's annotated fields and its three bottom-bar handlers to views found
 * under source, and reverses both in unbind. The constructor looks up each required id through
 * ButterKnife's Utils, which throws when a view is missing or has the wrong type. It keeps the
 * clickable views so unbind can remove their listeners. unbind may be called only once.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind can clear their listeners.
   */
  private View bottomDelView;

  private View bottomSignView;

  private View bottomReplyView;

  @UiThread
  public TopicDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_mainProblemName = Utils.findRequiredViewAsType(source, R.id.topic_detail_name, "field 'tv_mainProblemName'", TextView.class);
    target.tv_mainProblemTime = Utils.findRequiredViewAsType(source, R.id.topic_detail_time, "field 'tv_mainProblemTime'", TextView.class);
    target.tv_mainProblemContent = Utils.findRequiredViewAsType(source, R.id.topic_detail_content, "field 'tv_mainProblemContent'", TextView.class);
    target.tv_mainProblemGridView = Utils.findRequiredViewAsType(source, R.id.topic_detail_gridView, "field 'tv_mainProblemGridView'", NoScrollGridView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mBottomLayout'", LinearLayout.class);
    target.signIcon = Utils.findRequiredViewAsType(source, R.id.bottom_sign_icon, "field 'signIcon'", ImageView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.bottom_sign_tv, "field 'mTvSign'", TextView.class);
    // bottom_del is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.bottom_del, "field 'bottomDelLyout' and method 'delClick'");
    target.bottomDelLyout = Utils.castView(view, R.id.bottom_del, "field 'bottomDelLyout'", LinearLayout.class);
    bottomDelView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one tap triggers only one delete
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delClick();
      }
    });
    // bottom_sign and bottom_reply_layout have no field; they are only looked up to attach their
    // handlers.
    view = Utils.findRequiredView(source, R.id.bottom_sign, "method 'signClick'");
    bottomSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_reply_layout, "method 'replyMainProblem'");
    bottomReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.replyMainProblem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_mainProblemName = null;
    target.tv_mainProblemTime = null;
    target.tv_mainProblemContent = null;
    target.tv_mainProblemGridView = null;
    target.recyclerView = null;
    target.mBottomLayout = null;
    target.signIcon = null;
    target.mTvSign = null;
    target.bottomDelLyout = null;

    // Removing the listeners stops the views from referring to the activity after unbind.
    bottomDelView.setOnClickListener(null);
    bottomDelView = null;
    bottomSignView.setOnClickListener(null);
    bottomSignView = null;
    bottomReplyView.setOnClickListener(null);
    bottomReplyView = null;

    this.target = null;
  }
}
