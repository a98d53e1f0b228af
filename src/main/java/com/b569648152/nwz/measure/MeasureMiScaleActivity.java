/*
 * Walks the phone through one weighing session with a Bluetooth scale and records the result for
 * the user passed in the launching intent. Search, connect, service discovery, feature read and
 * enabling indications each run in their own onHandleMessage case. Each step's BLE callback posts
 * the next message code through msgTool, so the steps run one after another on the message
 * handler. Any BLE error goes to onHandleError, which closes the link and offers to restart from
 * the search. Each indicated packet is cached in dataCache and parsed into a Scale, then shown;
 * once it is flagged final it is also spoken, saved, uploaded and added to the history list.
 */
package com.b569648152.nwz.measure;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.adapter.ScaleWeightAdapter;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.entity.JkzmUser;
import com.b569648152.nwz.entity.Scale;
import com.b569648152.nwz.mi.MiScaleAction;
import com.b569648152.nwz.mi.MiScaleProfile;
import com.b569648152.nwz.util.BleActionListener;
import com.b569648152.nwz.util.BleDisconnectListener;
import com.b569648152.nwz.util.BleNotifyListener;
import com.b569648152.nwz.util.BleTool;
import com.b569648152.nwz.util.Const;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.util.MsgListener;
import com.b569648152.nwz.util.MsgTool;
import com.b569648152.nwz.util.ProgListener;
import com.b569648152.nwz.util.ProgTool;
import com.b569648152.nwz.util.TtsTool;
import com.b569648152.nwz.util.Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;

/**
 * 小米公斤秤测量
 * 
 */
public class MeasureMiScaleActivity extends BaseActivity implements OnClickListener , MsgListener
{
	
	private MsgTool msgTool;
	private TtsTool ttsTool;
	private BleTool bleTool;
	private ProgTool progTool;
	private int userId;
	private int deviceId;
	private JkzmUser user;
	private List<Scale> scales;
	/**
	 * Holds raw characteristic values keyed by name between a BLE callback and the handler step
	 * that reads them; searchScale clears it at the start of each session.
	 */
	private Hashtable<String,Object> dataCache=new Hashtable<String,Object>();
	
	private TextView titleView;
	private TextView dataView;
	private TextView descView;
	private Button readWeightButton;
	private ListView weightListView;
	private ScaleWeightAdapter weightAdapter=null;
	/**
	 * Latest parsed reading; it keeps the previous value when a later packet is too short to
	 * parse, so onHandleData then shows the earlier reading again.
	 */
	private Scale scale=null;
	
	/**
	 * Height read once in init, used both for the BMI and as the height stored in each record.
	 */
	private int height;
	/**
	 * Set when the screen is leaving, so queued messages and errors arriving afterwards are
	 * ignored by onHandleMessage and onHandleError.
	 */
	private boolean finished=false;
	
