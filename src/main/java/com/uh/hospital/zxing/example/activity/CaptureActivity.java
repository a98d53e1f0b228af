/*
 * Scans a QR code either from the live camera preview or from an image picked in the gallery,
 * sends the decoded text to the server, and opens the doctor page for the returned id. The camera
 * follows the activity lifecycle: each onResume creates a CameraManager, and initCamera opens it
 * once a preview surface exists. initCamera then builds a CaptureActivityHandler and computes
 * cropRect, which maps the on-screen scan box onto the camera resolution. Gallery images are
 * decoded on a worker thread that posts to MessageHandler, which calls handleDecodeResult on the
 * main thread. handleDecode accepts camera results, and both paths end in requestDoctorByQrCode.
 */
package com.uh.hospital.zxing.example.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.john.testlog.MyLogger;
import com.squareup.otto.Subscribe;
import com.uh.hospital.R;
import com.uh.hospital.base.navi.NaviBaseTitleWithActivityListActivity;
import com.uh.hospital.booking.DoctorMainActivity;
import com.uh.hospital.common.event.FinishActivityEvent;
import com.uh.hospital.common.event.WindowPayFinishActivityEvent;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.zxing.example.camera.CameraManager;
import com.uh.hospital.zxing.example.decode.BitmapDecoder;
import com.uh.hospital.zxing.example.utils.BeepManager;
import com.uh.hospital.zxing.example.utils.BitmapUtils;
import com.uh.hospital.zxing.example.utils.CaptureActivityHandler;
import com.uh.hospital.zxing.example.utils.InactivityTimer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 扫描医生二维码（相机或相册图片），并按二维码查询医生信息。
 */
public final class CaptureActivity extends NaviBaseTitleWithActivityListActivity implements SurfaceHolder.Callback, View.OnClickListener {

	private static final String TAG = CaptureActivity.class.getSimpleName();

	/**
	 * Replaced on every onResume and closed in onPause, so it is only valid between those two
	 * calls.
	 */
	private CameraManager cameraManager;
	/**
	 * Null whenever the camera is not running. It is cleared in onResume and onPause and created
	 * only in initCamera.
	 */
	private CaptureActivityHandler captureHandler;
	private SurfaceView previewView = null;
	private RelativeLayout cropView, containerView;
	/**
	 * Stays null until initCamera finishes initCropRect. handleDecodeResult and getCropRect read
	 * it.
	 */
	private Rect cropRect = null;
	private ImageView scanLineView;
	private InactivityTimer inactivityTimer;
	private BeepManager beepManager;
	private ToggleButton flashlightToggle;

	private String fromTag;

	/**
	 * Distinct from captureHandler: it only receives gallery-decode results from the worker
	 * thread. It is built with the no-argument Handler constructor during field initialisation, so
	 * it is bound to the looper of the thread that constructs the activity.
	 */
	private Handler handler = new MessageHandler(this);
	/**
	 * True between surfaceCreated and surfaceDestroyed. onResume uses it to decide whether to
	 * start the camera immediately or wait for the surface callback.
	 */
	private boolean hasSurface = false;
	/**
	 * Written on the main thread in onActivityResult before the worker thread starts, then read by
	 * that worker.
	 */
	private String photoPath;

