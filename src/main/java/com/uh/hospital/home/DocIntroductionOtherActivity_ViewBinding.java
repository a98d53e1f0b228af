/*
 * ButterKnife binding for DocIntroductionOtherActivity: the constructor looks up each view by id
 * in the given root and stores it in the activity's matching field, and unbind clears those fields
 * again. It must be built after the layout is inflated, and unbind may run only once.
 */
package com.uh.hospital.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.FlowGroupView;

public class DocIntroductionOtherActivity_ViewBinding<T extends DocIntroductionOtherActivity> implements Unbinder {
  protected T target;

  public DocIntroductionOtherActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.flowgroupview = Utils.findRequiredViewAsType(source, R.id.flowgroupview, "field 'flowgroupview'", FlowGroupView.class);
    target.goodat = Utils.findRequiredViewAsType(source, R.id.goodat, "field 'goodat'", TextView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
    target.educationExperience = Utils.findRequiredViewAsType(source, R.id.education_experience, "field 'educationExperience'", TextView.class);
    target.professionalExperience = Utils.findRequiredViewAsType(source, R.id.professional_experience, "field 'professionalExperience'", TextView.class);
    target.trainingExperience = Utils.findRequiredViewAsType(source, R.id.training_experience, "field 'trainingExperience'", TextView.class);
    target.honor = Utils.findRequiredViewAsType(source, R.id.honor, "field 'honor'", TextView.class);
    target.postion = Utils.findRequiredViewAsType(source, R.id.postion, "field 'postion'", TextView.class);
    target.noattending = Utils.findRequiredViewAsType(source, R.id.noattending, "field 'noattending'", LinearLayout.class);
    target.norank = Utils.findRequiredViewAsType(source, R.id.norank, "field 'norank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flowgroupview = null;
    target.goodat = null;
    target.introduce = null;
    target.educationExperience = null;
    target.professionalExperience = null;
    target.trainingExperience = null;
    target.honor = null;
    target.postion = null;
    target.noattending = null;
    target.norank = null;

    // Dropping the target reference marks this binding as used up and stops it from holding on to
    // the activity.
    this.target = null;
  }
}