	@Override
	public void setContentView()
	{
		setContentView(R.layout.activity_measure_mi_scale);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void init(Bundle savedInstanceState)
	{
		setMyActTitle("体重秤");
    	
		titleView=(TextView) findViewById(R.id.tvScaleInfoTitle);
		dataView=(TextView) findViewById(R.id.tvScaleInfoData);
		descView=(TextView) findViewById(R.id.tvScaleInfoDesc);
		readWeightButton=(Button) findViewById(R.id.btnReadWeight);
		weightListView=(ListView) findViewById(R.id.lvScaleWeight);	
		
		weightAdapter=new ScaleWeightAdapter(this,R.layout.weight_item);
		weightListView.setAdapter(weightAdapter);
		
		readWeightButton.setOnClickListener(this);
		
		// Defaults to cancelled; nothing in this class sets another result.
		setResult(Activity.RESULT_CANCELED);
		Bundle b=getIntent().getExtras();
		userId=b.getInt("userId");
		// The tools are only created for a positive id that matches a stored user; otherwise they
		// stay null and the handlers that use them throw into their catch blocks.
		if(userId>0){
			user=JkzmDBHelper.getUserById(this, userId);
			if(user!=null){
				height=Utils.getUserHeight(user);
				msgTool=new MsgTool(this,100L);
				// Passes the scale address saved on the user, which discoverScaleServices updates
				// after a successful connection.
				bleTool=new BleTool(this,new String[] { Const.DEVICE_MISCALE },"体重秤",user.getScaleAddress(),10000);
				ttsTool=new TtsTool(this);
				// Cancelling the progress dialog closes the Bluetooth link, which stops the
				// session midway.
				progTool=new ProgTool(this,"",new ProgListener(){
					@Override
					public void onCancel()
					{
						bleTool.close();
					}
				});
				refreshScaleInfo();
			}
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try{
			if(item.getItemId()==android.R.id.home){
				// Marked before finish so callbacks still queued are dropped.
				finished=true;
				finish();
				return true;
			}
		}
		catch(Exception ex){
			Log.e("MeasureMiScaleActivity",ex.getMessage(),ex);
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override	
	public void onClick(View v)
	{
		try{
			if(v.getId()==R.id.btnReadWeight){
				progTool.update("正在搜索体重秤");
				// Starts the chain at the search step; each later step is posted by the previous
				// step's callback.
				msgTool.send(67911);
			}
		}
		catch(Exception ex){
			Log.e("MeasureMiScaleActivity",ex.getMessage(),ex);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		try{
			finished=true;
			// A null tool, as when no matching user was found, throws here and is only logged.
			progTool.close();
			ttsTool.close();
			bleTool.close();
		}
		catch(Exception ex){
			Log.e("MeasureMiScaleActivity",ex.getMessage(),ex);
		}
	}
	
	
	/**
	 * 刷新体重秤信息
	 */
	private void refreshScaleInfo()
	{
		// Rebuilds the history list from the database on each call; weights and BMI are kept in
		// tenths, so a stored 695 shows as "69.5".
		if(weightAdapter.getCount()>0){
			weightAdapter.clear();
		}
		String title="体重（公斤）";
		String data="0.0";
		String desc="";
		String bmi="0.0";
		scales=JkzmDBHelper.findScalesByUserId(this,userId,"","",true);
		// The first returned record fills the header; with no records the header keeps its zero
		// defaults.
		if(scales!=null && scales.size()>0){
			weightAdapter.addAll(scales);
			Scale s=scales.get(0);
			if(s!=null){
				DecimalFormat df=new DecimalFormat("###0.0");
				data=df.format(s.getWeight()/10.0);
				bmi=df.format(s.getBmi()/10.0);
				desc=s.getResultDesc();
			}
		}
		titleView.setText(title);
		dataView.setText(data);
		descView.setText("BMI"+bmi+" "+desc);
	}
	
	@Override
	public void onHandleMessage(int what,String data)
	{
		// Each step catches and logs its own exception, so a failure in one step does not stop the
		// handler.
		if(finished){
			return;
		}
		switch(what){
			case 67911:{
				try{
					searchScale();
				}
				catch(Exception ex){
					Log.e("MeasureMiScaleActivity",ex.getMessage(),ex);
				}
				break;
			}
			case 67912:{
				try{
					connectScale();
				}
				catch(Exception ex){
					Log.e("MeasureMiScaleActivity",ex.getMessage(),ex);
				}
				break;
			}
			case 67913:{
				try{
					discoverScaleServices();
				}
				catch(Exception ex){
					Log.e("MeasureMiScaleActivity",ex.getMessage(),ex);
				}
				break;
			}
			case 67914:{
				try{
					showWeighing();
				}
				catch(Exception ex){
					Log.e("MeasureMiScaleActivity",ex.getMessage(),ex);
				}
				break;
			}

			case 67915:{
				try{
					showDisconnected();
				}
				catch(Exception ex){
					Log.e("MeasureMiScaleActivity",ex.getMessage(),ex);
				}
				break;
			}
			case MiScaleAction.READ_SCALE_FEATURE:{
				try{
					readMeasureFeature();
				}
				catch(Exception ex){
					Log.e("MeasureMiScaleActivity",ex.getMessage(),ex);
				}
				break;
			}
			case MiScaleAction.READ_CURRENT_TIME:{
				try{
					readScaleTime();
				}
				catch(Exception ex){
					Log.e("MeasureMiScaleActivity",ex.getMessage(),ex);
				}
				break;
			}
			case MiScaleAction.SET_WEIGHT_INDICATION:{
				try{
					enableWeightIndication();
				}
				catch(Exception ex){
					Log.e("MeasureMiScaleActivity",ex.getMessage(),ex);
				}
				break;
			}
		}
	}
	
	@Override
	public void onHandleTips(String tips)
	{
		Utils.alert(this, "提示", tips);	
	}
	
	
	/**
	 * 显示正在称重信息
	 */
	private void showWeighing()
	{
		progTool.update("正在称重");
		readWeightButton.setVisibility(View.GONE);
	}
	
	
	/**
	 * 显示体重秤断开连接
	 */
	private void showDisconnected()
	{
		progTool.hide();
		Utils.alert(this, "提示","体重秤连接已断开");
		readWeightButton.setVisibility(View.VISIBLE);
	}

		
	/**
	 * 解析小米体重秤测量数据
	 */
	private boolean parseWeightData()
	{
		// Returns true only for a reading flagged as final; a reading that is still settling is
		// parsed but not saved.
		boolean ok=false;		
		byte[] bytes=(byte[]) dataCache.get("WeightScale");
		// Ten bytes cover the flag byte, the two-byte weight and the seven-byte timestamp; shorter
		// packets leave scale unchanged and return false.
		if(bytes.length>=10){
			// Divisor for the raw weight: 200 for kilograms, replaced by 100 when the first
			// character of the flag bits marks pounds.
			double weight=200.0;
			String unit="kg";
			ByteBuffer bb;
			String valueHexStr=Utils.bytesToBinString(new byte[]{bytes[0]},true);
			if(valueHexStr.charAt(0)=='1'){
				weight=100.0;
				unit="pd";
			}
			// The reading counts as complete when flag character 5 is set and character 7 is not.
			if(valueHexStr.charAt(5)=='1' && valueHexStr.charAt(7)!='1'){
				Log.d("MeasureMiScaleActivity", "measure ok");
				ok=true;
			}
			bb=ByteBuffer.allocate(2);
			bb.put(bytes,1,2);
			bb.order(ByteOrder.LITTLE_ENDIAN);
			bb.position(0);
			// Raw weight is little-endian, e.g. bytes 0x58 0x36 give 13912, and 13912 / 200 =
			// 69.56 kg.
			weight=bb.getShort()/weight;
			if(unit.equals("pd")){
				// Pound readings are converted to kilograms, e.g. raw 15340 / 100 = 153.4 lb,
				// times 0.45359240 gives about 69.58 kg.
				weight=weight*0.45359240;
			}
			// Stored in tenths of a kilogram and truncated, so 69.56 becomes 695.
			int weightValue=(int) (weight*10.0);
			int userBmi=Utils.calcUserBmi(weightValue,height);
			int userResult=Utils.getBmiLevel(userBmi);
			String resultDesc=Utils.getBmiLevelDesc(userBmi);
			bb=ByteBuffer.allocate(2);
			bb.put(bytes,3,2);
			bb.order(ByteOrder.LITTLE_ENDIAN);
			bb.position(0);
			// Scale timestamp: little-endian year, then month, day, hour, minute and second bytes;
			// the month is reduced by one because GregorianCalendar months start at zero.
			short year=bb.getShort();
			byte month=bytes[5];
			byte day=bytes[6];
			byte hour=bytes[7];
			byte minute=bytes[8];
			byte second=bytes[9];
			@SuppressWarnings("unused")
			String measureDateTime=Utils.formatDateTime(new GregorianCalendar(year,month-1,day,hour,minute,second).getTime());
			// The record time is the phone's clock at parse time, not the scale's timestamp.
			String createDateTime=Utils.formatDateTime(Calendar.getInstance().getTime());
			scale=new Scale();
			scale.setId(0);
			scale.setSync(1);
			scale.setRecordId(0);
			scale.setUserId(userId);
			// deviceId was set by connectScale earlier in this session.
			scale.setDeviceId(deviceId);
			scale.setTime(createDateTime);
			scale.setHeight(height);
			scale.setWeight(weightValue);
			scale.setBmi(userBmi);
			scale.setResult(userResult);
			scale.setResultDesc(resultDesc);
		}
		return ok;
	}
	
	
	@Override
	public void onHandleData(String tag)
	{	
		progTool.hide();
		boolean ok=parseWeightData();
		// Interim readings update the display only; the final one is also spoken, saved, uploaded
		// and triggers a reload of the history list.
		if(scale!=null){
			DecimalFormat df=new DecimalFormat("###0.0");
			String data=df.format(scale.getWeight()/10.0);
			String bmi=df.format(scale.getBmi()/10.0);
			String desc=scale.getResultDesc();
			dataView.setText(data);
			descView.setText("BMI"+bmi+" "+desc);
			if(ok){
				ttsTool.speak("体重"+data+"公斤，"+desc);
				JkzmDBHelper.setScale(this,scale);
				// Uploads using the id read back from scale after setScale.
				JkzmDBHelper.uploadScale(this,"上传体重数据",scale.getId(),null);
				refreshScaleInfo();
			}
		}
	}

	
	@Override
	public void onHandleError(String error)
	{
		if(finished){
			return;
		}
		progTool.hide();
		// The link is closed before asking, so confirming restarts the whole chain from the search
		// step; cancelling leaves it closed.
		bleTool.close();
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("提醒");
		builder.setMessage(error+"\r\n\r\n确认体重秤已准备好了吗？");
		builder.setPositiveButton("确认",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialogInterface,int which)
			{
				try{
					msgTool.send(67911,"");
				}
				catch(Exception ex){
					Log.e("MeasureMiScaleActivity",ex.getMessage(),ex);
				}
			}
		});
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialogInterface,int which)
			{
				
			}
		});
		builder.show();
	}
	
