/*
 * Assigns the three views of LoginBindActivity from the layout by id in the constructor; unbind
 * clears them and the target, so a second unbind throws IllegalStateException.
 */
package com.uh.hospital.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class LoginBindActivity_ViewBinding<T extends LoginBindActivity> implements Unbinder {
  protected T target;

  public LoginBindActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in its message.
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEdtPhone'", EditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEdtCode'", EditText.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEdtPhone = null;
    target.mEdtCode = null;
    target.mTvCode = null;

    this.target = null;
  }
}
