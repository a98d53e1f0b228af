/*
 * Runs a Bluetooth spot-check session with a PC-304 meter. It finds the device among bonded or
 * discovered ones by name, connects, wraps the socket streams in a SpotCheck, and then shows,
 * speaks, stores and uploads blood pressure, SpO2, ECG, temperature and glucose results.
 * BluetoothListener and SpotCheckListener only pack callback values into Serializable holders and
 * post them to the handler, so all drawing, dialogs and database work run inside handleMessage.
 * Connecting is a chain of START_BLUETOOTH, START_CONNECT and START_MEASURE messages, and any
 * error releases the link and offers to restart that chain. Per-test state (record objects, wave
 * buffers, wave cursor) lives in fields that resetMeasure clears between tests, while the
 * measuring flag is written from both the callbacks and the SpO2 path.
 */
package com.b569648152.nwz.measure;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.entity.Ecg;
import com.b569648152.nwz.entity.EcgWave;
import com.b569648152.nwz.entity.Glu;
import com.b569648152.nwz.entity.Nib;
import com.b569648152.nwz.entity.NibWave;
import com.b569648152.nwz.entity.SpO2;
import com.b569648152.nwz.entity.SpO2Wave;
import com.b569648152.nwz.entity.Temp;
import com.b569648152.nwz.pc304.DeviceVersion;
import com.b569648152.nwz.pc304.EcgRealtimeData;
import com.b569648152.nwz.pc304.EcgResult;
import com.b569648152.nwz.pc304.GluResult;
import com.b569648152.nwz.pc304.NibRealtimeData;
import com.b569648152.nwz.pc304.NibResult;
import com.b569648152.nwz.pc304.SpO2RealtimeData;
import com.b569648152.nwz.pc304.SpO2Result;
import com.b569648152.nwz.pc304.TempInfo;
import com.b569648152.nwz.util.Const;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.Utils;
import com.fennolor.base.BLUReader;
import com.fennolor.base.BLUSender;
import com.fennolor.base.BaseDate.ECGData;
import com.fennolor.base.BaseDate.Wave;
import com.fennolor.bluetooth.BluetoothOpertion;
import com.fennolor.bluetooth.IBluetoothCallBack;
import com.fennolor.pc300.ISpotCheckCallBack;
import com.fennolor.pc300.SpotCheck;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * PC-304 测量页面
 * 
 *            蓝牙连接：设备选择、连接
 *            界面：血氧、血压、心电的脉率和波形图，血压的动画
 *            处理设备回调的指令、数据、错误
 *            返回数据：仪器信息，测量结果（血压、血氧、心电、体温、血糖）
 *            对结果进行判断，说出给用户听
 *            把结果存入数据库并上传
 *            向用户显示测量结果或提示
 * 
 */
public class MeasurePC304Activity extends BaseActivity{
	/**
	 * Message codes for handler: the 10x codes step through connecting, the 20x codes show dialogs
	 * or progress text, and the 3xx codes carry device data, grouped by tens per measurement kind.
	 */
	public static final int START_BLUETOOTH =  101;  //正在连接蓝牙
	public static final int START_CONNECT =  102;  //正在连接设备
	public static final int START_MEASURE =  103;  //正在启动测量
	public static final int SHOW_TIPS = 201;
	public static final int SHOW_PROGRESSS = 202;
	public static final int SHOW_ERROR = 203;
	//仪器信息
	public static final int SHOW_DEVICE_VERSION = 301;  //设备固件版本
	
	//血糖
	public static final int SHOW_GLU_STATUS = 311;
	public static final int SHOW_GLU_DATA = 312;  //血糖测量结果
	
	//体温
	public static final int SHOW_TMP_STATUS = 321;
	public static final int SHOW_TMP_DATA = 322;  //体温测量结果
	
	//血氧
	public static final int SHOW_SPO2_STATUS = 331;  //血氧状态
	public static final int SHOW_SPO2_PARAM = 332;   //血氧参数
	public static final int SHOW_SPO2_WAVE = 333;    //血氧波形图
	
	//心电
	public static final int SHOW_ECG_VER = 341;
	public static final int SHOW_ECG_ACTION = 342;
	public static final int SHOW_ECG_REALTIME = 343;
	public static final int SHOW_ECG_RESULT = 344;
	public static final int SHOW_ECG_LEADOFF = 345; //心电导联脱落
	
	//血压
	public static final int SHOW_NIB_STATUS = 351;
	public static final int SHOW_NIB_ACTION = 352;
	public static final int SHOW_NIB_REALTIME = 353;
	public static final int SHOW_NIB_RESULT = 354;
	
	private static String TAG = MeasurePC304Activity.class.getSimpleName();
	/**
	 * Written into every result field by resetMeasure, so a field shows it until a new value
	 * arrives.
	 */
	private final String placeholder = "--";
	private final boolean defaultEnabled = true;
	
	/**
	 * With 15 px per cell and every fifth line drawn with the major paint, drawGrid puts heavier
	 * lines at 0, 75, 150 px and so on.
	 */
	private final int gridStepPx = 15; //小格子的边长像素数
	private final int gridMajorEvery = 5; //5个小格子有一个大格子
	/**
	 * drawWaves advances waveX by this many pixels per SpO2 point, so a batch of 20 points covers
	 * 60 px.
	 */
	private final int spo2WaveSpacing = 3;  //血氧波形图，两点间的距离像素数
	private final int ecgWaveSpacing = 2;   //心电波形图，两点间的距离像素数
	private final int sampleSpacing = 3;
	
	/**
	 * Range limits for the wave traces; in scaleWaveValue only the difference max minus min sets
	 * the vertical scale.
	 */
	private final int spo2WaveMax = 127;
	private final int spo2WaveMin = 0;   
	private final int ecgWaveMax = 255;
	private final int ecgWaveMin = 0;   
	/**
	 * Passed to updateNibBar as bottom and top, so a cuff reading of 300 fills the full width of
	 * nibBarDiv.
	 */
	private final int nibMaxPressure = 300;
	private final int nibMinPressure = 0;
	
	private SharedPreferences preferences;
	/**
	 * userId comes from the starting intent, and deviceId is set in startMeasure; both are stamped
	 * on every saved record.
	 */
	private int userId;
	private int deviceId;

	private TextView summaryText;    //血压结果：状态如正常、高、低
	private TextView systolicText;   //血压结果：收缩压
	private TextView diastolicText;  //血压结果：舒张压
	private TextView spo2Text;     //血氧结果：血氧
	private TextView pulseText;      //血氧结果：脉率，心电脉率，血压脉率
	private TextView temperatureText;//体温
	private TextView glucoseText;    //血糖

	private ImageView heartBeatOnImage;    //心跳微闪开图片
	private ImageView heartBeatOffImage;   //心跳微闪关图片
	private View nibBarDiv;      //血压脉搏波动画背景最大宽度
	private View nibBarLeft;     //血压脉搏波动画左边变化区域
	private View nibBar;         //血压脉搏波动画右边背景渐变色区域
	private View hrBarDiv;       //血氧、心电 脉搏波动画背景最大高度
	private View hrBar;          //血氧、心电 脉搏波动画背景渐变色区域
	private SurfaceView waveView;       //波形图的SurfaceView
	private Paint gridPaint;     //波形图格子的大格子画刷
	private Paint minorGridPaint;//波形图格子的小格子画刷
	private Paint wavePaint;     //波形图的画刷
	private ImageView batteryImage;    //电池的power图片
	
	private ProgressDialog progressDialog = null;  //进度Dialog
	/**
	 * Last power level shown; showDeviceVersion swaps the battery image only when the new level
	 * differs from this.
	 */
	private int batteryLevel = 0;
	/**
	 * Holds the grid drawn once per surface size; drawWaveSegment copies its pixels back over a
	 * strip to erase the old trace before drawing new points.
	 */
	private Bitmap waveBitmap = null;   //画布在缓存中的image, 画格子之后，把这个image画到SurfaceView的画布上
	
