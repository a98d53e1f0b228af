/*
 * Binds the four views of a special-follow list row to the ViewHolder fields. These are the round
 * head image, the name, the rank and the hospital-and-department text. The constructor fails if
 * any view is missing or has the wrong type. unbind clears all four and throws
 * IllegalStateException if it is called again.
 */
package com.uh.hospital.yilianti.yishengquan.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class YltYsqSpecialFollowContactListAdapter$ViewHolder_ViewBinding<T extends YltYsqSpecialFollowContactListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public YltYsqSpecialFollowContactListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The head view must be a CircleImageView, or findRequiredViewAsType fails.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_expert_head, "field 'iv_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_expert_name, "field 'tv_name'", TextView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_expert_rank, "field 'tv_rank'", TextView.class);
    target.tv_hosp_dept = Utils.findRequiredViewAsType(source, R.id.adapter_disease_zone_expert_hospital_dept, "field 'tv_hosp_dept'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_rank = null;
    target.tv_hosp_dept = null;
  }
}
