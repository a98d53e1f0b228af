/*
 * Binds ForgetPwdActivity's six view fields to its layout and clears them again. The constructor
 * looks up each id in source and assigns the result to the matching field. findRequiredViewAsType
 * throws when a view is missing or has the wrong type, and the message names that field.
 */
package com.uh.hospital.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForgetPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_pasw = Utils.findRequiredViewAsType(source, R.id.et_pasw, "field 'et_pasw'", EditText.class);
    target.et_repasw = Utils.findRequiredViewAsType(source, R.id.et_repasw, "field 'et_repasw'", EditText.class);
    target.tv_sendCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_sendCode'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_phone = null;
    target.et_code = null;
    target.et_pasw = null;
    target.et_repasw = null;
    target.tv_sendCode = null;
    target.title = null;

    this.target = null;
  }
}