	/**
	 * Collects every device whose name matches, whether bonded or discovered; its size decides
	 * between connecting directly and showing a chooser.
	 */
	private List<BluetoothDevice> deviceList = null;     //蓝牙设备列表
	private BluetoothDevice selectedDevice = null;       //被选中的设备对象，通过循环找到已配对或搜索到的与设备名称一致的蓝牙设备
	private BluetoothOpertion bluetoothOperation = null; //蓝牙作业对象
	private BluetoothSocket bluetoothSocket = null;      //蓝牙连接对象	
	/**
	 * Created in startMeasure over the socket streams; null before a connection is made and again
	 * after release.
	 */
	private SpotCheck spotCheck = null;                  //设备指令控制对象，分辨收到的指令的回调函数	
	/**
	 * Shared by the SpO2 and ECG traces, so both draw from the same cursor; it wraps back to the
	 * left edge when it passes the bitmap width.
	 */
	private int waveX = 0;         //绘图区域的X坐标，每收到一个波形点之后加上点间距
	/**
	 * The first segment of each batch starts from the y of this value, so consecutive batches join
	 * into one line.
	 */
	private int lastWaveValue = 0; //用于画波形图，上一组数据的最后一个点的值
	/**
	 * Created on the first valid SpO2 reading, filled by the following ones and saved when the
	 * count reaches 5; the counter restarts at probe-off.
	 */
	private SpO2 currentSpo2 = null;  //某次血氧测量结果
	private int validSpo2Count = 0;   //有效血氧结果数的计数器
	/**
	 * Created by onEcgAction(true), appended frame by frame in showEcgRealtime, and flattened into
	 * EcgWave rows in showEcgResult.
	 */
	private List<ECGData> ecgFrames = null; //某次心电测量的波形数据
	private Ecg currentEcg = null;    //某次心电结果
	/**
	 * Filled one sample per realtime message between onNibAction(true) and the result, then copied
	 * into NibWave rows.
	 */
	private List<Wave> nibWaves = null;  //某次血压测量的波形数据
	private Nib currentNib = null; //某次血压结果
	
	/**
	 * Read from preferences in init and cleared again if the TTS engine lacks Chinese support.
	 */
	private boolean ttsEnabled = false;
	private TextToSpeech tts = null;
	/**
	 * Written by listener callbacks on the device thread and by showSpo2Result on the main thread;
	 * resetMeasure leaves it unchanged.
	 */
	private boolean measuring = false;
	/**
	 * Once set by onDestroy or the home button, handler and showError drop all further work.
	 */
	private boolean finished = false;
	
	/**
	 * Created while the activity object is constructed, so it runs on the main looper; every UI
	 * change in this class is routed through it.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Messages still queued after the screen closes are dropped, so they never touch
			// released views or a closed link.
			if(finished) return;
			try{
				// Each data case casts the Serializable back to the type its sender stored under
				// "data"; a mismatched code and type throws ClassCastException, which the catch
				// below only logs.
				switch(msg.what){
				case START_BLUETOOTH:
					startBluetooth();break;
				case START_CONNECT:
					connectDevice();break;
				case START_MEASURE:
					startMeasure();break;	
				case SHOW_TIPS:
					String tips = msg.getData().getString("tips");
					new AlertDialog.Builder(activity)
						.setTitle("提示")
						.setMessage(tips)
						.show();
					break;
				case SHOW_PROGRESSS:
					tips = msg.getData().getString("tips");
					updateProgress(tips);
					break;
				case SHOW_ERROR:
					tips = msg.getData().getString("tips");
					showError(tips);
					break;
				case SHOW_DEVICE_VERSION:
					DeviceVersion ver = (DeviceVersion)msg.getData().getSerializable("data");
					showDeviceVersion(ver);
					break;
				case SHOW_GLU_DATA:
					GluResult glu = (GluResult)msg.getData().getSerializable("data");
					showGluResult(glu);break;
				case SHOW_TMP_DATA:
					TempInfo temp = (TempInfo)msg.getData().getSerializable("data");
					showTemp(temp);break;	
				case SHOW_SPO2_PARAM:
					SpO2Result spo2 = (SpO2Result)msg.getData().getSerializable("data");
					showSpo2Result(spo2);break;
				case SHOW_SPO2_WAVE:
					SpO2RealtimeData spo2Wave = (SpO2RealtimeData)msg.getData().getSerializable("data");
					showSpo2Wave(spo2Wave);break;	
				case SHOW_ECG_ACTION:
					boolean ecgAction = msg.getData().getBoolean("data");
					onEcgAction(ecgAction);break;	
				case SHOW_ECG_REALTIME:
					EcgRealtimeData ecgRealTime = (EcgRealtimeData)msg.getData().getSerializable("data");
					showEcgRealtime(ecgRealTime);break;
				case SHOW_ECG_RESULT:
					EcgResult ecg = (EcgResult)msg.getData().getSerializable("data");
					showEcgResult(ecg);break;	
				case SHOW_NIB_ACTION:	
					boolean nibAction = msg.getData().getBoolean("data");
					onNibAction(nibAction);break;	
				case SHOW_NIB_REALTIME:
					NibRealtimeData nibRealTime = (NibRealtimeData)msg.getData().getSerializable("data");
					showNibRealtime(nibRealTime);break;
				case SHOW_NIB_RESULT:
					NibResult nib = (NibResult)msg.getData().getSerializable("data");
					showNibResult(nib);break;
				default: break;
				}
			}catch(Exception e){
				Log.e(TAG, e.getMessage(), e);
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * QUEUE_FLUSH cuts off any phrase still being spoken, so only the latest prompt is heard;
	 * nothing happens while speech is disabled or tts is null.
	 */
	private void speak(String s){
		if(!ttsEnabled) return;
		if(tts == null) return;
		tts.speak(s, TextToSpeech.QUEUE_FLUSH, null);
	}
	
	/**
	 * These helpers are called from listener threads; each builds a Message whose Bundle key
	 * ("tips" or "data") matches the key handleMessage reads for that code.
	 */
	private void sendMessage(int what){
		Message msg = Message.obtain();
		msg.what = what;
		handler.sendMessage(msg);
	}
	
	private void sendTips(int what, String tips){
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		bundle.putString("tips", tips);
    	msg.setData(bundle);
    	msg.what = what;
		handler.sendMessage(msg);
	}
	
	private void sendFlag(int what, boolean flag){
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		bundle.putBoolean("data", flag);
    	msg.setData(bundle);
    	msg.what = what;
		handler.sendMessage(msg);
	}
	
	private void sendData(int what, Serializable data){
		Message msg = Message.obtain();
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
    	msg.setData(bundle);
    	msg.what = what;
		handler.sendMessage(msg);
	}
	
	/**
	 * 开启蓝牙。
	 * 先在已配对的设备中查找，找到则直接连接，
	 * 否则开始搜索设备
	 */
	private void startBluetooth(){
		// Opens the progress dialog that later steps update through updateProgress and close
		// through dismissProgress.
		showProgress("正在连接蓝牙");
		// Cleared so a retry after an error does not keep devices from the earlier attempt.
		deviceList.clear();
		boolean hasDevice = false;  //有没有已配对的设备
		// A fresh BluetoothOpertion is made on every attempt, because release drops the old one.
		bluetoothOperation = new BluetoothOpertion(MeasurePC304Activity.this, new BluetoothListener());
		for (BluetoothDevice bluetoothDevice : bluetoothOperation.getBondedDevices()) {
			if(bluetoothDevice.getName().equals(Const.DEVICE_PC304)){
				hasDevice = true;
				selectedDevice = bluetoothDevice;
				deviceList.add(bluetoothDevice);
			}
		}
		// With no bonded match, discovery runs asynchronously: OnFindDevice fills deviceList and
		// OnDiscoveryCompleted posts START_CONNECT. With a match, connecting starts at once on
		// this thread.
		if(!hasDevice){
			bluetoothOperation.discovery();
			updateProgress("正在搜索设备");
		}else{
			connectDevice();
		}
	}

