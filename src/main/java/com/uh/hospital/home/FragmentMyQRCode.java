/*
 * Displays the doctor's avatar, name and a personal QR code. init loads the avatar through Glide
 * from the stored picture URL and reads the name and code string from BaseDataInfoUtil. It then
 * renders the code as a 480 by 480 bitmap with the app icon embedded in it.
 */
package com.uh.hospital.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.zxing.example.encoding.EncodingUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentMyQRCode extends BaseFragment {

    /**
     * These view fields are assigned by FragmentMyQRCode_ViewBinding and must be bound before init
     * runs.
     */
    CircleImageView docimg;

    TextView doctorName;

    ImageView mImgQrCode;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_qrcode, container, false);
    }

    @Override
    public void init(View inflatedView, Bundle savedInstanceState) {
        //生成二维码
        RequestOptions options = new RequestOptions().placeholder(R.drawable.docimage).error(R.drawable.docimage);
        // The placeholder and error drawable show while loading and whenever the stored URL, which
        // defaults to "0", cannot be loaded.
        Glide.with(getActivity()).load(mSharedPrefUtil.getString("pictureurl", "0")).apply(options).into(docimg);
        doctorName.setText(BaseDataInfoUtil.getDoctorUName(getActivity()));
        String QrCode = BaseDataInfoUtil.getDoctorOrceode(getActivity());
        Bitmap mBitmap;
        try {
            mBitmap = EncodingUtils.createQRCode(QrCode, 480, 480,
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.login_icon2));
            mImgQrCode.setImageBitmap(mBitmap);
        } catch (Exception e) {
            UIUtil.showToast(getActivity(), "生成二维码失败!");
        }
    }
}
