/*
 * Looks up 28 views in source by resource id and stores them on NewLeaveMsgActivity's
 * package-visible fields, and later clears them. The constructor assigns each field from a
 * required lookup cast to the field's type. threadView is bound as a plain View, and layout_unfold
 * as ScrollViewWithMaxHeight. unbind nulls the same 28 fields and then drops the target, so it can
 * succeed only once.
 */
package com.uh.hospital.push;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.ScrollViewWithMaxHeight;

public class NewLeaveMsgActivity_ViewBinding<T extends NewLeaveMsgActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each lookup throws if the id is missing from source or the view's class does not match the
   * requested type; the quoted string names the field in that error.
   */
  public NewLeaveMsgActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.contactInfo = Utils.findRequiredViewAsType(source, R.id.contact_info, "field 'contactInfo'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.etSendmessage = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.barBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'barBottom'", LinearLayout.class);
    target.tvname = Utils.findRequiredViewAsType(source, R.id.tvname, "field 'tvname'", TextView.class);
    target.tvtype = Utils.findRequiredViewAsType(source, R.id.tvtype, "field 'tvtype'", TextView.class);
    target.tvstate = Utils.findRequiredViewAsType(source, R.id.tvstate, "field 'tvstate'", TextView.class);
    target.tvdate = Utils.findRequiredViewAsType(source, R.id.tvdate, "field 'tvdate'", TextView.class);
    target.ivFold = Utils.findRequiredViewAsType(source, R.id.iv_fold, "field 'ivFold'", ImageView.class);
    target.tvfrom = Utils.findRequiredViewAsType(source, R.id.tvfrom, "field 'tvfrom'", TextView.class);
    // The list comes from R.id.list, an id that does not match the field name.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    // The refresh layout comes from R.id.chat_swipe_layout, which the activity's pull-to-refresh
    // listener depends on.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chat_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvbqms = Utils.findRequiredViewAsType(source, R.id.tvbqms, "field 'tvbqms'", TextView.class);
    target.layout_bqms = Utils.findRequiredViewAsType(source, R.id.layout_bqms, "field 'layout_bqms'", LinearLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    // No type is given here because threadView is declared as a plain View.
    target.threadView = Utils.findRequiredView(source, R.id.thread_view, "field 'threadView'");
    target.tvphone = Utils.findRequiredViewAsType(source, R.id.tvphone, "field 'tvphone'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.tvsex = Utils.findRequiredViewAsType(source, R.id.tvsex, "field 'tvsex'", TextView.class);
    target.layout_type = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layout_type'", LinearLayout.class);
    target.layout_address = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layout_address'", LinearLayout.class);
    target.layout_phone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layout_phone'", LinearLayout.class);
    target.layout_from = Utils.findRequiredViewAsType(source, R.id.layout_from, "field 'layout_from'", LinearLayout.class);
    target.tvtfrom = Utils.findRequiredViewAsType(source, R.id.tvtfrom, "field 'tvtfrom'", TextView.class);
    // The layout must declare this id with ScrollViewWithMaxHeight, because the activity calls its
    // setMaxHeight on older devices.
    target.layout_unfold = Utils.findRequiredViewAsType(source, R.id.layout_unfold, "field 'layout_unfold'", ScrollViewWithMaxHeight.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared in the same set the constructor assigned, so no bound view stays on
    // the activity.
    target.name = null;
    target.contactInfo = null;
    target.topBar = null;
    target.etSendmessage = null;
    target.btnSend = null;
    target.rlBottom = null;
    target.barBottom = null;
    target.tvname = null;
    target.tvtype = null;
    target.tvstate = null;
    target.tvdate = null;
    target.ivFold = null;
    target.tvfrom = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.tvbqms = null;
    target.layout_bqms = null;
    target.rootLayout = null;
    target.threadView = null;
    target.tvphone = null;
    target.tvaddress = null;
    target.tvsex = null;
    target.layout_type = null;
    target.layout_address = null;
    target.layout_phone = null;
    target.layout_from = null;
    target.tvtfrom = null;
    target.layout_unfold = null;

    // Clearing the reference last is what lets the guard above reject a repeated call.
    this.target = null;
  }
}
