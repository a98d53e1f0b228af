/*
 * Connects ReferraApplylListActivity to its layout. The constructor finds each required view by id
 * and stores it in the activity's package-private fields. It routes clicks on the two tab headers
 * and the apply button to shangZhuanClick, xiaZhuanClick and applyReferral. It keeps its own
 * references to those three clickable views so unbind can detach their listeners. unbind then
 * clears every field and may run only once; a second call throws IllegalStateException.
 */
package com.uh.hospital.yilianti;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.KJListView;

/*
 * ********************************************************************* <br>
 * <p>
 * Description: 申请记录列表页
 * ********************************************************************* <br>
 */

public class ReferraApplylListActivity_ViewBinding<T extends ReferraApplylListActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listeners attached here.
   */
  private View shangZhuanView;
  private View xiaZhuanView;
  private View applyView;

  public ReferraApplylListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent from source, so
    // every bound id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.activity_referral_list_new_shang_zhuan, "field 'mShangZhuanTv' and method 'shangZhuanClick'");
    target.mShangZhuanTv = Utils.castView(view, R.id.activity_referral_list_new_shang_zhuan, "field 'mShangZhuanTv'", TextView.class);
    shangZhuanView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled on the main thread, so a quick double tap triggers one tab switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.shangZhuanClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_referral_list_new_xia_zhuan, "field 'mXiaZhuanTv' and method 'xiaZhuanClick'");
    target.mXiaZhuanTv = Utils.castView(view, R.id.activity_referral_list_new_xia_zhuan, "field 'mXiaZhuanTv'", TextView.class);
    xiaZhuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.xiaZhuanClick(clickedView);
      }
    });
    target.mShangZhuanLine = Utils.findRequiredView(source, R.id.activity_referral_list_new_shang_zhuan_line, "field 'mShangZhuanLine'");
    target.mXiaZhuanLine = Utils.findRequiredView(source, R.id.activity_referral_list_new_xia_zhuan_line, "field 'mXiaZhuanLine'");
    target.mKJListView = Utils.findRequiredViewAsType(source, R.id.activity_referral_list_new_listview, "field 'mKJListView'", KJListView.class);
    target.mWatermark = Utils.findRequiredViewAsType(source, R.id.base_empty_view_id, "field 'mWatermark'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.base_empty_layout_id, "field 'mLlEmpty'", LinearLayout.class);
    // The apply button is bound only for its click handler; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.activity_referral_list_new_apply, "method 'applyReferral'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.applyReferral(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mShangZhuanTv = null;
    target.mXiaZhuanTv = null;
    target.mShangZhuanLine = null;
    target.mXiaZhuanLine = null;
    target.mKJListView = null;
    target.mWatermark = null;
    target.mLlEmpty = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity after unbind.
    shangZhuanView.setOnClickListener(null);
    shangZhuanView = null;
    xiaZhuanView.setOnClickListener(null);
    xiaZhuanView = null;
    applyView.setOnClickListener(null);
    applyView = null;
    this.target = null;
  }
}
