/*
 * Connects FragmentMyQRCode's three view fields to views in its inflated layout and clears them
 * again. The constructor looks each view up by id and type. unbind nulls the fields and the
 * target, so a second unbind throws.
 */
package com.uh.hospital.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uh.hospital.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMyQRCode_ViewBinding<T extends FragmentMyQRCode> implements Unbinder {
  protected T target;

  public FragmentMyQRCode_ViewBinding(T target, View source) {
    this.target = target;

    target.docimg = Utils.findRequiredViewAsType(source, R.id.doctor_head, "field 'docimg'", CircleImageView.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", TextView.class);
    target.mImgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qrcode, "field 'mImgQrCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.docimg = null;
    target.doctorName = null;
    target.mImgQrCode = null;

    this.target = null;
  }
}
