/*
 * Looks up the six views of the new-group screen by id and stores them in NewGroupActivity's
 * fields, including searchClear, which setListener and the text watcher use.
 * findRequiredViewAsType fails if an id is missing or has another view type. unbind nulls every
 * bound field and the target, so each instance can be unbound once, and a second call throws
 * IllegalStateException.
 */
package com.uh.hospital.yygt;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.HorizontalListView;

public class NewGroupActivity_ViewBinding<T extends NewGroupActivity> implements Unbinder {
  protected T target;

  public NewGroupActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", HorizontalListView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageButton.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.gridview = null;
    target.query = null;
    target.title = null;
    target.tvType = null;
    target.searchClear = null;

    this.target = null;
  }
}
