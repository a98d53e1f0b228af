/*
 * Binds the message fragment's list and empty-state layout, and connects the back arrow to
 * onBackClick through a debounced listener. unbind clears those fields and detaches the listener.
 * A second call to unbind throws, because target is nulled at the end of the first.
 */
package com.uh.hospital.yilianti.yishengquan.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

public class YiLianTiYiShengQuanMsgFragment_ViewBinding<T extends YiLianTiYiShengQuanMsgFragment> implements Unbinder {
  protected T target;

  private View backView;

  /**
   * Both lookups are required, so a layout missing either id fails while binding instead of
   * producing a null field.
   */
  public YiLianTiYiShengQuanMsgFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMsgKJListView = Utils.findRequiredViewAsType(source, R.id.frag_ylt_ysq_msg_lv, "field 'mMsgKJListView'", KJListView.class);
    target.mNoMsgLayout = Utils.findRequiredView(source, R.id.frag_ylt_ysq_msg_empty_msg_layout, "field 'mNoMsgLayout'");
    view = Utils.findRequiredView(source, R.id.base_back_arrow_iv, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMsgKJListView = null;
    target.mNoMsgLayout = null;

    // Detaching the listener drops its reference to the fragment held through target.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
