package com.fennolor.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.util.List;

/**
 * Results of BluetoothOpertion. Called off the main thread.
 */
public interface IBluetoothCallBack {
	/** errType: 0 Bluetooth is off, 1 the search timed out, 2 there is no Bluetooth. */
	void OnException(int errType);

	void OnFindDevice(BluetoothDevice device);

	void OnDiscoveryCompleted(List<BluetoothDevice> devices);

	void OnConnected(BluetoothSocket socket);

	void OnConnectFail(String msg);
}
