/*
 * Connects the activity to its layout. The constructor looks up each required view by id and
 * stores it in the matching package-visible field of the activity. It also routes clicks on the
 * submit button to submitClick through a debouncing listener. unbind reverses all of this by
 * clearing those fields and the click listener. It throws if called a second time, because target
 * is set to null on the first call.
 */
package com.uh.hospital.diseasearea;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.XWEditText;

public class UpdateDiseaseActivity_ViewBinding<T extends UpdateDiseaseActivity> implements Unbinder {
  protected T target;

  private View submitView;

  public UpdateDiseaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainLayout'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTitle'", TextView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", XWEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_multipointmedicine = Utils.findRequiredViewAsType(source, R.id.tv_multipointmedicine, "field 'tv_multipointmedicine'", TextView.class);
    // Only the view is kept, not its type, because the listener and unbind only need a View.
    submitView = Utils.findRequiredView(source, R.id.submit, "method 'submitClick'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call reaches this check and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainLayout = null;
    target.mTitle = null;
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mRecyclerView = null;
    target.tv_multipointmedicine = null;

    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
