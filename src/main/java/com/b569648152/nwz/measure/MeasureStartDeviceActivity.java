/*
 * Shows a grid of measuring devices for one user and opens the matching measuring screen when one
 * is tapped. startAty or any other caller passes a userId; init builds the fixed device list and
 * wires the grid only when that id is positive. The tapped device's address constant picks the
 * target activity. The user id is both saved in preferences and passed in the extras, and a
 * RESULT_OK from that screen is passed back to this screen's caller.
 */
package com.b569648152.nwz.measure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.chart.RecordActivity;
import com.b569648152.nwz.entity.Device;
import com.b569648152.nwz.mbb.BluetoothConnActivity;
import com.b569648152.nwz.util.Const;

import java.util.ArrayList;
import java.util.List;

/**
 * 测量功能选择
 * 
 */
public class MeasureStartDeviceActivity extends BaseActivity
{

	private static int REQUEST_CODE = 1;
	/**
	 * Stays -1 when the intent carries no id, which leaves the screen empty.
	 */
	private int userId = -1;
	private List<Device> devices;
	private GridView deviceGrid;
	private SelectDeviceAdapter deviceAdapter = null;

	public static void startAty(Context context, int userId) {
		Intent intent = new Intent(context, MeasureStartDeviceActivity.class);
		intent.putExtra("userId", userId);
		context.startActivity(intent);
	}

	@Override
	public void setContentView()
	{
		setContentView(R.layout.activity_measure_start_device);
	}

	@Override
	public void init(Bundle savedInstanceState)
	{
		setMyActTitle(getString(R.string.title_activity_measure_start));

		deviceGrid = (GridView) findViewById(R.id.gvSelectDevice);
		userId = this.getIntent().getIntExtra("userId", -1);
		if (userId > 0) {
			loadDevices();
			// Width and height of 0 are passed on to the adapter's image loader.
			deviceAdapter = new SelectDeviceAdapter(this, R.layout.select_device_item, devices, 0, 0);
			deviceGrid.setAdapter(deviceAdapter);
			deviceGrid.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The position indexes devices in the order loadDevices adds them.
					if (devices.size() > 0 && userId > 0) {
						Device device = devices.get(position);
						Intent intent = null;
						// Devices are matched by address constant, not by name; an address with no
						// branch leaves intent null and the tap does nothing.
						if (device.getAddress().equals(Const.DEVICE_PC304)) {
							intent = new Intent(MeasureStartDeviceActivity.this, MeasurePC304Activity.class);
						} else if (device.getAddress().equals(Const.DEVICE_DNURSE)) {
							intent = new Intent(MeasureStartDeviceActivity.this, MeasureDnurseActivity.class);
						} else if (device.getAddress().equals(Const.DEVICE_EMP_UI)) {
							intent = new Intent(MeasureStartDeviceActivity.this, MeasureEmpUiActivity.class);
						} else if (device.getAddress().equals(Const.DEVICE_MI1S)) {
							intent = new Intent(MeasureStartDeviceActivity.this, MeasureMiBandActivity.class);
						} else if (device.getAddress().equals(Const.DEVICE_MISCALE)) {
							intent = new Intent(MeasureStartDeviceActivity.this, MeasureMiScaleActivity.class);
						} else if (device.getAddress().equals(Const.DEVICE_BIOBPM)) {
							intent = new Intent(MeasureStartDeviceActivity.this, BluetoothConnActivity.class);
						} else if (device.getAddress().equals(Const.DEVICE_BIOGLU)) {
							intent = new Intent(MeasureStartDeviceActivity.this,
									MeasureBioGluActivity.class);
						}
						if (intent != null) {
							// Besides the extras, the id is kept in private preferences under
							// "measureuserId"; commit writes it synchronously before the next
							// screen starts.
							SharedPreferences sp = getSharedPreferences(
									"measureuserId",Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sp.edit();
							editor.putInt("userId", userId);
							editor.commit();
							Bundle b = new Bundle();
							b.putInt("userId", userId);
							intent.putExtras(b);
							// Started for a result so onActivityResult can forward a success.
							startActivityForResult(intent, REQUEST_CODE);
						}
					}
				}
			});

			findViewById(R.id.tv_more).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, RecordActivity.class);
					intent.putExtra("userId", userId);
					startActivity(intent);
				}
			});
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		try {
			// The empty catch also covers the case where init never created the adapter.
			if (deviceAdapter.getCount() > 0) {
				deviceAdapter.clearEx();
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		try {
			if (item.getItemId() == android.R.id.home) {
				finish();
				return true;
			}
		} catch (Exception ex) {
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		try {
			if (requestCode == REQUEST_CODE) {
				if (resultCode == Activity.RESULT_OK) {
					// Only RESULT_OK is forwarded; any other result leaves this screen's own
					// result as it was.
					setResult(Activity.RESULT_OK);
				}
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * 加载设备列表
	 */
	private void loadDevices()
	{
		// The name is the grid label, while the address both picks the target screen and names the
		// icon resource in SelectDeviceAdapter.
		devices = new ArrayList<Device>();
		Device device = new Device();
		device.setName("PC-304");
		device.setAddress(Const.DEVICE_PC304);
		devices.add(device);

		device = new Device();
		device.setName("糖护士");
		device.setAddress(Const.DEVICE_DNURSE);
		devices.add(device);

		device = new Device();
		device.setName("尿液仪");
		device.setAddress(Const.DEVICE_EMP_UI);
		devices.add(device);

		device = new Device();
		device.setName("体重秤");
		device.setAddress(Const.DEVICE_MISCALE);
		devices.add(device);

		device = new Device();
		device.setName("手环");
		device.setAddress(Const.DEVICE_MI1S);
		devices.add(device);

		device = new Device();
		device.setName("血压计");
		device.setAddress(Const.DEVICE_BIOBPM);
		devices.add(device);
	}

}