	@Override
	public void onHandleProgress(String msg)
	{
		progTool.update(msg);
	}

	
	/**
	 * 搜索体重秤
	 */
	private void searchScale()
	{
		progTool.update("正在搜索体重秤");
		// Drops data from any earlier session before scanning.
		dataCache.clear();
		bleTool.open(new BleActionListener(){
			@Override
			public void onFinish(Object data)
			{
				msgTool.send(67912);
			}
			@Override
			public void onError(String error)
			{
				msgTool.sendError(error);
			}
		});
	}
	
	/**
	 * 连接体重秤
	 */
	private void connectScale()
	{
		String name=bleTool.getDeviceName();
		String address=bleTool.getDeviceAddress();
		Device device=new Device();
		device.setUserId(userId);
		device.setName(name);
		device.setAddress(address);
		// The found scale is stored as a device, and its id is kept for the records this session
		// creates.
		JkzmDBHelper.setDevice(this,device);
		deviceId=device.getId();
		progTool.update("正在连接体重秤");
		bleTool.connect(new BleActionListener(){
			@Override
			public void onFinish(Object data)
			{
				msgTool.send(67913);
			}
			@Override
			public void onError(String error)
			{
				msgTool.sendError(error);
			}
		},new BleDisconnectListener(){
			@Override
			public void onDisconnect(String error)
			{
				msgTool.send(67915);
			}
		});
	}
	