	//显示等待提示
	private void showProgress(String s){
		// Each call builds a new dialog; cancelling it only stops discovery, and a connect already
		// under way carries on.
		progressDialog = new ProgressDialog(MeasurePC304Activity.this);  
		progressDialog.setMessage(s);
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new OnCancelListener() {		
			@Override
			public void onCancel(DialogInterface dialog) {
				try{
					if(bluetoothOperation != null){
						bluetoothOperation.stopDiscovery();
					}
				}catch(Exception e){
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
		progressDialog.show(); 
	}

	private void updateProgress(String s){
		if(progressDialog != null) progressDialog.setMessage(s);
	}
	
	private void dismissProgress(){
		if(progressDialog != null){
			progressDialog.dismiss();
			// Clearing the field turns later updateProgress calls into no-ops until showProgress
			// runs again.
			progressDialog = null;
		}	
	}
	
	/**
	 * 停止测量，断开并释放蓝牙连接
	 */
	private void release(){
		// spotCheck is stopped before the socket its reader and sender wrap is disconnected;
		// fields are nulled so a second call does nothing.
		if(spotCheck != null){
			spotCheck.Stop();
			spotCheck = null;
		}
		if(bluetoothOperation != null){
			if(bluetoothSocket != null){
				bluetoothOperation.disConnect(bluetoothSocket);
				bluetoothSocket = null;
			}
			bluetoothOperation.stopDiscovery();
			bluetoothOperation = null;
		}
	}
	
	private void connectDevice(){
		// Returns silently once release has cleared the operation, for example when START_CONNECT
		// was still queued behind an error.
		if(bluetoothOperation == null) return;
		if(deviceList == null) return;
		if(deviceList.size() > 0){
			// A single match connects without asking; OnConnected then stores the socket and posts
			// START_MEASURE.
			if(deviceList.size() == 1){   //如果只有一个设备，不用弹窗选择，直接连接
				updateProgress("正在连接设备");
				selectedDevice = deviceList.get(0);
				bluetoothOperation.connect(selectedDevice);
			}else{
				dismissProgress();
				String[] deviceName = new String[deviceList.size()];
				for (int i = 0; i < deviceList.size(); i++) {
					BluetoothDevice device = deviceList.get(i);
					// Bluetooth addresses have the form XX:XX:XX:XX:XX:XX, so substring(12) keeps
					// the last two octets and each entry reads like "name（EE:FF）", letting devices
					// with the same name be told apart.
					deviceName[i] = device.getName() + "（" + device.getAddress().substring(12) + "）";
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(MeasurePC304Activity.this);
				builder.setTitle("请选择设备").setItems(deviceName, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								if(deviceList.size() > 0){
									// which indexes deviceName, which was built in the same order
									// as deviceList.
									selectedDevice = deviceList.get(which);
									showProgress("正在连接设备");
									bluetoothOperation.connect(selectedDevice);
								}
							}
						});
				builder.create().show();
			}
		}else{
			// An empty list just closes the progress dialog without any message.
			dismissProgress();
		}
	}
	
	private void startMeasure(){
		try{
			// Runs from START_MEASURE after OnConnected has stored bluetoothSocket.
			updateProgress("正在启动测量");
			dismissProgress();
			String deviceName = selectedDevice.getName();
			String deviceAddress = selectedDevice.getAddress();
			Device device = new Device();
			device.setUserId(userId);
			device.setName(deviceName);
			device.setAddress(deviceAddress);
			// The device is stored before measuring starts; deviceId is then read back from the
			// same object and stamped on all later records.
			JkzmDBHelper.setDevice(MeasurePC304Activity.this, device);
			deviceId = device.getId();
			InputStream is = bluetoothSocket.getInputStream();
	        OutputStream os = bluetoothSocket.getOutputStream();
			// SpotCheck reads device packets from the socket input and sends commands on its
			// output; what it decodes comes back through SpotCheckListener.
			spotCheck = new SpotCheck(new BLUReader(is), new BLUSender(os), new SpotCheckListener());
			spotCheck.Start();
		}catch(Exception e){
			// Any failure here, including a missing socket, goes to SHOW_ERROR, which releases the
			// link and offers a retry.
			sendTips(SHOW_ERROR, "测量启动失败");
		}
	}

	private void showError(String msg){
		if(finished) return;
		dismissProgress();
		// The link is released before asking, so Confirm restarts the whole chain from
		// START_BLUETOOTH with a new BluetoothOpertion and Cancel leaves the screen disconnected.
		release();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(MeasurePC304Activity.this);
		builder.setTitle("提醒");
		builder.setMessage(msg + "\r\n\r\n确认测量设备已准备好了吗？");
		builder.setPositiveButton("确认", new OnClickListener() {		
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try{
					sendMessage(START_BLUETOOTH);
				}catch(Exception e){
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
		builder.setNegativeButton("取消", new OnClickListener() {		
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		
		builder.show();
	}
	
	/** 画格子，先画在缓存的底图上，再把底图画到SurfaceView的画布上
	 */
	private void drawGrid(SurfaceHolder holder, int width, int height){
		// The old bitmap matches the previous surface size, so it is freed before a new one is
		// made.
		if(waveBitmap != null){   //回收旧的底图，已经对应另一个窗口大小了
			waveBitmap.recycle();
			waveBitmap = null;
			System.gc();
		}
		// ARGB_8888 uses 4 bytes per pixel, so a 600×300 surface needs about 720 KB.
		waveBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888); //构造新底图
		Canvas canvas = new Canvas(waveBitmap);  //创建画布对象
		canvas.drawColor(Color.WHITE);           //整个背景图设置成白色
		//外围边框
		canvas.drawLine(0, 0, width, 0, gridPaint);            //上横
		canvas.drawLine(0, 0, 0, height, gridPaint);          //左竖
		canvas.drawLine(width, 0, width, height, gridPaint);          //右竖
		canvas.drawLine(0, height, width, height, gridPaint); //下横		
		
		int index = 0;
		// The loop includes the far edge when the size is a multiple of 15; for example, a height
		// of 300 gives 21 horizontal lines, 5 of them major.
		for(int i = 0; i <= height; i+= gridStepPx){  //画出所有横线
			if(index == 0){  //大的格子
				canvas.drawLine(0, i, width, i, gridPaint);
			}else{            //小的格子
				canvas.drawLine(0, i, width, i, minorGridPaint);
			}
			index++;
			if(index >= gridMajorEvery) index = 0;  //5个小格归一个大格
		}
		index = 0;
		for(int i = 0; i <= width; i+= gridStepPx){  //画出所有竖线
			if(index == 0){  //大的格子
				canvas.drawLine(i, 0, i, height, gridPaint);
			}else{            //小的格子
				canvas.drawLine(i, 0, i, height, minorGridPaint);
			}
			index++;
			if(index >= gridMajorEvery) index = 0;  //5个小格归一个大格
		}

		// Painting the whole surface with the grid also wipes any trace drawn earlier.
		Canvas c = holder.lockCanvas();  //锁定SurfaceView的画布，准备开始画图
		c.drawBitmap(waveBitmap, 0, 0, null); 
		holder.unlockCanvasAndPost(c);   //画完，解锁并提交画布
		holder.lockCanvas(new Rect(0, 0, 0, 0));  //锁定个0区域				
		holder.unlockCanvasAndPost(c);            //解锁并提交画布,不做任何改变			
	}
	
	/**
	 *  把波形值按上下界换算成画布上的纵坐标
	 */
	private float scaleWaveValue(int value, int height, int minBase, int maxBase){
		// Zero maps to 4/5 of the height and maxBase maps to 1/5. For example, with height 300 and
		// SpO2 range 0–127, value 0 gives y 240 and 127 gives 240 − 127·180/127 = 60. The value
		// itself is not offset by minBase.
		float b0 = height - height / 5.0F;  //基准线，离画布上沿 4/5 高度
		return b0 - value * (3.0F * height / 5.0F) / (maxBase - minBase);
	}
	
	/**
	 * 画一根波形线段
	 */
	private void drawWaveSegment(SurfaceHolder holder, List<Float> values, float firstValue, int offsetX, int space, int height){
		// An empty list draws nothing and leaves the surface untouched.
		if(values.size() > 0){
			int area = values.size() * space;  //区域宽度
			// The strip spans the segment width plus 3 px; for example, 10 points at 3 px from x
			// 120 lock 120–153.
			Rect rect = new Rect(offsetX, 0, offsetX+area+3, height);
			Canvas canvas = holder.lockCanvas(rect);  //局部锁定
			// Copying the grid pixels into the locked strip erases the previous trace there before
			// the new lines go on top.
			canvas.drawBitmap(waveBitmap, rect, rect, null);
			// The first line starts at firstValue, the y of the point before this segment, so the
			// segments connect.
			float lastY = firstValue;
			for(int t = 0; t < values.size(); t++){
				float currentY = values.get(t);
				int x1 = t*space + offsetX;
				int x2 = (t+1)*space + offsetX;
				canvas.drawLine(x1, lastY, x2, currentY, wavePaint);
				lastY = currentY;
			}		
			holder.unlockCanvasAndPost(canvas);
		}		
	}
	
	/**
	 * 画血氧、心电的波形数据
	 * @param waveList  波形数据
	 * @param base1  下界，血氧和心电都是0
	 * @param base2  上界，血氧是127、心电是255
	 * @param space  两点间距像素数
	 */
	private void drawWaves(List<Wave> waveList, int base1, int base2, int space){
		// Before the first surfaceChanged there is no grid bitmap, so points are dropped and waveX
		// does not advance.
		if(waveList == null) return;
		if(waveList.size() <= 0) return;
		if(base1 >= base2) return;
		if(waveView == null) return;
		if(waveBitmap == null) return;
		SurfaceHolder holder = waveView.getHolder();
		int width = waveBitmap.getWidth();
		int height = waveBitmap.getHeight();
		
		List<Integer> offsetXList = new ArrayList<Integer>();
		List<Float> firstValueList = new ArrayList<Float>();
		List<List<Float>> yLists = new ArrayList<List<Float>>();
		// The first segment starts at the current cursor with the y of the previous batch's last
		// point.
		float baseValue = scaleWaveValue(lastWaveValue, height, base1, base2);
		offsetXList.add(waveX);
		firstValueList.add(baseValue);
		List<Float> yList = new ArrayList<Float>();
		yLists.add(yList);
		
		boolean needUpdateHRBar = false;
		for(int i = 0; i < waveList.size(); i++){
			Wave wave = waveList.get(i);
			float h = scaleWaveValue(wave.data, height, base1, base2);
			yList.add(h);
			waveX += space;
			// On overflow the cursor is set to width − waveX and a new segment starts there; for
			// example, width 600 and waveX 602 give −2, just left of the edge. The new segment
			// begins from the current point's y.
			if(waveX > width){  //如果一组波形中间超出了右边的边界，从左边重新开始一段
				waveX = width - waveX;
				offsetXList.add(waveX);
				firstValueList.add(h);
				yList = new ArrayList<Float>();
				yLists.add(yList);
			}
			// A point flagged 1 anywhere in the batch makes updateHrBar switch the heart images
			// for this batch.
			if(wave.flag == 1){
				needUpdateHRBar = true;  //需要显示心跳红心
			}
			lastWaveValue = wave.data;
		}
		// The three lists grow together, one entry per segment, so their sizes match and each
		// index describes one segment.
		if(offsetXList.size() > 0 && offsetXList.size() == firstValueList.size() && offsetXList.size() == yLists.size()){
			for(int i = 0; i < offsetXList.size(); i++){
				List<Float> points = yLists.get(i);
				if(points.size() > 0){
					drawWaveSegment(holder, points, firstValueList.get(i), offsetXList.get(i), space, height);
				}
			}
		}
		
		// The bar height follows the last point of the batch, held in lastWaveValue.
		updateHrBar(needUpdateHRBar, lastWaveValue, base1, base2);
	}	
	
	private void setHeartBeatVisible(boolean isHeartBeat){
		// true hides heartBeatOnImage and shows heartBeatOffImage, and false does the reverse;
		// resetMeasure leaves the false state.
		if(isHeartBeat){
			heartBeatOnImage.setVisibility(View.INVISIBLE);
			heartBeatOffImage.setVisibility(View.VISIBLE);
		}else{
			heartBeatOffImage.setVisibility(View.INVISIBLE);
			heartBeatOnImage.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 用于血氧和心电：更新心跳红心和脉搏波动画的高度
	 * @param flag 是否显示心跳红心
	 * @param value 需要展现的实际值
	 * @param bottom 最下界
	 * @param top 最上界
	 */
	private void updateHrBar(boolean flag, int value, int bottom, int top){
		setHeartBeatVisible(flag);
		// Values below bottom leave the fraction at 0. Otherwise the fraction is (value − bottom)
		// / top; for example, an ECG value of 128 with top 255 gives about 0.5.
		float w = 0.0F;
		if(value >= bottom){
			float total = (float)top;
			float part = (float)(value - bottom);
			w = part / total;
		}	
		// The fraction scales the height of hrBarDiv; for example, 0.5 of 200 px gives a 100 px
		// bar. Before layout the height is 0, so the bar stays empty.
		int max = hrBarDiv.getHeight();
		w = w * max;
		LayoutParams param = hrBar.getLayoutParams();
		param.height = (int)w;
		hrBar.setLayoutParams(param);
	}
	
	/**
	 * 类似血氧心电的 updateHrBar，但作用于血压
	 * @param flag 是否显示心跳红心
	 * @param value 血压实际值
	 * @param bottom 血压最小值
	 * @param top 血压最大值
	 */
	private void updateNibBar(boolean flag, int value, int bottom, int top){
		setHeartBeatVisible(flag);  //要设置脉搏指示
		// The fraction is (value − bottom) / top of the nibBarDiv width; for example, 150 mmHg
		// with top 300 on a 400 px div gives w = 200.
		float w = 0.0F;
		if(value >= bottom){
			float total = (float)top;
			float part = (float)(value - bottom);
			w = part / total;
		}		
		int max = nibBarDiv.getWidth();
		w = w * max;
		// Up to 12 px only nibBarLeft is shown; 12 is also the width resetMeasure gives nibBar.
		if(w > 12.0F){
			if(nibBarLeft.getVisibility() != View.INVISIBLE){
				nibBarLeft.setVisibility(View.INVISIBLE);
			}
			if(nibBar.getVisibility() != View.VISIBLE){
				nibBar.setVisibility(View.VISIBLE);
			}
		}else{
			if(nibBar.getVisibility() != View.INVISIBLE){
				nibBar.setVisibility(View.INVISIBLE);
			}
			if(nibBarLeft.getVisibility() != View.VISIBLE){
				nibBarLeft.setVisibility(View.VISIBLE);
			}
			return;
		}
			LayoutParams param = nibBar.getLayoutParams();
			// nibBar width is the rest of the div, so it narrows as pressure rises; in the 150
			// mmHg example it becomes 400 − 200 = 200 px.
			param.width = max - (int)w;
			nibBar.setLayoutParams(param);
	}

	//重置所有测量结果和界面
	private void resetMeasure(String tips){
		// Only per-test data and the display are reset; measuring, spotCheck and the Bluetooth
		// link are left as they are.
		validSpo2Count = 0;
		currentSpo2 = null; 
		
		currentEcg = null;
		currentNib = null;

		// A list is dropped only when it holds data; an empty one stays, and onEcgAction or
		// onNibAction clears it. A dropped list stops recording until the next start action.
		if(ecgFrames != null && ecgFrames.size() > 0){
			ecgFrames.clear();
			ecgFrames = null;
		}		
		if(nibWaves != null && nibWaves.size() > 0){
			nibWaves.clear();
			nibWaves = null;
		}
		
		waveX = 0;  
		lastWaveValue = 0;
		
		//重新画一个波形背景图
		if(waveView != null){
			// Redrawing the grid at the view's current size erases the trace, and waveX is already
			// 0, so drawing restarts at the left.
			drawGrid(waveView.getHolder(), waveView.getWidth(), waveView.getHeight());
		}

		heartBeatOffImage.setVisibility(View.INVISIBLE);
		heartBeatOnImage.setVisibility(View.VISIBLE);
		nibBarLeft.setVisibility(View.VISIBLE);
		nibBar.setVisibility(View.INVISIBLE);
		
		LayoutParams params = nibBar.getLayoutParams();
		// 12 px matches the threshold in updateNibBar, so the bar starts in its empty state.
		params.width = 12;
		nibBar.setLayoutParams(params);
		
		params = hrBar.getLayoutParams();
		params.height = 0;
		hrBar.setLayoutParams(params);
		
		summaryText.setText("");
		systolicText.setText(placeholder);
		diastolicText.setText(placeholder);
		spo2Text.setText(placeholder);
		pulseText.setText(placeholder);
		temperatureText.setText(placeholder);
		glucoseText.setText(placeholder);

		// Callers pass "" when a new test starts, so no dialog appears then.
		if(!TextUtils.isEmpty(tips)){
			sendTips(SHOW_TIPS, tips);
		}
	}
	
	@Override
	public void init(Bundle savedInstanceState) {
		setMyActTitle(getString(R.string.title_activity_measure_pc304));
		// Stays cancelled unless a record is saved, which switches the result to RESULT_OK.
		setResult(RESULT_CANCELED);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Key "needTTS", defaulting to on.
		ttsEnabled = preferences.getBoolean("needTTS", defaultEnabled);
		// getInt returns 0 when the "userId" key is absent.
		userId = getIntent().getExtras().getInt("userId");
		
		batteryImage = (ImageView)findViewById(R.id.imgBatteryPower);
		summaryText = (TextView)findViewById(R.id.tvNibSummary);
		systolicText = (TextView)findViewById(R.id.tvNibSystolicPressure);
		diastolicText = (TextView)findViewById(R.id.tvNibDiastolicPressure);
		spo2Text = (TextView)findViewById(R.id.tvSpO2Degree);
		pulseText = (TextView)findViewById(R.id.tvPulseRate);
		temperatureText = (TextView)findViewById(R.id.tvTemperature);
		glucoseText = (TextView)findViewById(R.id.tvBloodSugar);
								
		heartBeatOnImage = (ImageView)findViewById(R.id.imgHeartBeat);
		heartBeatOffImage = (ImageView)findViewById(R.id.imgHeartBeat1);
		nibBarDiv = findViewById(R.id.progBarDivNib);
		nibBarLeft = findViewById(R.id.progBarNib0);
		nibBar = findViewById(R.id.progBarNib);
		hrBarDiv = findViewById(R.id.progBarDivHR);
		hrBar = findViewById(R.id.progBarHR);
		// Created once here; startBluetooth only clears it.
		deviceList = new ArrayList<BluetoothDevice>();
		
		gridPaint = new Paint();
		gridPaint.setColor(Color.argb(0x80, 0xFF, 0xB6, 0xC1));
		gridPaint.setStrokeWidth(2.0F);
		
		minorGridPaint = new Paint();
		minorGridPaint.setColor(Color.argb(0x80, 0xFF, 0xC0, 0xCB));
		minorGridPaint.setStrokeWidth(1.0F);
		
		wavePaint = new Paint();  //画笔
		wavePaint.setColor(Color.argb(0xFF, 0xFF, 0x00, 0x00));
		wavePaint.setStrokeWidth(3.0F); 
		wavePaint.setAntiAlias(true);  //将画笔属性设置为抗锯齿
		wavePaint.setStrokeCap(Paint.Cap.ROUND);
		wavePaint.setStrokeJoin(Paint.Join.ROUND);
		
		waveView = (SurfaceView)findViewById(R.id.waveView);
		// surfaceChanged fires after creation and on every resize, so the grid bitmap always
		// matches the surface; until then drawWaves skips drawing.
		waveView.getHolder().addCallback(new Callback() {
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				
			}
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				
			}
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
				drawGrid(holder, width, height);  //画格子背景
			}
		});
		
		if(ttsEnabled){
			tts = new TextToSpeech(MeasurePC304Activity.this, new OnInitListener() {
				@Override
				public void onInit(int status) {
					if(status == TextToSpeech.SUCCESS){
						// When Chinese voice data is missing or unsupported, speech is turned off
						// for the rest of the session.
						int result = tts.setLanguage(Locale.CHINA);
						if(result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED){
							ttsEnabled = false;
						}
					}
				}
			});
		}
		// Posted instead of called directly, so connecting begins only after init has returned.
		sendMessage(START_BLUETOOTH);
	}
    
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_measure_pc304);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try{
			// finished is set before release, so messages still queued and showError do nothing
			// from here on.
			finished = true;
			if(tts != null){
				tts.stop();
				tts.shutdown();
				tts = null;
			}
			release();
		}catch(Exception e){
			Log.e(TAG, e.getMessage(), e);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {  //处理返回按钮
		try{
			switch (item.getItemId()) {	
			case android.R.id.home:
				// Set before finish so messages dispatched before onDestroy are already ignored.
				finished = true;
				finish();
				return true;
			}
		}catch(Exception e){
			Log.e("HelpActivity", e.getMessage(), e);
		}

		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * 显示电池电量
	 */
	private void showDeviceVersion(DeviceVersion ver){
		// Levels 0–3 choose the image, and other values keep the current image but are still
		// stored. Because batteryLevel starts at 0, a first report of 0 keeps the image from the
		// layout.
		int power = ver.getPower();
		switch(power){
		case 0:
			if(batteryLevel != 0){
				batteryImage.setImageResource(R.drawable.battery_0);
			}break;
		case 1:
			if(batteryLevel != 1){
				batteryImage.setImageResource(R.drawable.battery_1);
			}break;
		case 2:
			if(batteryLevel != 2){
				batteryImage.setImageResource(R.drawable.battery_2);
			}break;
		case 3:
			if(batteryLevel != 3){
				batteryImage.setImageResource(R.drawable.battery_3);
			}break;
		default:break;
		}
		batteryLevel = power;
	}
	
	/**
	 * 显示血糖 更新界面text、保存数据库、speak结果、上传服务器
	 */
	private void showGluResult(GluResult result){
		// Status 1 means too low and 2 too high, as the branch comments say; only 0 gives a value.
		// Any other status yields no text and no dialog.
		if(result != null) {
			glucoseText.setText("");
			int glu = result.getGlu();
			int resultStatus = result.getResultStatus();
			String tips = "";
			if(resultStatus == 1){   //数值太低
				tips = "血糖测量无效，低于正常范围";
			}else if(resultStatus == 2){ //数值太高
				tips = "血糖测量无效，高于正常范围";
			}else if(resultStatus == 0){ //血糖结果有效，没超出范围
				// The device value is in tenths; for example, 56 is shown and spoken as 5.6, and
				// the raw 56 is what is stored.
				float g = (float)glu / 10.0F;
				glucoseText.setText(String.valueOf(g));
				tips = "血糖" + g + "，" + "正常";
				Date date = new Date();
				Glu bloodGlucose = new Glu();
				bloodGlucose.setUserId(userId);
				bloodGlucose.setDeviceId(deviceId);
				// Every record gets type 3 with the fixed description shown, regardless of meal
				// timing.
				bloodGlucose.setType(3);
				bloodGlucose.setTypeDesc("餐前");
				bloodGlucose.setGlu(glu);
				bloodGlucose.setResult(resultStatus);
				bloodGlucose.setResultDesc("血糖测量有效，在正常范围内");
				bloodGlucose.setTime(Utils.formatDateTime(date));
				bloodGlucose.setSync(1);
				bloodGlucose.setRecordId(0);
				// The record is saved first, then uploaded by the id it holds after saving.
				JkzmDBHelper.setGlu(this, bloodGlucose);
				JkzmDBHelper.uploadGlu(MeasurePC304Activity.this, "上传血糖数据", bloodGlucose.getId(), null);
				setResult(RESULT_OK);	
			}
			if(!TextUtils.isEmpty(tips)){
				speak(tips);
				sendTips(SHOW_TIPS, tips);
			}
		}
	}
	
	/**
	 * 显示体温
	 */
	private void showTemp(TempInfo info){
		if(info == null) return;
		temperatureText.setText("");
		String tips = "";
		// Branches are checked in order. A TempInfo whose isProbeOff() is false is reported as a
		// detached probe, and its status is not examined.
		if(!info.isProbeOff()){  //isProbeOff = false
			tips = "体温测量无效，探头脱落";
		}else if(info.getResultStatus() == 1){   //数值太低
			tips = "体温测量无效，低于正常范围";
		}else if(info.getResultStatus() == 2){ //数值太高
			tips = "体温测量无效，高于正常范围";
		}else if(info.getResultStatus() == 0){ //体温结果有效，没超出范围
			// Worked example: a raw 650 gives (3000 + 650) / 10 = 365, shown as 36.5. The int cast
			// truncates, so 655 also gives 365.
			int t = (int)((3000 + info.getTmp()) / 10.00F);
			float f = (float)t / 10.0F;
			String temp = "" + f;
			tips = "体温" + f + "℃";//摄氏度
			temperatureText.setText(temp);
			Date date = new Date();
			Temp tempDataObj = new Temp();
			tempDataObj.setUserId(userId);
			tempDataObj.setDeviceId(deviceId);
			tempDataObj.setTemp(t);
			// Thresholds are in tenths of a degree: below 36.0 is low (result 0), above 37.0 is
			// high (result 2), and 36.0 to 37.0 is normal (result 1).
			if(t < 360){
				tempDataObj.setResult(0);
				tempDataObj.setResultDesc("体温偏低");
			}else if(t > 370){
				tempDataObj.setResult(2);
				tempDataObj.setResultDesc("体温偏高");
			}else{
				tempDataObj.setResult(1);
				tempDataObj.setResultDesc("体温正常");
			}
			tempDataObj.setTime(Utils.formatDateTime(date));
			tempDataObj.setSync(1);
			tempDataObj.setRecordId(0);			
			JkzmDBHelper.setTemp(this, tempDataObj);
			JkzmDBHelper.uploadTemp(MeasurePC304Activity.this, "上传体温数据", tempDataObj.getId(), null);
			setResult(RESULT_OK);	
			// A valid reading is spoken but shows no dialog, unlike the invalid cases below.
			speak(tips);
			return;
		}
		if(!TextUtils.isEmpty(tips)){
			speak(tips);
			sendTips(SHOW_TIPS, tips);
		}
	}
	
	/**
	 * 显示血氧波形图，测量中同时记录波形点
	 */
	private void showSpo2Wave(SpO2RealtimeData realtimeData){
		List<Wave> waveList = realtimeData.getWaves();
		if(waveList == null) return;
		if(waveList.size() <= 0) return;
		// Points are copied only between the first valid SpO2 reading and probe-off; drawing
		// happens regardless of the state.
		if(measuring){
			if(currentSpo2 != null){
				List<SpO2Wave> points = currentSpo2.getWaves();
				for(int i = 0; i < waveList.size(); i++){
					SpO2Wave point = new SpO2Wave();
					point.setData(waveList.get(i).data);
					point.setFlag(waveList.get(i).flag);
					points.add(point);
				}
			}
		}
		drawWaves(waveList, spo2WaveMin, spo2WaveMax, spo2WaveSpacing);
	}
	
	/**
	 * 显示血氧结果，结果会连续返回多次，
	 * 第5个有效结果时保存并上传
	 */
	private void showSpo2Result(SpO2Result result){
		if(result != null){
			int spo2Status = result.getStatus();
			String baseSummary = "";
			// Status 1 means the probe is off. Before 5 valid readings it is spoken and shown;
			// after a saved test the screen resets silently.
			if(spo2Status == 1){  //传入的是 1，探头脱落		
				if(validSpo2Count < 5){ //不足5个有效结果，探头脱落
					speak("探头脱落");
					resetMeasure("探头脱落");
				}else{
					resetMeasure("");
				}
				validSpo2Count = 0;
				currentSpo2 = null; 
				measuring = false;
			}else{   //正常，根据结果转成数据
				// Any status other than 1 starts measuring, which lets showSpo2Wave record points
				// once currentSpo2 exists.
				if(!measuring){
					measuring = true;
				}
				int spo2 = result.getSpO2();  //血氧
				// Zero values leave the previous number on screen.
				if(spo2 > 0) spo2Text.setText(String.valueOf(spo2));
				int pr = result.getPR();      //脉率
				if(pr > 0) pulseText.setText(String.valueOf(pr));
				int pi = result.getPI();
				// mode carries the Sensitivity argument from OnGetSpO2Param; values other than 0,
				// 1 and 3 leave the summary blank.
				int mode = result.getMode();  //测量模式：成人0、婴儿1、动物3
				if(mode == 0){
					baseSummary = "成人";
				}else if(mode == 1){
					baseSummary = "婴儿";
				}else if(mode == 3){
					baseSummary = "动物";
				}
				summaryText.setText(baseSummary);
				
				// A reading counts only when SpO2, PR and PI are all positive.
				if(measuring && spo2 > 0 && pr > 0 && pi > 0){
					validSpo2Count++;  //有效结果数添加，共5个有效结果
					// The first valid reading only creates the record. Each later one overwrites
					// the values, so the saved record holds the fifth reading together with all
					// wave points gathered since the first.
					if(currentSpo2 == null){   //第一个有效结果只建立数据对象
						currentSpo2 = new SpO2();
						currentSpo2.setUserId(userId);
						currentSpo2.setDeviceId(deviceId);
						currentSpo2.setMode(mode);
						currentSpo2.setModeDesc(baseSummary);
						currentSpo2.setSync(1);
						currentSpo2.setRecordId(0);
						List<SpO2Wave> waves = new ArrayList<SpO2Wave>();
						currentSpo2.setWaves(waves);
					}else{  //不是第一个结果了，要把值填到数据对象里面。
						currentSpo2.setSpo2(spo2);
						// Bands: below 70 is 严重缺氧, 70–89 is 重度缺氧 (70–79 keeps the default), 90–93
						// is 轻度缺氧, and 94 and above is 正常. For example, 92 gives 轻度缺氧.
						String spo2Desc = "重度缺氧";
						if(spo2 < 70){
							spo2Desc = "严重缺氧";
						}else if(spo2 >= 80){
							if(spo2 < 90){
								spo2Desc = "重度缺氧";
							}else if(spo2 < 94){
								spo2Desc = "轻度缺氧";
							}else{
								spo2Desc = "正常";
							}
						}
						currentSpo2.setSpo2Desc(spo2Desc);
						currentSpo2.setPr(pr);
						// Bands: above 100 is 心动过速, 91–100 is 亚健康, below 60 is 心动过缓, and otherwise
						// 心率正常. For example, 95 gives 亚健康.
						String prDesc = "亚健康";  
						if(pr > 100){
							prDesc = "心动过速";
						}else if(pr > 90){
							prDesc = "亚健康";
						}else if(pr < 60){
							prDesc = "心动过缓";
						}else{
							prDesc = "心率正常";
						}
						currentSpo2.setPrDesc(prDesc);
						currentSpo2.setPi(pi);
						Date date = new Date();
						currentSpo2.setTime(Utils.formatDateTime(date));
						
						// Saving happens only when the count equals 5; later valid readings count
						// past 5 and update the object without saving again until a probe-off
						// resets the count.
						if(validSpo2Count == 5){ //5个有效结果之后保存数据
							JkzmDBHelper.setSpO2(MeasurePC304Activity.this, currentSpo2);
							JkzmDBHelper.uploadSpO2(MeasurePC304Activity.this, 
									"上传血氧数据", currentSpo2.getId(), null);
							setResult(RESULT_OK);

							speak("血氧百分之" + spo2 + "，脉率" + pr  + "，测量完成，请拔出手指。");
						}
					}
				}

			}
		}
	}
	
	/**
	 * 心电测量开始与结束
	 */
	private void onEcgAction(boolean ecgAction){
		if(ecgAction){
			// Reset comes first because resetMeasure sets currentEcg to null; creating the record
			// before it would lose the record.
			resetMeasure("");
			if(currentEcg == null){
				currentEcg = new Ecg();
				currentEcg.setUserId(userId);
				currentEcg.setDeviceId(deviceId);
				currentEcg.setBeginTime(Utils.formatDateTime(new Date()));
				currentEcg.setSync(1);
				currentEcg.setRecordId(0);
			}
			if(ecgFrames == null){
				ecgFrames = new ArrayList<ECGData>();
			}else{
				ecgFrames.clear();
			}
		}else{
			resetMeasure("人工停止测量心电");
		}
	}
	
	/**
	 * 显示心电画面，实时刷新并记录波形，等心电测量结束之后再保存
	 */
	private void showEcgRealtime(EcgRealtimeData realtime){
		// The listener posts only when ecgData is non-null, so p exists. Whole frames are kept so
		// each point can later carry its frame number.
		ECGData p = realtime.getEcgData();  //当前帧的数据
		List<Wave> pointList = p.data;
		if(realtime.isLeadOn()){
			if(pointList != null){
				if(pointList.size() > 0){
					if(ecgFrames != null){
						ecgFrames.add(p);
					}
					drawWaves(pointList, ecgWaveMin, ecgWaveMax, ecgWaveSpacing);
				}
			}			
		}else{  //心电导联脱落
			// By the time this arrives the listener has already told the device to stop ECG; here
			// the user is told and the screen is reset.
			speak("导联脱落");
			resetMeasure("导联脱落");
		}
	}
	
	/**
	 * 显示心电结果，保存结果和波形并上传
	 */
	private void showEcgResult(EcgResult result){
		if(result != null){
			String tips = "";
			int ecgResult = result.getResult();
			// Codes 0–16 map to fixed advice; any other code is treated as a failed measurement.
			switch(ecgResult){
			case 0:  tips = "节律无异常";break;
			case 1:  tips = "疑似心跳稍快，请注意休息";break;
			case 2:  tips = "疑似心跳过快，请注意休息";break;
			case 3:  tips = "疑似阵发性心跳过快，请咨询医生";break;
			case 4:  tips = "疑似心跳稍缓，请注意休息";break;
			case 5:  tips = "疑似心跳过缓，请注意休息";break;
			case 6:  tips = "疑似心跳间期缩短，请咨询医生";break;
			case 7:  tips = "疑似心跳间期不规则，请咨询医生";break;
			case 8:  tips = "疑似心跳稍快伴有心跳间期缩短，请咨询医生";break;
			case 9:  tips = "疑似心跳稍缓伴有心跳间期缩短，请咨询医生";break;
			case 10: tips = "疑似心跳稍缓伴有心跳间期不规则，请咨询医生";break;
			case 11: tips = "波形有漂移，请咨询医生";break;
			case 12: tips = "疑似心跳过快伴有波形漂移，请咨询医生";break;
			case 13: tips = "疑似心跳过缓伴有波形漂移，请咨询医生";break;
			case 14: tips = "疑似心跳间期缩短伴有波形漂移，请咨询医生";break;
			case 15: tips = "疑似心跳间期不规则伴有波形漂移，请咨询医生";break;
			case 16: tips = "信号较差，请重新测量";break;
			default: tips = "心电测量失败，请重新测量";break;
			}
			int hr = result.getHR();
			// The result is stored only if a start action created currentEcg; otherwise it is
			// spoken and shown but not saved.
			if(currentEcg != null){
				currentEcg.setUserId(userId);
				currentEcg.setEndTime(Utils.formatDateTime(new Date()));
				currentEcg.setResult(ecgResult);
				currentEcg.setResultDesc(tips);
				currentEcg.setHr(hr);
				if(ecgFrames != null && ecgFrames.size() > 0){
					List<EcgWave> ecgWaves = new ArrayList<EcgWave>();
					currentEcg.setWaves(ecgWaves);
					// Frames are flattened in order; for example, two frames of 25 points give 50
					// EcgWave rows, each tagged with its frame number.
					for(ECGData frame : ecgFrames){
						List<Wave> points = frame.data;  //一帧的波形数据
						int frameNum = frame.frameNum;
						if(points != null && points.size() > 0){
							for(Wave wave : points){
								EcgWave ecgWave = new EcgWave();
								ecgWave.setFrameNum(frameNum);
								ecgWave.setData(wave.data);
								ecgWave.setFlag(wave.flag);
								ecgWaves.add(ecgWave);	
							}
						}
					}
				}
				
				JkzmDBHelper.setEcg(MeasurePC304Activity.this, currentEcg);
				JkzmDBHelper.uploadEcg(MeasurePC304Activity.this, "上传心电数据", currentEcg.getId(), null);
				setResult(RESULT_OK);
			}
			speak(tips);
			// The reset runs after saving, which clears currentEcg and the frames; the heart rate
			// is written afterwards because the reset puts the placeholder in pulseText.
			resetMeasure(tips);
			pulseText.setText("" + hr);
		}
	}
	
	/**
	 * 血压测量开始与结束
	 * @param nibAction
	 */
	private void onNibAction(boolean nibAction){
		if(nibAction){
			// Same order as onEcgAction: reset first, because it sets currentNib to null.
			resetMeasure("");
			if(currentNib == null){
				currentNib = new Nib();
				currentNib.setUserId(userId);
				currentNib.setDeviceId(deviceId);
				currentNib.setBeginTime(Utils.formatDateTime(new Date()));
				currentNib.setSync(1);
				currentNib.setRecordId(0);
			}
			if(nibWaves == null){
				nibWaves = new ArrayList<Wave>();
			}else{
				nibWaves.clear();
			}
		}else{
			resetMeasure("人工停止测量血压");
		}
	}
	
	/**
	 * 显示血压的实时动画和当前血压值，同时记录波形
	 */
	private void showNibRealtime(NibRealtimeData realTime){
		int nibValue = realTime.getBldPrs();
		boolean heartBeat = realTime.isHeartBeat();
		if(nibWaves != null){
			// Each cuff sample is kept with flag 1 on a beat and 0 otherwise; nothing is recorded
			// before a start action creates the list.
			Wave point = new Wave(nibValue, heartBeat?1:0);
			nibWaves.add(point);
		}
		
		summaryText.setText("" + nibValue);
		updateNibBar(heartBeat?true:false, nibValue, nibMinPressure, nibMaxPressure);//更新心跳红心和血压动画
	}
	
	/**
	 * 显示血压测量的结果，
	 * 把结果和波形保存成Nib对象，存数据库并上传
	 */
	private void showNibResult(NibResult result){
		if(result != null) {
			int bpErr = result.getBPErr();
			// Code 10 is success, as the branch comment says. hr is 1 for an irregular rate and 0
			// for a normal one, as set by OnGetNIBPResult.
			if(bpErr == 10){   //测量成功
				String tips, sex, gradeStr;
				int hr = result.getHR();   //心率正常、心率不齐
				if(hr == 0){
					tips = "心率正常";
					sex = "心率正常";
				}else{
					tips = "心率不齐";
					sex = "心率不齐";
				}
				int grade = result.getGrade();
				if(grade == 1){
					gradeStr = "最佳"; //血压 检查结果
				}else if(grade == 2){
					gradeStr = "正常";
				}else if(grade == 3){
					gradeStr = "临高";
				}else if(grade == 4){
					gradeStr = "轻高";
				}else if(grade == 5){
					gradeStr = "中高";
				}else if(grade == 6){
					gradeStr = "重高";
				}else{
					gradeStr = "";
				}
				int pulse = result.getPulse();
				int map = result.getMAP();
				int sys = result.getSYS();
				int dia = result.getDIA();
				
				tips += "，血压" + gradeStr;
				// Saved only when a start action created currentNib; waves are attached only when
				// samples were recorded.
				if(currentNib != null){
					currentNib.setEndTime(Utils.formatDateTime(new Date()));
					currentNib.setHr(hr);
					currentNib.setHrDesc(sex);
					currentNib.setPulse(pulse);
					currentNib.setMap(map);
					currentNib.setSys(sys);
					currentNib.setDia(dia);
					currentNib.setGrade(grade);
					currentNib.setGradeDesc(gradeStr);  //血压 检查结果
					
					if(nibWaves != null && nibWaves.size() > 0){
						List<NibWave> bloodPressures = new ArrayList<NibWave>();
						currentNib.setWaves(bloodPressures);
						for(Wave wave : nibWaves){
							NibWave p = new NibWave();
							p.setData(wave.data);
							p.setFlag(wave.flag);
							bloodPressures.add(p);	
						}
					}
					
					JkzmDBHelper.setNib(MeasurePC304Activity.this, currentNib);
					JkzmDBHelper.uploadNib(MeasurePC304Activity.this, "上传血压数据", currentNib.getId(), null);
					setResult(RESULT_OK);
				}
				speak("血压测量完成");
				// The reset clears the result fields, so the final values are written after it.
				resetMeasure("血压测量完成");  
				systolicText.setText(String.valueOf(sys));
				diastolicText.setText(String.valueOf(dia));
				pulseText.setText(String.valueOf(pulse));
				summaryText.setText(gradeStr);
			}else{  //测量出错，无效结果
				String msg = "";
				// Codes 1–6 map to specific causes; any other non-success code gives a generic
				// failure.
				switch(bpErr){
				case 1: msg = "气袋没绑好";break;
				case 2: msg = "进入超压保护，绑得太紧了"; break;
				case 3: msg = "测量不到有效脉搏";break;
				case 4: msg = "干预太多（测量中移动、说话等）";break;
				case 5: msg = "测量结果数值有误";break;
				case 6: msg = "漏气";break;
				default: msg = "测量失败"; break;
				}
				speak(msg);
				resetMeasure(msg);
			}
		}
	}
	
	/**
	 * 蓝牙连接的回调
	 *
	 */
	class BluetoothListener implements IBluetoothCallBack{
		/**
		 * Callbacks here may arrive off the main thread; they store fields or post messages and
		 * leave all UI work to handler.
		 */
		@Override
		public void OnException(int errType) {
			try{
				String tips = "其他错误";
				// Error types 0, 1 and 2 map to Bluetooth off, discovery timeout and no adapter;
				// any other value falls back to the generic text.
				if(errType == 0){
					tips = "蓝牙未打开";
				}else if(errType == 2){
					tips = "没有蓝牙模块";
				}else if(errType == 1){
					tips = "搜索蓝牙超时";
				}
				sendTips(SHOW_ERROR, tips);
			}catch(Exception e){
				Log.e(TAG, e.getMessage(), e);
			}
		}
		
		@Override
		public void OnFindDevice(BluetoothDevice btDev) {
			try{
				if(btDev != null) {
					// Only devices whose name equals Const.DEVICE_PC304 are kept; the last one
					// found also becomes selectedDevice.
					if(btDev.getName().equals(Const.DEVICE_PC304)){
						selectedDevice = btDev;
						deviceList.add(btDev);	
					}
				}
			}catch(Exception e){
				Log.e(TAG, e.getMessage(), e);
			}
		}
		
		@Override
		public void OnDiscoveryCompleted(List<BluetoothDevice> list) {
			try{
				if(bluetoothOperation != null && deviceList != null){
					// With matches found, discovery is stopped and connecting continues on the
					// main thread; with none, only a tip is shown.
					if(deviceList.size() > 0){
						bluetoothOperation.stopDiscovery();
						sendMessage(START_CONNECT);
					}else{
						String tips = "没找到" + Const.DEVICE_PC304;
						sendTips(SHOW_TIPS, tips);
					}
				}
			}catch(Exception e){
				Log.e(TAG, e.getMessage(), e);
			}
		}
		
		@Override
		public void OnConnected(BluetoothSocket socket) {
			try{
				// The socket is stored before START_MEASURE is posted, so startMeasure can open
				// its streams.
				bluetoothSocket = socket;
				sendMessage(START_MEASURE);  //回调不在主线程，通过handler启动测量
			}catch(Exception e){
				Log.e(TAG, e.getMessage(), e);
			}
		}
		
		@Override
		public void OnConnectFail(String msg) {
			try {
				sendTips(SHOW_ERROR, "蓝牙连接失败");
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
	}
		
	/**
	 * 设备指令的回调，把收到的数据转给handler
	 */
	class SpotCheckListener implements ISpotCheckCallBack {

		/**
		 * Each callback copies the device values into a holder and posts it; the status and ID
		 * callbacks left empty are ignored.
		 */
		@Override
		public void OnConnectLose() {
			try {
				sendTips(SHOW_ERROR, "蓝牙失去连接");
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}

		@Override
		public void OnGetDeviceID(String id) {

		}

		@Override
		public void OnGetDeviceVer(int HWMajor, int HWMinor, int SWMajor,
				int SWMinor, int power, int battery) {
			try {
				DeviceVersion deviceVersion = new DeviceVersion();
				deviceVersion.setHWMajor(HWMajor);
				deviceVersion.setHWMinor(HWMinor);
				deviceVersion.setSWMajor(SWMajor);
				deviceVersion.setSWMinor(SWMinor);
				deviceVersion.setPower(power);
				deviceVersion.setBattery(battery);
				sendData(SHOW_DEVICE_VERSION, deviceVersion);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}

		@Override
		public void OnGetGluStatus(int HWMajor, int HWMinor, int SWMajor,
				int power, int battery) {

		}

		@Override
		public void OnGetGlu(int value, int status) {
			try{
				GluResult result = new GluResult();
				result.setGlu(value);
				result.setResultStatus(status);
				sendData(SHOW_GLU_DATA, result);
			} catch(Exception e){
				Log.e(TAG, e.getMessage(), e);
			}
		}

		@Override
		public void OnGetTmpStatus(int HWMajor, int HWMinor, int SWMajor,
				int power, int battery) {

		}

		@Override
		public void OnGetTmp(boolean isTmping, boolean notConnectProbe,
				int value, int status, int resultStatus) {
			try {
				TempInfo tempInfo = new TempInfo();
				tempInfo.setManualStart(isTmping);
				tempInfo.setProbeOff(notConnectProbe);
				tempInfo.setTmp(value);
				tempInfo.setTmpStatus(status);
				tempInfo.setResultStatus(resultStatus);
				sendData(SHOW_TMP_DATA, tempInfo);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}

		@Override
		public void OnGetSpO2Status(int HWMajor, int HWMinor, int SWMajor,
				int power, int battery) {

		}

		@Override
		public void OnGetSpO2Param(int SpO2, int PR, int PI, int SpO2Status, int Sensitivity) {
			try{
				SpO2Result spo2Result = new SpO2Result();
				spo2Result.setSpO2(SpO2);
				spo2Result.setPR(PR);
				spo2Result.setPI(PI);
				spo2Result.setStatus(SpO2Status);
				// The Sensitivity argument becomes the mode that showSpo2Result maps to adult,
				// infant or animal.
				spo2Result.setMode(Sensitivity);
				sendData(SHOW_SPO2_PARAM, spo2Result);
			} catch(Exception e){
				Log.e(TAG, e.getMessage(), e);
			}
		}

		@Override
		public void OnGetSpO2Wave(List<Wave> SpO2Wave) {
			if(SpO2Wave != null){
				try{
					SpO2RealtimeData spo2RealtimeData = new SpO2RealtimeData();
					spo2RealtimeData.setWaves(SpO2Wave);
					sendData(SHOW_SPO2_WAVE, spo2RealtimeData);
				} catch(Exception e){
					Log.e(TAG, e.getMessage(), e);
				}
			}
		}

		@Override
		public void OnGetECGVer(int HWMajor, int HWMinor, int SWMajor,
				int power) {

		}

		@Override
		public void OnGetECGAction(boolean isECGing) {
			try{
				if(isECGing){
					measuring = true;
				}else{
					measuring = false;
					handler.removeMessages(SHOW_ECG_REALTIME);
					handler.removeMessages(SHOW_ECG_RESULT);
				}
				sendFlag(SHOW_ECG_ACTION, isECGing);
			} catch(Exception e){
				Log.e(TAG, e.getMessage(), e);
			}
		}

		@Override
		public void OnGetECGRealTime(ECGData ecgData, int ecgPusle, boolean isOn) {
			try{
				// Frames are forwarded only while measuring. On lead-off, queued frames are
				// dropped, measuring is cleared and the device is told to stop ECG; this frame is
				// still posted with leadOn false so the UI announces it, and later frames are
				// ignored.
				if(measuring){
					if(!isOn){  //导联脱落，停止心电测量
						handler.removeMessages(SHOW_ECG_REALTIME);
						measuring = false;
						spotCheck.SetECGAction(false);
					}
					if(ecgData != null){
						EcgRealtimeData ecgRealtime = new EcgRealtimeData();
						ecgRealtime.setEcgData(ecgData);
						ecgRealtime.setHR(ecgPusle);
						ecgRealtime.setLeadOn(isOn);
						sendData(SHOW_ECG_REALTIME, ecgRealtime);
					}
				}
			} catch(Exception e){
				Log.e(TAG, e.getMessage(), e);
			}
		}

		@Override
		public void OnGetECGResult(int ecgResult, int ecgPulse) {
			try{
				// Queued frames and earlier results are removed, so the result is not followed by
				// stale drawing.
				handler.removeMessages(SHOW_ECG_REALTIME);
				handler.removeMessages(SHOW_ECG_RESULT);
				measuring = false;
				
				EcgResult ecg = new EcgResult();
				ecg.setResult(ecgResult);
				ecg.setHR(ecgPulse);
				sendData(SHOW_ECG_RESULT, ecg);
			} catch(Exception e){
				Log.e(TAG, e.getMessage(), e);
			}
		}

		@Override
		public void OnGetNIBPStatus(int HWMajor, int HWMinor, int SWMajor,
				int power, int battery) {

		}

		@Override
		public void OnGetNIBPAction(boolean isClickNIBPStart) {
			try{
				// Sets measuring directly from the device's start or stop flag before onNibAction
				// runs on the main thread.
				if(isClickNIBPStart){
					measuring = true;
				}else{
					measuring = false;
				}
				sendFlag(SHOW_NIB_ACTION, isClickNIBPStart);
			} catch(Exception e){
				Log.e(TAG, e.getMessage(), e);
			}
		}

		@Override
		public void OnGetNIBPRealTime(boolean isBeat, int bldPrs) {
			try{
				// Cuff samples are forwarded only while measuring, so none arrive after a result
				// or a stop.
				if(measuring){
					NibRealtimeData nibRealTime = new NibRealtimeData();
					nibRealTime.setHeartBeat(isBeat);
					nibRealTime.setBldPrs(bldPrs);
					sendData(SHOW_NIB_REALTIME, nibRealTime);
				}
			} catch(Exception e){
				Log.e(TAG, e.getMessage(), e);
			}
		}

		@Override
		public void OnGetNIBPResult(boolean hrFlag, int hr, int MAP, int SYS,
				int DIA, int grade, int Error) {
			try{		
				// Only the first result while measuring is handled; clearing measuring makes any
				// repeat be ignored.
				if(measuring){
					measuring = false;
					NibResult nib = new NibResult();
					nib.setHR(hrFlag?1:0);  //1，脉率不齐；0，脉率正常
					nib.setPulse(hr);
					nib.setMAP(MAP);
					nib.setSYS(SYS);
					nib.setDIA(DIA);
					nib.setGrade(grade);
					nib.setBPErr(Error);
					sendData(SHOW_NIB_RESULT, nib);
				}
			} catch(Exception e){
				Log.e(TAG, e.getMessage(), e);
			}
		}

		@Override
		public void OnGetPowerOff() {
			try {
				// Device power-off takes the same error path, which releases the link and offers
				// to reconnect.
				sendTips(SHOW_ERROR, "设备关机了");
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
	}
}
