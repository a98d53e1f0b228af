/*
 * Connects the message board activity to its layout. Each annotated field is filled from the view
 * with its id, and three layout rows get click listeners that call the matching activity method.
 * The row views are kept so unbind can detach their listeners. unbind nulls every field and then
 * the target, so a second call throws IllegalStateException.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class YltYsqGroupLeaveMesgActivity_ViewBinding<T extends YltYsqGroupLeaveMesgActivity> implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this row's listener.
   */
  private View lectureLayout;

  private View caseAnalysisLayout;

  private View articleLayout;

  public YltYsqGroupLeaveMesgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout and the field types must match.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chat_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etSendmessage = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
    target.lectureNum = Utils.findRequiredViewAsType(source, R.id.lecture_num, "field 'lectureNum'", TextView.class);
    target.caseAnalysisNum = Utils.findRequiredViewAsType(source, R.id.case_analysis_num, "field 'caseAnalysisNum'", TextView.class);
    target.articleNum = Utils.findRequiredViewAsType(source, R.id.article_num, "field 'articleNum'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mBottomLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_lecture, "method 'lectrueClick'");
    lectureLayout = view;
    // The debouncing listener ignores a click that comes right after another one, so a double tap
    // opens only one list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.lectrueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_case_analysis, "method 'caseAnalysisClick'");
    caseAnalysisLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.caseAnalysisClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_article, "method 'articleClick'");
    articleLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.articleClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the fields and target are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.etSendmessage = null;
    target.lectureNum = null;
    target.caseAnalysisNum = null;
    target.articleNum = null;
    target.mBottomLayout = null;

    // Listeners are removed before the references are dropped, so the rows no longer reach the
    // activity through them.
    lectureLayout.setOnClickListener(null);
    lectureLayout = null;
    caseAnalysisLayout.setOnClickListener(null);
    caseAnalysisLayout = null;
    articleLayout.setOnClickListener(null);
    articleLayout = null;

    this.target = null;
  }
}
