/*
 * ButterKnife view binding for GroupLeaveMesgActivity: the constructor finds the group name
 * header, the list, the swipe layout and the input box in the source view and stores them in the
 * activity's fields, and unbind sets those fields to null again.
 */
package com.uh.hospital.yygt;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class GroupLeaveMesgActivity_ViewBinding<T extends GroupLeaveMesgActivity> implements Unbinder {
  protected T target;

  public GroupLeaveMesgActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chat_swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.etSendmessage = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.etSendmessage = null;

    this.target = null;
  }
}