	@Override
	public void backClick(View view) {
		finish();
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}
	/**
	 * Returns the camera decode handler, not the gallery MessageHandler, and may be null while
	 * paused.
	 */
	public Handler getHandler() {
		return captureHandler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keep the screen on
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A fresh manager is needed each time because onPause closes the previous one's driver.
		// This relies on init having already assigned flashlightToggle, previewView and
		// inactivityTimer.
		cameraManager = new CameraManager(getApplication());

		flashlightToggle.setChecked(cameraManager.isFlashLightOn());

		// The handler is reset so initCamera creates a fresh one for this session.
		captureHandler = null;
		// If the surface already exists from before the pause, surfaceCreated will not fire again,
		// so the camera is started here. Otherwise the activity registers for the callback and
		// lets surfaceCreated start it.
		if (hasSurface) {
			//相机初始化，并开始预览
			initCamera(previewView.getHolder());
		} else {
			previewView.getHolder().addCallback(this);
		}
		inactivityTimer.onResume();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		// The decode handler is stopped and dropped before the camera driver is closed.
		if (captureHandler != null) { 
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		inactivityTimer.onPause();
		beepManager.close();
		cameraManager.closeDriver();
		// Removing the callback when no surface exists keeps a surface created while paused from
		// opening the camera through surfaceCreated.
		if (!hasSurface) {
			previewView.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	public String getTitleString() {
		return null;
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_capture);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		previewView = (SurfaceView) findViewById(R.id.capture_preview);
		containerView = (RelativeLayout) findViewById(R.id.capture_container);
		cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
		scanLineView = (ImageView) findViewById(R.id.capture_scan_line);
		flashlightToggle = (ToggleButton) findViewById(R.id.capture_flashlight);

		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);

		fromTag   = getIntent().getStringExtra("fromTag");


		// Moves the scan line from the top of its parent down by 90% of the parent's height over
		// 4.5 seconds. A repeat count of -1 (INFINITE) with RESTART makes it jump back to the top
		// and loop until the view is gone.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
		animation.setDuration(4500);
		animation.setRepeatCount(-1);
		animation.setRepeatMode(Animation.RESTART);
		scanLineView.startAnimation(animation);
	}

	@Override
	public void setListener() {
		flashlightToggle.setOnClickListener(this);
		findViewById(R.id.capture_scan_photo).setOnClickListener(this);
		findViewById (R.id.capture_pay_hint_tv).setOnClickListener(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (holder == null) {
			Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// This guard keeps a repeated surfaceCreated from initialising the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			//相机初始化，并开始预览
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/**
	 * 处理扫描成功后返回的二维码串
	 *
	 * @param rawResult   扫描成功后返回的二维码串
	 * @param bundle  写入扫描区域宽高
	 */
	public void handleDecode(Result rawResult, Bundle bundle) {
		// Passes the raw decoded text unchanged. The gallery path instead sends
		// ResultParser.parseResult(...).toString().
		handleDecodeResult(rawResult.getText(),bundle);
	}

	/**
	 * Runs on the main thread for both scan sources. It resets the inactivity timer, plays the
	 * beep and vibration, and writes the crop size into the caller's bundle before sending the
	 * text to the server.
	 */
	private void handleDecodeResult(String resultString, Bundle bundle) {
		inactivityTimer.onActivity();
		beepManager.playBeepSoundAndVibrate();
		bundle.putInt("width", cropRect.width());
		bundle.putInt("height", cropRect.height());
		MyLogger.showLogWithLineNum(Log.INFO, "original result = " + resultString);
		requestDoctorByQrCode(resultString);
	}



	/**
	 * Sends {"orcode": text} as a JSON string, makes the call on the io scheduler and handles the
	 * reply on the main thread. A non-empty result.id opens DoctorMainActivity with true and that
	 * id. An empty or missing id, or any error, shows the same "please scan a doctor QR code"
	 * toast.
	 */
	private void requestDoctorByQrCode( String orcode) {
		JsonObject object = new JsonObject();
		object.addProperty("orcode", orcode);
		AgentClient.createService(AgentService.class)
				.getORCodeInfo(object.toString())
				
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new JsonSubscriber(this) {

					@Override
					public void onSuccess(JsonObject json) {

						JsonObject result = JsonUtils.getJsonObject(json, "result");
						String id	      = JsonUtils.getString(result,"id");


					   if (!TextUtils.isEmpty (id) ){

						   DoctorMainActivity.startAty(CaptureActivity.this,true,id);


					   }else{
						   UIUtil.showToast(CaptureActivity.this,"二维码解析错误,请扫描医生二维码");
					   }

					}

					@Override
					public void onError(String msg) {
						UIUtil.showToast(CaptureActivity.this,"二维码解析错误,请扫描医生二维码");
					}
				});

	}

	/**
	 * 初始化相机，并开始预览
	 */
	@SuppressWarnings("deprecation")
	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// If the camera is already open, a late surface callback has arrived, and opening twice is
		// skipped.
		if (cameraManager.isOpen()) {
			Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			// Created only when null. onResume nulls it first, so each resume gets a new handler
			// bound to the new CameraManager.
			if (captureHandler == null) {
				captureHandler = new CaptureActivityHandler(this, cameraManager, 768);
			}

			// Must follow openDriver because initCropRect needs the camera resolution. Any
			// RuntimeException it throws is caught below.
			initCropRect();
		} catch (IOException ioe) {
			Log.w(TAG, ioe);
			showCameraErrorDialog();
		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected error initializing camera", e);
			showCameraErrorDialog();
		}
	}

	private void showCameraErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.booking_point));
		builder.setMessage("相机打开出错，请稍后重试");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		builder.show();
	}

	/**
	 * Does nothing while the camera is not running, because captureHandler is null then.
	 */
	public void restartPreviewAfterDelay(long delayMS) {
		if (captureHandler != null) {
			captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
		}
	}

	public Rect getCropRect() {
		return cropRect;
	}

	/**
	 * 初始化截取的矩形区域
	 */
	private void initCropRect() {
		// The resolution axes are swapped: camera width comes from resolution.y and height from
		// resolution.x, to match the view's orientation.
		int cameraWidth = cameraManager.getCameraResolution().y;
		int cameraHeight = cameraManager.getCameraResolution().x;

		/** 获取布局中扫描框的位置信息 */
		int[] location = new int[2];
		cropView.getLocationInWindow(location);

		int cropLeft = location[0];
		// Converts the window y to a position below the status bar. If getStatusBarHeight fails it
		// returns 0 and no offset is applied.
		int cropTop = location[1] - getStatusBarHeight();

		int cropWidth = cropView.getWidth();  
		int cropHeight = cropView.getHeight();  

		/** 获取布局容器的宽高 */
		int containerWidth = containerView.getWidth();  
		// Each box coordinate is scaled by camera size over container size with integer division.
		// Example: with a 1920x1080 resolution (so cameraWidth 1080 and cameraHeight 1920), a
		// 720x1280 container and a 500x500 box at (110, 300), the result is x=165, y=450 and
		// width=height=750, giving Rect(165, 450, 915, 1200). A zero container size throws
		// ArithmeticException, which initCamera catches and reports with the error dialog.
		int containerHeight = containerView.getHeight();  

		/** 计算最终截取的矩形的左上角顶点x坐标 */
		int x = cropLeft * cameraWidth / containerWidth;
		/** 计算最终截取的矩形的左上角顶点y坐标 */
		int y = cropTop * cameraHeight / containerHeight;

		/** 计算最终截取的矩形的宽度 */
		int width = cropWidth * cameraWidth / containerWidth;
		/** 计算最终截取的矩形的高度 */
		int height = cropHeight * cameraHeight / containerHeight;

		/** 生成最终的截取的矩形 */
		cropRect = new Rect(x, y, width + x, height + y);
	}

	/**
	 * Reads the internal status_bar_height dimension id through reflection and converts it to
	 * pixels. Any exception is printed and the method returns 0.
	 */
	private int getStatusBarHeight() {
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int resourceId = Integer.parseInt(field.get(obj).toString());
			return getResources().getDimensionPixelSize(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Static and holding the activity only through a WeakReference, so queued messages do not keep
	 * a destroyed activity alive. Messages arriving after the activity is collected are ignored.
	 * what 200 carries the decoded text in obj, and 300 means decoding failed.
	 */
	static class MessageHandler extends Handler {
		private WeakReference<CaptureActivity> activityRef;
		public MessageHandler(CaptureActivity activity) {
			activityRef = new WeakReference<CaptureActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CaptureActivity activity = activityRef.get();
			if (activity != null) {
				switch (msg.what) {
					case 200:
						activity.handleDecodeResult((String) msg.obj, new Bundle());
						break;
					case 300:
						Toast.makeText(activity, "解析图片失败", Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
				}
			}
		}
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 100 equals the 0x64 request code used when opening the gallery chooser in onClick.
			if (requestCode == 100) {
				if (data == null) {
					MyLogger.showLogWithLineNum(Log.WARN, "intent == null break it");
				} else {
					ContentResolver resolver = getContentResolver();

					// Looks up the file path in the DATA column of the returned content Uri. A
					// null cursor falls back to the Uri's own path. A missing or null column shows
					// a toast and stops before decoding.
					Cursor cursor = resolver.query(data.getData(), null, null, null, null);
					if (cursor != null) {
						if (cursor.moveToFirst()) {
							int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
							MyLogger.showLogWithLineNum(Log.INFO,"index = " + index);
							
							if (index < 0 || cursor.isNull(index)) {
								UIUtil.showToast(this, "图片无法解析。");
								cursor.close();
								return;
							}
							photoPath = cursor.getString(index);
						}
						cursor.close();
					} else {
						photoPath = data.getData().getPath();
					}

					// Not cancelable, so the user waits until the worker thread dismisses it.
					final ProgressDialog progressDialog = new ProgressDialog(CaptureActivity.this);
					progressDialog.setMessage("正在扫描...");
					progressDialog.setCancelable(false);
					progressDialog.show();

					// Compresses and decodes the bitmap off the main thread. Results go back
					// through handler so handleDecodeResult and the toast run on the looper
					// thread.
					new Thread(new Runnable() {
						@Override
						public void run() {
							// You  need to start  time-consuming tasks in this thread
							Bitmap bitmap = BitmapUtils.getCompressedBitmap(photoPath);
							BitmapDecoder bitmapDecoder = new BitmapDecoder(CaptureActivity.this);
							Result rawResult = bitmapDecoder.getRawResult(bitmap);
							if (rawResult != null) {
								Message m = handler.obtainMessage();
								m.what = 200;
								m.obj = ResultParser.parseResult(rawResult).toString();
								handler.sendMessage(m);
							} else {
								Message m = handler.obtainMessage();
								m.what = 300;
								handler.sendMessage(m);
							}
							// After the completion of the mission, this dialog box disappears.
							progressDialog.dismiss();
						}
					}).start();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.capture_flashlight:
				// Flips the torch from the manager's current state rather than from the toggle's
				// checked state.
				cameraManager.setTorch(!cameraManager.isFlashLightOn());
				break;
			case R.id.capture_scan_photo:
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				// 0x64 is 100, the requestCode that onActivityResult checks.
				startActivityForResult(Intent.createChooser(intent, "选择二维码图片"), 0x64);
				break;
		}
	}

	@Subscribe
	public void onFinishActivityEvent(FinishActivityEvent event) {
		MyLogger.showLogWithLineNum(Log.WARN, "onFinishActivityEvent...");
		// Only event code 1 closes this screen. Any other code is logged and ignored.
		if (event.getCode() == 1) {
			finish();
		}
	}

	@Subscribe
	public void onWindowPayFinishActivityEvent(WindowPayFinishActivityEvent event) {
		MyLogger.showLogWithLineNum(Log.WARN, "onWindowPayFinishActivityEvent...");
		// Finishes on every event of this type, with no code check.
		finish();
	}

	@Override
	public boolean isAdd2ActivityList1() {
		return true;
	}
}
