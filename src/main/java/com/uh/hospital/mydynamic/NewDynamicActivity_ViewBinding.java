/*
 * Wires NewDynamicActivity's views into its fields and attaches two debounced click handlers, then
 * undoes all of it in unbind. The constructor looks up each required view in the given source view
 * and assigns it to a field on the target. The submit view is bound both to a field and to
 * submit(), while the multipoint-medicine layout only forwards clicks to
 * multipointmedicineClick(). The target and both clickable views are kept so that unbind can null
 * the fields and detach the listeners; unbind may run only once.
 */
package com.uh.hospital.mydynamic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.FlowGroupView;
import com.uh.hospital.view.XWEditText;

public class NewDynamicActivity_ViewBinding<T extends NewDynamicActivity> implements Unbinder {
  /**
   * Stays non-null until unbind runs; unbind uses null here to detect a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the submit click listener.
   */
  private View viewSubmit;

  private View viewMultipointmedicine;

  public NewDynamicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitle'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler, so the description string names both
    // for the failure message.
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", TextView.class);
    viewSubmit = view;
    // The debounced listener keeps rapid repeat taps from calling submit() several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
    target.mDynamicmessage = Utils.findRequiredViewAsType(source, R.id.dynamicmessage, "field 'mDynamicmessage'", XWEditText.class);
    target.mTvTabOption = Utils.findRequiredViewAsType(source, R.id.tv_tab_option, "field 'mTvTabOption'", TextView.class);
    target.mFlowgroupview = Utils.findRequiredViewAsType(source, R.id.flowgroupview, "field 'mFlowgroupview'", FlowGroupView.class);
    target.mTvMultipointmedicine = Utils.findRequiredViewAsType(source, R.id.tv_multipointmedicine, "field 'mTvMultipointmedicine'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // This layout has no field on the target; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.lyt_multipointmedicine, "method 'multipointmedicineClick'");
    viewMultipointmedicine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.multipointmedicineClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopTitle = null;
    target.mTitle = null;
    target.mSubmit = null;
    target.mDynamicmessage = null;
    target.mTvTabOption = null;
    target.mFlowgroupview = null;
    target.mTvMultipointmedicine = null;
    target.mRecyclerView = null;

    // Detaching the listeners drops the anonymous classes' hold on the target.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewMultipointmedicine.setOnClickListener(null);
    viewMultipointmedicine = null;

    this.target = null;
  }
}
