/*
 * Connects four views in the inflated login layout to LoginActivity methods: the exam button and
 * the three third-party login icons. Each view is found with findRequiredView, whose string names
 * the bound method for its error message, and kept in a field so unbind can remove its listener.
 * unbind works once; a second call throws because target has been cleared.
 */
package com.uh.hospital.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View examView;
  private View qqLoginView;
  private View sinaWeiboView;
  private View wechatView;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // 报名专业技能考试按钮
    view = Utils.findRequiredView(source, R.id.tv_exam, "method 'onExamClick'");
    examView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap starts a single flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExamClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onQQLoginClick'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQQLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_sinaweibo, "method 'onSinaWeiBoClick'");
    sinaWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSinaWeiBoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wechat, "method 'onWeChatClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeChatClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    examView.setOnClickListener(null);
    examView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    sinaWeiboView.setOnClickListener(null);
    sinaWeiboView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;

    // Clearing target last is what makes a repeated unbind throw instead of touching the nulled
    // views.
    this.target = null;
  }
}