	/**
	 * 发现体重秤服务
	 */
	private void discoverScaleServices()
	{
		progTool.update("正在发现体重秤服务");
		bleTool.discoverServices(new BleActionListener(){
			@Override
			public void onFinish(Object data)
			{
				// The address is saved on the user only after services are found, so the next
				// BleTool built for this user receives it.
				user.setScaleAddress(bleTool.getDeviceAddress());
				JkzmDBHelper.setUser(MeasureMiScaleActivity.this,user);
				msgTool.send(MiScaleAction.READ_SCALE_FEATURE);
			}
			@Override
			public void onError(String error)
			{
				msgTool.sendError(error);
			}
		});
	}
	
	/**
	 * 读取体重秤测量参数
	 */
	private void readMeasureFeature()
	{
		progTool.update("正在读取测量参数");
		bleTool.readChara(MiScaleProfile.WEIGHT_SCALE.SERVICE,MiScaleProfile.WEIGHT_SCALE.CHAR_WEIGHT_SCALE_FEATURE,"测量参数",new BleActionListener(){
			@Override
			public void onFinish(Object data)
			{
				// The feature value is cached but not parsed here; the chain goes straight to
				// enabling indications.
				dataCache.put("WeightFeature", data);
				msgTool.send(MiScaleAction.SET_WEIGHT_INDICATION);
			}
			@Override
			public void onError(String error)
			{
				msgTool.sendError(error);
			}
		});
	}
	
	/**
	 * 读取体重秤时间
	 */
	private void readScaleTime()
	{
		progTool.update("正在读取秤里时间");
		bleTool.readChara(MiScaleProfile.WEIGHT_SCALE.SERVICE,MiScaleProfile.WEIGHT_SCALE.CHAR_CURRENT_TIME,"当前时间",new BleActionListener(){
			@Override
			public void onFinish(Object data)
			{
				dataCache.put("CurrentTime", data);
				// This read also continues to enabling indications.
				msgTool.send(MiScaleAction.SET_WEIGHT_INDICATION);
			}
			@Override
			public void onError(String error)
			{
				msgTool.sendError(error);
			}
		});
	}
	
	/**
	 * 开启体重秤通知
	 */
	private void enableWeightIndication()
	{
		progTool.update("正在设置称重通知");
		bleTool.setIndication(MiScaleProfile.WEIGHT_SCALE.SERVICE,MiScaleProfile.WEIGHT_SCALE.CHAR_WEIGHT_MEASUREMENT,MiScaleProfile.DESCRIPTOR,"称重通知",true,new BleActionListener(){
			@Override
			public void onFinish(Object data)
			{
				// Success only means indications are on; the weight arrives later through
				// onNotify.
				msgTool.send(67914);
			}
			@Override
			public void onError(String error)
			{
				msgTool.sendError(error);
			}
		},new BleNotifyListener(){
			@Override
			public void onNotify(Object data)
			{
				Log.d("MeasureMiScaleActivity",Utils.bytesToHexString((byte[])data));
				// Each packet overwrites the previous one, and sendData hands parsing to
				// onHandleData on the handler.
				dataCache.put("WeightScale", data);
				msgTool.sendData("");
			}
		});
	}
	
}
