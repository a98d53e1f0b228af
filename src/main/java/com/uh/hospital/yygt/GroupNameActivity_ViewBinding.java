/*
 * ButterKnife view binding for GroupNameActivity that assigns the title and content views from the
 * source view to the activity's fields, and clears them again in unbind, which throws if it is
 * called a second time.
 */
package com.uh.hospital.yygt;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class GroupNameActivity_ViewBinding<T extends GroupNameActivity> implements Unbinder {
  protected T target;

  public GroupNameActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.etContent = null;

    this.target = null;
  }
}
