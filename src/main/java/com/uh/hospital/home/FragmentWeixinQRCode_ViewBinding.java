/*
 * Binds FragmentWeixinQRCode's views by id and routes debounced taps on the QR image to
 * onImageClick(). The constructor does all lookups and throws through Utils if a required view is
 * missing. unbind() clears the fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.uh.hospital.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uh.hospital.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentWeixinQRCode_ViewBinding<T extends FragmentWeixinQRCode> implements Unbinder {
    protected T target;

    private View clickView;


    public FragmentWeixinQRCode_ViewBinding(final T target, View source) {
        this.target = target;

        target.docimg = Utils.findRequiredViewAsType(source, R.id.doctor_head, "field 'docimg'", CircleImageView.class);
        target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", TextView.class);

        // One lookup serves both as the mImgQrCode field and as the click target, and clickView is
        // kept so unbind() can detach its listener.
        clickView = Utils.findRequiredView(source, R.id.img_qrcode, "field 'mImgQrCode' and method 'onImageClick'");
        target.mImgQrCode = Utils.castView(clickView, R.id.img_qrcode, "field 'mImgQrCode'", ImageView.class);
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onImageClick(v);
            }
        });
    }


    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind(), which makes a repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.docimg = null;
        target.doctorName = null;
        target.mImgQrCode = null;

        clickView.setOnClickListener(null);
        clickView = null;
        this.target = null;

    }

}
