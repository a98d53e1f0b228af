/*
 * Wires DiseaseDetailActivity's view fields and its back_iv click to the inflated layout, and
 * undoes both in unbind. The constructor fails fast through findRequiredViewAsType when an id is
 * missing or has the wrong type, and the debouncing listener suppresses repeated clicks in quick
 * succession before calling target.onClick. unbind may run once only.
 */
package com.uh.hospital.booking;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class DiseaseDetailActivity_ViewBinding<T extends DiseaseDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener it installed.
   */
  private View backView;

  public DiseaseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.diseaseDetailTv1 = Utils.findRequiredViewAsType(source, R.id.disease_detail_tv_1, "field 'diseaseDetailTv1'", HtmlTextView.class);
    target.diseaseDetailTv2 = Utils.findRequiredViewAsType(source, R.id.disease_detail_tv_2, "field 'diseaseDetailTv2'", HtmlTextView.class);
    target.diseaseDetailTv3 = Utils.findRequiredViewAsType(source, R.id.disease_detail_tv_3, "field 'diseaseDetailTv3'", HtmlTextView.class);
    target.diseaseDetailTv5 = Utils.findRequiredViewAsType(source, R.id.disease_detail_tv_5, "field 'diseaseDetailTv5'", HtmlTextView.class);
    target.diseaseDetailTv12 = Utils.findRequiredViewAsType(source, R.id.disease_detail_tv_12, "field 'diseaseDetailTv12'", HtmlTextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled before the fields are cleared, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.diseaseDetailTv1 = null;
    target.diseaseDetailTv2 = null;
    target.diseaseDetailTv3 = null;
    target.diseaseDetailTv5 = null;
    target.diseaseDetailTv12 = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
