/*
 * Fills fourteen annotated view fields of DocIntroductionActivity from its inflated layout and
 * clears them again on unbind. Each lookup uses Butter Knife's required-view helper, so a missing
 * id or wrong view type fails while binding instead of later as a null field. Unlike the counselor
 * binding, no click listeners are attached here. unbind sets every bound field on the activity to
 * null and then drops its own reference to the activity. Calling it a second time throws
 * IllegalStateException.
 */
package com.uh.hospital.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.FlowGroupView;

public class DocIntroductionActivity_ViewBinding<T extends DocIntroductionActivity> implements Unbinder {
  /**
   * Holds the activity being bound. It is null only after unbind, which uses that state to reject
   * a second call.
   */
  protected T target;

  @UiThread
  public DocIntroductionActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // text names the field in the error message.
    target.tv_orderCount = Utils.findRequiredViewAsType(source, R.id.ordercount, "field 'tv_orderCount'", TextView.class);
    target.tv_doctorCount = Utils.findRequiredViewAsType(source, R.id.doctorCount, "field 'tv_doctorCount'", TextView.class);
    target.tv_greatcount = Utils.findRequiredViewAsType(source, R.id.greatcount, "field 'tv_greatcount'", TextView.class);
    target.attention = Utils.findRequiredViewAsType(source, R.id.attention, "field 'attention'", TextView.class);
    // This container receives the attending-disease tags that DocIntroductionActivity adds at
    // runtime.
    target.flowGroupView = Utils.findRequiredViewAsType(source, R.id.flowgroupview, "field 'flowGroupView'", FlowGroupView.class);
    target.goodat = Utils.findRequiredViewAsType(source, R.id.goodat, "field 'goodat'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.educationExperience = Utils.findRequiredViewAsType(source, R.id.education_experience, "field 'educationExperience'", TextView.class);
    target.professionalExperience = Utils.findRequiredViewAsType(source, R.id.professional_experience, "field 'professionalExperience'", TextView.class);
    target.trainingExperience = Utils.findRequiredViewAsType(source, R.id.training_experience, "field 'trainingExperience'", TextView.class);
    target.honor = Utils.findRequiredViewAsType(source, R.id.honor, "field 'honor'", TextView.class);
    // The two LinearLayouts are the empty-state hints that DocIntroductionActivity shows or hides
    // depending on list size.
    target.noattending = Utils.findRequiredViewAsType(source, R.id.noattending, "field 'noattending'", LinearLayout.class);
    target.mNoTeSeLayout = Utils.findRequiredViewAsType(source, R.id.no_te_se, "field 'mNoTeSeLayout'", LinearLayout.class);
    // This container receives the special-skill tags.
    target.mFlowGroupViewTeSe = Utils.findRequiredViewAsType(source, R.id.flowgroupview_te_se, "field 'mFlowGroupViewTeSe'", FlowGroupView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting each field to null lets the activity drop its view references once unbound.
    target.tv_orderCount = null;
    target.tv_doctorCount = null;
    target.tv_greatcount = null;
    target.attention = null;
    target.flowGroupView = null;
    target.goodat = null;
    target.introduce = null;
    target.educationExperience = null;
    target.professionalExperience = null;
    target.trainingExperience = null;
    target.honor = null;
    target.noattending = null;
    target.mNoTeSeLayout = null;
    target.mFlowGroupViewTeSe = null;

    // Clearing the target last marks this binding as used, so a repeated call throws at the check
    // above.
    this.target = null;
  }
}
