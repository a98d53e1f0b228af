/*
 * Shows the doctor's avatar, name and a QR code built from the stored wxcode. Tapping the code
 * opens an image chooser. The chosen image is resolved to a file path, shrunk and decoded on a
 * worker thread, and the outcome is posted to ScanHandler with what 200 (text) or 300 (failure).
 * On the handler's thread, processScanResult() redraws the QR from the scanned text and sends it
 * to the server. Only on a successful save is the text stored locally as the doctor's wxcode.
 */
package com.uh.hospital.home;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.john.testlog.MyLogger;
import com.uh.hospital.R;
import com.uh.hospital.base.fragment.BaseFragment;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.zxing.example.decode.BitmapDecoder;
import com.uh.hospital.zxing.example.encoding.EncodingUtils;
import com.uh.hospital.zxing.example.utils.BitmapUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * 微信二维码
 */
public class FragmentWeixinQRCode extends BaseFragment {
    /**
     * The three view fields are package-private so FragmentWeixinQRCode_ViewBinding can assign and
     * clear them.
     */
    CircleImageView docimg;

    TextView doctorName;

    ImageView mImgQrCode;

    /**
     * Has the same value as Activity.RESULT_OK; onActivityResult compares against it.
     */
    public static final int RESULT_OK = -1;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_weixin_qrcode, container, false);
    }

    /**
     * A Handler created without a Looper binds to the thread that constructs the fragment; scan
     * results are delivered there.
     */
    private Handler handler = new ScanHandler(this);

    @Override
    public void init(View view, Bundle savedInstanceState) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.docimage)
                .error(R.drawable.docimage);

        Glide.with(getActivity())
                .load(mSharedPrefUtil.getString("pictureurl", "0"))
                .apply(options)
                .into(docimg);

        doctorName.setText(BaseDataInfoUtil.getDoctorUName(getActivity()));

        String wxCode = BaseDataInfoUtil.getDoctorWxcode(getActivity());
        // With no stored wxcode the image view keeps its layout default; an encoding error only
        // shows a toast.
        if (!TextUtils.isEmpty(wxCode)) {
            try {
                Bitmap logoBm = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_wechat);
                Bitmap codeBmp = EncodingUtils.createQRCode(wxCode, 480, 480, logoBm);
                mImgQrCode.setImageBitmap(codeBmp);
            } catch (Exception e) {
                UIUtil.showToast(getActivity(), "生成二维码失败!");
            }
        }
    }

    public void onImageClick(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Request code 0 is not checked in onActivityResult, so any result reaching this fragment
        // is treated as a picked image.
        startActivityForResult(Intent.createChooser(intent, "选择二维码图片"), 0);
    }

    private String imagePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        } else if (data == null) {
            MyLogger.showLogWithLineNum(Log.WARN, "intent == null break it");
            return;
        }

        Uri uri = data.getData();
        ContentResolver cr = getActivity().getContentResolver();
        // Content URIs are resolved to a file path through the DATA column. If the provider has no
        // such column or its value is null, a toast is shown and scanning stops. A null cursor
        // falls back to the URI's own path.
        Cursor cursor = cr.query(data.getData(), null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                MyLogger.showLogWithLineNum(Log.INFO, "index = " + index);
                if (index < 0 || cursor.isNull(index)) {
                    cursor.close();
                    UIUtil.showToast(getActivity(), "图片无法解析。");
                    return;
                }

                imagePath = cursor.getString(index);
            }
            cursor.close();
        } else {
            imagePath = uri.getPath();
        }

        // The non-cancelable dialog stays up until the worker thread finishes decoding.
        final ProgressDialog mProgress = new ProgressDialog(getActivity());
        mProgress.setMessage("正在扫描...");
        mProgress.setCancelable(false);
        mProgress.show();

        // Decoding runs off the calling thread, and results reach the UI only through handler
        // messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap scanBitmap = BitmapUtils.getCompressedBitmap(imagePath);
                Result rawResult = new BitmapDecoder(getActivity()).getRawResult(scanBitmap);
                if (rawResult != null) {
                    Message mess = handler.obtainMessage();
                    mess.what = 200;
                    // Sends the text form of the parsed barcode, which processScanResult() uses as
                    // the new wxcode.
                    mess.obj = ResultParser.parseResult(rawResult).toString();
                    handler.sendMessage(mess);
                } else {
                    Message mess = handler.obtainMessage();
                    mess.what = 300;
                    handler.sendMessage(mess);
                }
                mProgress.dismiss();
            }
        }).start();
    }

    /**
     * The QR image is redrawn before the save request is sent, so the display changes even if the
     * server call fails. Only onSuccess writes the code to local storage.
     */
    public void processScanResult(final String resultText) {
        try {
            Bitmap logoBm = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_wechat);
            Bitmap codeBmp = EncodingUtils.createQRCode(resultText, 480, 480, logoBm);
            mImgQrCode.setImageBitmap(codeBmp);
        } catch (Exception e) {
            UIUtil.showToast(getActivity(), "生成二维码失败!");
        }

        JsonObject object = new JsonObject();
        object.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(getActivity()));
        object.addProperty("wxcode", resultText);

        AgentService service = AgentClient.createService(AgentService.class);
        // The request runs on the io scheduler, and its callbacks are delivered on the Android
        // main thread.
        service.saveDoctorWxCode(object.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RespSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(Object response) {
                        onWxCodeSaved((String) response);
                    }

                    public void onWxCodeSaved(String response) {
                        // Stores the scanned code, not the server response
                        BaseDataInfoUtil.putDoctorWxcode(FragmentWeixinQRCode.this.getActivity(), resultText);
                    }
                });
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive; if it has already been
     * collected, the message is dropped.
     */
    static class ScanHandler extends Handler {
        private WeakReference<FragmentWeixinQRCode> codeRef;

        public ScanHandler(FragmentWeixinQRCode codeFragment) {
            codeRef = new WeakReference<>(codeFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FragmentWeixinQRCode fragment = codeRef.get();
            if (fragment != null) {
                switch (msg.what) {
                    case 200:
                        fragment.processScanResult((String) msg.obj);
                        break;
                    case 300:
                        Toast.makeText(fragment.getActivity(), "解析图片失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    }
}
