/*
 * Connects the activity's view fields to the inflated layout: the constructor looks up each id in
 * source and assigns the matching field, and unbind sets them all back to null.
 * findRequiredViewAsType throws when an id is absent or the view has another type, so each id and
 * class here must match common_group_info_layout. unbind works only once; a second call throws
 * IllegalStateException because target is cleared at the end.
 */
package com.uh.hospital.yilianti.yishengquan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class YltYsqGroupInfoActivity_ViewBinding<T extends YltYsqGroupInfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as released.
   */
  protected T target;

  public YltYsqGroupInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the field in the error message if the lookup fails.
    target.mTvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'mTvGroupName'", TextView.class);
    // The activity's onClick matches this view by its id ll_open_chat, so the id and the click
    // case must stay in step.
    target.mBtnChat = Utils.findRequiredViewAsType(source, R.id.ll_open_chat, "field 'mBtnChat'", LinearLayout.class);
    target.mLlVedio = Utils.findRequiredViewAsType(source, R.id.ll_vedio, "field 'mLlVedio'", LinearLayout.class);
    target.mLlAnaly = Utils.findRequiredViewAsType(source, R.id.ll_analy, "field 'mLlAnaly'", LinearLayout.class);
    target.mLlArticle = Utils.findRequiredViewAsType(source, R.id.ll_article, "field 'mLlArticle'", LinearLayout.class);
    target.mTvManagerName = Utils.findRequiredViewAsType(source, R.id.tv_manager_name, "field 'mTvManagerName'", TextView.class);
    target.mTvHosInfo = Utils.findRequiredViewAsType(source, R.id.tv_hos_info, "field 'mTvHosInfo'", TextView.class);
    target.mTvMembers = Utils.findRequiredViewAsType(source, R.id.tv_groupcount, "field 'mTvMembers'", TextView.class);
    target.mIvManager = Utils.findRequiredViewAsType(source, R.id.iv_manager, "field 'mIvManager'", ImageView.class);
    target.mLlShowMembers = Utils.findRequiredViewAsType(source, R.id.ll_show_group_members, "field 'mLlShowMembers'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnOp = Utils.findRequiredViewAsType(source, R.id.btn_op_group, "field 'mBtnOp'", Button.class);
    target.llManager = Utils.findRequiredViewAsType(source, R.id.ll_manager, "field 'llManager'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and the clearing use one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvGroupName = null;
    target.mBtnChat = null;
    target.mLlVedio = null;
    target.mLlAnaly = null;
    target.mLlArticle = null;
    target.mTvManagerName = null;
    target.mTvHosInfo = null;
    target.mTvMembers = null;
    target.mIvManager = null;
    target.mLlShowMembers = null;
    target.mRecyclerView = null;
    target.mBtnOp = null;
    target.llManager = null;

    this.target = null;
  }
}
