/*
 * Fills the six view fields of AddGroupChildActivity from its layout when ButterKnife.bind runs,
 * and clears them on unbind. Each lookup is required, so a missing id or a view of another class
 * throws, with the field's name in the message.
 */
package com.uh.hospital.yygt;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;
import com.uh.hospital.view.HorizontalListView;

public class AddGroupChildActivity_ViewBinding<T extends AddGroupChildActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddGroupChildActivity_ViewBinding(T target, View source) {
    // The target is kept so that unbind can reach it after construction.
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", HorizontalListView.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once: it clears target, so a second call throws.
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
