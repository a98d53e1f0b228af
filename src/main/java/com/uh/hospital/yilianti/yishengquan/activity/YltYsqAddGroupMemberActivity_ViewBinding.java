/*
 * Binds the two views that the add-member screen needs, by resource id, into its package-private
 * fields, and clears them on unbind.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.HorizontalListView;

public class YltYsqAddGroupMemberActivity_ViewBinding<T extends YltYsqAddGroupMemberActivity> implements Unbinder {
  protected T target;

  public YltYsqAddGroupMemberActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, so a layout change breaks this screen at once.
    target.horizontalListView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'horizontalListView'", HorizontalListView.class);
    target.mDoctorTreeContainer = Utils.findRequiredViewAsType(source, R.id.frag_ylt_ysq_contact_treeview_container, "field 'mDoctorTreeContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.horizontalListView = null;
    target.mDoctorTreeContainer = null;

    this.target = null;
  }
}
