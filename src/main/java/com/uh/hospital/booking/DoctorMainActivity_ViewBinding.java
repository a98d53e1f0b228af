/*
 * ButterKnife binding for DoctorMainActivity. The constructor looks up twelve views by id in
 * source and writes them into the activity's package-private fields, and unbind sets the same
 * fields back to null. The lookups are required ones, so a layout missing any of these ids fails
 * at bind time instead of leaving a null field.
 */
package com.uh.hospital.booking;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DoctorMainActivity_ViewBinding<T extends DoctorMainActivity> implements Unbinder {
  protected T target;

  /**
   * source must already hold the inflated activity_doctor_main layout, since every view is looked
   * up in it.
   */
  public DoctorMainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each id is paired with a field name of DoctorMainActivity; the quoted text is used only in
    // the error message.
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layoutAdd'", LinearLayout.class);
    target.remove = Utils.findRequiredViewAsType(source, R.id.remove, "field 'remove'", TextView.class);
    target.mSkillLayout = Utils.findRequiredViewAsType(source, R.id.activity_doctor_main_skill_layout, "field 'mSkillLayout'", LinearLayout.class);
    target.mSkillTv = Utils.findRequiredViewAsType(source, R.id.activity_doctor_main_skill_tv, "field 'mSkillTv'", TextView.class);
    target.doctorDetaileHead = Utils.findRequiredViewAsType(source, R.id.doctor_detaile_head, "field 'doctorDetaileHead'", CircleImageView.class);
    target.doctorname = Utils.findRequiredViewAsType(source, R.id.doctorname, "field 'doctorname'", TextView.class);
    target.doctorzgzh = Utils.findRequiredViewAsType(source, R.id.doctorzgzh, "field 'doctorzgzh'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.doctorrank = Utils.findRequiredViewAsType(source, R.id.doctorrank, "field 'doctorrank'", TextView.class);
    target.mContactTv = Utils.findRequiredViewAsType(source, R.id.activity_doctor_main_contact_tv, "field 'mContactTv'", TextView.class);
    target.mToggleButton = Utils.findRequiredViewAsType(source, R.id.togglebutton, "field 'mToggleButton'", ToggleButton.class);
    target.rlFocus = Utils.findRequiredViewAsType(source, R.id.rl_focus, "field 'rlFocus'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutAdd = null;
    target.remove = null;
    target.mSkillLayout = null;
    target.mSkillTv = null;
    target.doctorDetaileHead = null;
    target.doctorname = null;
    target.doctorzgzh = null;
    target.listview = null;
    target.doctorrank = null;
    target.mContactTv = null;
    target.mToggleButton = null;
    target.rlFocus = null;

    this.target = null;
  }
}
