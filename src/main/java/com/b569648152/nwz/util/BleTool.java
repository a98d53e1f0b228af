/*
 * Wraps Android Bluetooth Low Energy access to one device. It finds the device by name among
 * bonded and scanned devices, connects its GATT client and discovers services, then runs one read,
 * write, RSSI or notification-setup request at a time. Each public operation checks busy, stores
 * its BleActionListener and issues a request; finish or fail ends it. Those run at once when a
 * check fails, or later from GattCallback, a dialog choice or a handler timeout. The expected
 * order is open, then connect, then discoverServices, then characteristic and descriptor calls.
 * Notifications go to per-characteristic listeners, and a dropped link is reported once to the
 * disconnect listener.
 */
package com.b569648152.nwz.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

/**
 * One instance holds the state for a single device and a single pending operation. All operations
 * share actionListener, busy, charaName and timeoutTask, so a second request must wait for the
 * first one's callback.
 */
public class BleTool extends BluetoothGattCallback {
    private static final String TAG = "BleTool";
    /**
     * Serves as the Context for connectGatt and as the parent of the device-choice AlertDialog.
     */
    private Activity activity = null;
    //要搜索的设备名称
    private List<String> deviceNames = new ArrayList<>();
    //设备的标识
    private String deviceLabel = "";
    //指定的设备地址
    private String targetAddress = "";
    //查询的设备地址
    private String scanAddress = "";
    //查询超时
    private int scanTimeout = 10000;

    //BluetoothAdapter
    private BluetoothAdapter bluetoothAdapter = null;

    //BluetoothDevice
    private BluetoothDevice device = null;
    //BluetoothGatt
    private BluetoothGatt gatt = null;

    //已发现的服务
    private Hashtable<UUID, BluetoothGattService> services = null;

    /**
     * Bound to the Looper of the thread that builds this object. Scan timeouts, operation timeouts
     * and the scan-result hand-off all run on it.
     */
    private Handler handler = new Handler();
    /**
     * Listener of the one operation in progress. finish and fail clear it before calling it, so
     * each operation reports at most once.
     */
    private BleActionListener actionListener = null;
    /**
     * Set by connect. notifyDisconnect calls it once and then clears it, so each connect call gets
     * at most one disconnect report.
     */
    private BleDisconnectListener disconnectListener = null;
    /**
     * Keyed by characteristic UUID. Enabling again for the same UUID replaces the earlier
     * listener, and disabling removes it.
     */
    private Hashtable<UUID, BleNotifyListener> notifyListeners = null;

    /**
     * Label used only in messages. Each operation overwrites it, and the GATT callbacks read it
     * when they build their failure text.
     */
    private String charaName = "";
    /**
     * Blocks re-entry into open while a search runs. finish, fail and close clear it, and so does
     * notifyDisconnect when a disconnect listener is set.
     */
    private boolean scanning = false;
    /**
     * Allows one GATT request at a time. A call made while it is set returns without ever calling
     * its listener.
     */
    private boolean busy = false;

    /**
     * Holds either the scan timeout from open or the request timeout from scheduleError. Both go
     * through cancelTimeout, so only one is pending at a time.
     */
    private Runnable timeoutTask = null;

    /**
     * The characteristic of a no-response write that has already finished. Its
     * onCharacteristicWrite callback is matched by identity and dropped.
     */
    private BluetoothGattCharacteristic lateWriteChara = null;

    /**
     * The descriptor of a no-wait notification setup that has already finished. onDescriptorWrite
     * drops the callback that matches it.
     */
    private BluetoothGattDescriptor lateWriteDescr = null;

    /**
     * Matching devices gathered by open from the bonded list and the scan. chooseDevice picks from
     * it, and each open clears it.
     */
    private List<BluetoothDevice> foundDevices = null;

    private GattCallback gattCallback = new GattCallback();
    /**
     * Receives advertisements during a scan. It keeps each device whose name is in deviceNames
     * once. When one matches targetAddress, it ends the scan early on the handler.
     */
    private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            try {
                String name = device.getName();

                // Devices with other names are ignored, so the name list is the only filter during
                // a scan.
                if (deviceNames.contains(name)) {

                    // A scan reports the same device many times, and this check stores it only on
                    // its first report.
                    if (!foundDevices.contains(device)) {
                        foundDevices.add(device);

                        if (!Utils.isEmpty(targetAddress) && device.getAddress().equals(targetAddress)) {
                            // The stop and the choice run on the handler rather than in the scan
                            // callback. All other matches are dropped, so chooseDevice takes the
                            // single-device path with no dialog. The finish it reaches also
                            // cancels the pending scan timeout.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        foundDevices.clear();
                                        foundDevices.add(device);
                                        bluetoothAdapter.stopLeScan(scanCallback);
                                        chooseDevice();
                                    } catch (Exception e) {
                                        Log.e(TAG, e.getMessage(), e);
                                        fail(deviceLabel + "搜索失败");
                                    }
                                }
                            });
                        }
                    }
                }

            } catch (Exception e) {
                // Any exception while handling a scan result ends the open call with the not-found
                // message.
                Log.e(TAG, e.getMessage(), e);
                fail("没有找到" + deviceLabel);
            }
        }
    };

    /**
     * 构造函数
     *
     * @param activity      上下文
     * @param names         要搜索的设备名称
     * @param deviceLabel   给用户看的标签
     * @param targetAddress 要连接的设备的地址
     * @param scanTimeout   扫描蓝牙设备超时时间
     */
    public BleTool(Activity activity, String[] names, String deviceLabel, String targetAddress, int scanTimeout) {
        // The activity is kept for the dialog and the GATT connection. The name list replaces any
        // earlier content, and fresh collections are made for found devices, services and
        // notification listeners.
        this.activity = activity;

        this.deviceNames.clear();
        // Names are matched by exact String equality against BluetoothDevice.getName.
        this.deviceNames.addAll(Arrays.asList(names));
        this.deviceLabel = deviceLabel;
        // When empty, no device is preferred. When set, it is compared with getAddress by exact
        // string equality, so its case and format must match what the platform reports.
        this.targetAddress = targetAddress;
        // Given in milliseconds, as postDelayed in open expects.
        this.scanTimeout = scanTimeout;

        this.foundDevices = new ArrayList<BluetoothDevice>();

        this.services = new Hashtable<UUID, BluetoothGattService>();
        this.notifyListeners = new Hashtable<UUID, BleNotifyListener>();

        // get bluetooth adapter
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // enable only starts switching the radio on and returns before it is on, so an open made
        // right after may still find the adapter off.
        if (!bluetoothAdapter.isEnabled())
            bluetoothAdapter.enable();
    }

    public String getScanAddress() {
        return scanAddress;
    }

    public void setScanAddress(String scanAddress) {
        this.scanAddress = scanAddress;
    }

    public BluetoothDevice getBtDevice() {
        return device;
    }

    /**
     * Lets a caller supply a known device and go straight to connect without calling open.
     */
    public void setBtDevice(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * Ends the search. With no candidates it fails, with one it takes that device, and with
     * several it asks the user through a dialog.
     */
    private void chooseDevice() {
        if (bluetoothAdapter == null || foundDevices == null || foundDevices.size() <= 0) {
            fail("没有找到" + deviceLabel);
            return;
        }

        if (foundDevices.size() == 1) {
            this.device = foundDevices.get(0);
            finishFound();
        } else {
            String[] itemArray = new String[foundDevices.size()];
            for (int i = 0; i < foundDevices.size(); i++) {
                BluetoothDevice foundDevice = foundDevices.get(i);
                // Each entry is the name plus the address from index 12 on. For
                // "AA:BB:CC:DD:EE:FF" that is "EE:FF", the last two bytes.
                String item = foundDevice.getName() + "（" + foundDevice.getAddress().substring(12) + "）";
                itemArray[i] = item;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("请选择" + deviceLabel);
            // which indexes foundDevices directly, because itemArray was built in the same order.
            builder.setItems(itemArray, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (foundDevices.size() > 0) {
                            device = foundDevices.get(which);
                            finishFound();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                        fail(deviceLabel + "选择失败");
                    }
                }
            });
            // Dismissing the dialog without picking ends open through fail, so the listener still
            // gets a result.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    fail("没有选择" + deviceLabel);
                }
            });
            builder.create().show();
        }
    }

    /**
     * The success result is only a message string. The chosen device is read through getBtDevice
     * or getDeviceName.
     */
    private void finishFound() {
        finish("已找到" + deviceLabel);
    }

    public boolean isEnabled() {
        return bluetoothAdapter.isEnabled();
    }

    public void enable() {
        if (!bluetoothAdapter.isEnabled())
            bluetoothAdapter.enable();
    }

    /**
     * Starts the search for a device. Bonded devices are checked first, and a bonded device that
     * matches targetAddress skips scanning entirely. Otherwise an LE scan runs until scanTimeout
     * or a target match, and chooseDevice gives the result to the listener.
     */
    public void open(BleActionListener listener) {
        // A second call during a search returns at once and never reports to its listener.
        if (scanning)
            return;

        scanning = true;

        actionListener = listener;

        try {
            if (bluetoothAdapter != null) {
                foundDevices.clear();

                // known
                boolean shouldReturn = false;
                // Every bonded device with a matching name is collected. The loop stops at the
                // first one whose address equals targetAddress.
                for (BluetoothDevice bonded : bluetoothAdapter.getBondedDevices()) {
                    String name = bonded.getName();

                    if (deviceNames.contains(name)) {
                        foundDevices.add(bonded);

                        if (!Utils.isEmpty(targetAddress) && bonded.getAddress().equals(targetAddress)) {
                            device = bonded;
                            shouldReturn = true;
                            break;
                        }
                    }
                }

                // chooseDevice works on foundDevices, which holds the target plus any matching
                // bonded device listed before it.
                if (shouldReturn) {
                    chooseDevice();
                } else {

                    // unknown
                    timeoutTask = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                bluetoothAdapter.stopLeScan(scanCallback);
                                chooseDevice();
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage(), e);
                                fail("没有找到" + deviceLabel);
                            }
                        }
                    };

                    // The timer is posted before the scan starts, so the search is bounded even if
                    // scan results never come.
                    handler.postDelayed(timeoutTask, scanTimeout);

                    bluetoothAdapter.startLeScan(scanCallback);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            fail("没有找到" + deviceLabel);
        }
    }

    /**
     * Ends any search and asks the GATT link to drop. busy is cleared so a new request can start.
     * The disconnect itself is reported later through onConnectionStateChange and linkLost.
     */
    public void close() {
        busy = false;

        if (gatt != null)
            gatt.disconnect();

        // Scanning is stopped only if a search is still in progress. The pending scan timeout task
        // is cancelled with it.
        if (bluetoothAdapter != null && scanning) {
            scanning = false;
            cancelTimeout();
            bluetoothAdapter.stopLeScan(scanCallback);
        }
    }

    /**
     * Opens a GATT connection to the device chosen by open or set with setBtDevice. The result
     * comes from onConnectionStateChange, and the disconnect listener is replaced with the one
     * given.
     */
    public void connect(BleActionListener listener, BleDisconnectListener disconnectListener) {
        if (busy)
            return;

        busy = true;
        actionListener = listener;
        this.disconnectListener = disconnectListener;

        try {
            // A link that is already up finishes at once with the connected message instead of
            // opening a second client.
            if (gatt != null) {
                finish(deviceLabel + "已连接");
            } else if (device == null) {
                fail(deviceLabel + "没打开");
            } else {
                // With autoConnect false this makes one direct attempt. The gatt field is set only
                // when the callback reports a connection.
                device.connectGatt(activity, false, gattCallback);//用来连接的设备的GATT服务
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            fail(deviceLabel + "连接失败");
        }
    }

    /**
     * Loads the service table that the characteristic and descriptor calls look things up in. The
     * result comes from onServicesDiscovered unless a check ends the call first.
     */
    public void discoverServices(BleActionListener listener) {
        if (busy)
            return;

        busy = true;
        actionListener = listener;

        try {
            // services is cleared on every connection state change, so a non-empty table means
            // discovery has run since the link last changed.
            if (gatt != null && services.size() > 0) {
                finish(deviceLabel + "服务已发现");
            } else if (device == null) {
                fail(deviceLabel + "没打开");
            } else if (gatt == null) {
                fail(deviceLabel + "没连接");
            } else {
                if (!gatt.discoverServices()) {
                    fail(deviceLabel + "发现服务失败");
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            fail(deviceLabel + "服务发现失败");
        }
    }

    /**
     * Reads the signal strength of the connected link. onReadRemoteRssi finishes with the value as
     * an Integer.
     */
    public void readRssi(BleActionListener listener) {
        if (busy)
            return;

        busy = true;
        actionListener = listener;

        try {
            if (device == null) {
                fail(deviceLabel + "没打开");
            } else if (gatt == null) {
                fail(deviceLabel + "没连接");
            } else {
                if (!gatt.readRemoteRssi()) {
                    fail(deviceLabel + "读取信号强度失败");
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            fail(deviceLabel + "蓝牙信号强度读取失败");
        }
    }

    /**
     * The checks run in a fixed order: device, link, discovered services, service, characteristic.
     * The first one that fails ends the call with its own message. Once the request is accepted,
     * onCharacteristicRead finishes with the value bytes.
     */
    public void readChara(UUID serviceUUID, UUID charaUUID, String charaName, BleActionListener listener) {
        if (busy)
            return;

        busy = true;
        actionListener = listener;
        this.charaName = charaName;

        try {
            if (device == null) {
                fail(deviceLabel + "没打开");
            } else if (gatt == null) {
                fail(deviceLabel + "没连接");
            } else if (services.size() == 0) {
                fail(deviceLabel + "服务还没发现");
            } else {
                BluetoothGattService service = services.get(serviceUUID);
                if (service == null) {
                    fail(deviceLabel + "的" + this.charaName + "服务没找到");
                } else {
                    BluetoothGattCharacteristic chara = service.getCharacteristic(charaUUID);//通过UUID获取特征
                    if (chara == null) {
                        fail(deviceLabel + "的" + this.charaName + "特性没找到");
                    } else {
                        if (!gatt.readCharacteristic(chara)) {
                            fail(deviceLabel + "的" + this.charaName + "特性读失败");
                        } else {
                            // Arms a 5-second limit. Without a callback by then, the operation
                            // ends through fail with the timeout message.
                            scheduleError(deviceLabel + "的" + this.charaName + "特性读超时");
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            fail(deviceLabel + "的" + this.charaName + "特性读取失败");
        }
    }

    /**
     * Waits for onCharacteristicWrite before reporting.
     */
    public void writeChara(UUID serviceUUID, UUID charaUUID, String charaName, byte[] value, BleActionListener listener) {
        writeChara(serviceUUID, charaUUID, charaName, value, listener, true);
    }

    /**
     * With waitResult false, the write uses the no-response type and the operation finishes as
     * soon as the request is accepted. Otherwise it waits up to 5 seconds for
     * onCharacteristicWrite.
     */
    public void writeChara(UUID serviceUUID, UUID charaUUID, String charaName, byte[] value, BleActionListener listener, boolean waitResult) {
        if (busy)
            return;

        busy = true;
        actionListener = listener;
        this.charaName = charaName;

        try {
            if (device == null) {
                fail(deviceLabel + "没打开");
            } else if (gatt == null) {
                fail(deviceLabel + "没连接");
            } else if (services.size() == 0) {
                fail(deviceLabel + "服务还没发现");
            } else {
                BluetoothGattService service = services.get(serviceUUID);//通过UUID获取蓝牙服务
                if (service == null) {
                    fail(deviceLabel + "的" + this.charaName + "服务没找到");
                } else {
                    BluetoothGattCharacteristic chara = service.getCharacteristic(charaUUID);//通过UUID获取特征
                    if (chara == null) {
                        fail(deviceLabel + "的" + this.charaName + "特性没找到");
                    } else if (!chara.setValue(value)) {
                        fail(deviceLabel + "的" + this.charaName + "特性写值失败");
                    } else {
                        if (!waitResult)
                            chara.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);//定义写的类型为指令（无响应）
                        // A no-wait write's callback, even one that comes before
                        // writeCharacteristic returns, belongs to no operation.
                        lateWriteChara = waitResult ? null : chara;
                        // If the request is not accepted there will be no callback, so the marker
                        // is cleared to keep it from swallowing a later write's callback.
                        if (!gatt.writeCharacteristic(chara)) {
                            lateWriteChara = null;
                            fail(deviceLabel + "的" + this.charaName + "特性写失败");
                        } else {
                            if (waitResult) {
                                scheduleError(deviceLabel + "的" + this.charaName + "特性写超时");
                            } else {
                                // A no-wait write reports success with an empty string instead of
                                // the value bytes.
                                finish("");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            fail(deviceLabel + "的" + this.charaName + "特性写入失败");
        }
    }

    /**
     * Reads one descriptor of a characteristic after the same checks as readChara.
     * onDescriptorRead finishes with its bytes, or the 5-second timeout fails the call.
     */
    public void readDescr(UUID serviceUUID, UUID charaUUID, UUID descrUUID, String charaName, BleActionListener listener) {
        if (busy)
            return;

        busy = true;
        actionListener = listener;
        this.charaName = charaName;

        try {
            if (device == null) {
                fail(deviceLabel + "没打开");
            } else if (gatt == null) {
                fail(deviceLabel + "没连接");
            } else if (services.size() == 0) {
                fail(deviceLabel + "服务还没发现");
            } else {
                BluetoothGattService service = services.get(serviceUUID);
                if (service == null) {
                    fail(deviceLabel + "的" + this.charaName + "服务没找到");
                } else {
                    BluetoothGattCharacteristic chara = service.getCharacteristic(charaUUID);//通过UUID获取特征
                    if (chara == null) {
                        fail(deviceLabel + "的" + this.charaName + "特性没找到");
                    } else {
                        BluetoothGattDescriptor descriptor = chara.getDescriptor(descrUUID);
                        if (descriptor == null) {
                            fail(deviceLabel + "的" + this.charaName + "特性描述没找到");
                        } else {
                            if (!gatt.readDescriptor(descriptor)) {
                                fail(deviceLabel + "的" + this.charaName + "特性描述读失败");
                            } else {
                                scheduleError(deviceLabel + "的" + this.charaName + "特性描述读超时");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            fail(deviceLabel + "的" + this.charaName + "特性描述读取失败");
        }
    }

    /**
     * Always waits for onDescriptorWrite. It uses no late-callback marker, unlike the no-wait path
     * in setNotification.
     */
    public void writeDescr(UUID serviceUUID, UUID charaUUID, UUID descrUUID, String charaName, byte[] value, BleActionListener listener) {
        if (busy)
            return;

        busy = true;
        actionListener = listener;
        this.charaName = charaName;

        try {
            if (device == null) {
                fail(deviceLabel + "没打开");
            } else if (gatt == null) {
                fail(deviceLabel + "没连接");
            } else if (services.size() == 0) {
                fail(deviceLabel + "服务还没发现");
            } else {
                BluetoothGattService service = services.get(serviceUUID);
                if (service == null) {
                    fail(deviceLabel + "的" + this.charaName + "服务没找到");
                } else {
                    BluetoothGattCharacteristic chara = service.getCharacteristic(charaUUID);
                    if (chara == null) {
                        fail(deviceLabel + "的" + this.charaName + "特性没找到");
                    } else {
                        BluetoothGattDescriptor descriptor = chara.getDescriptor(descrUUID);
                        if (descriptor == null) {
                            fail(deviceLabel + "的" + this.charaName + "特性描述没找到");
                        } else if (!descriptor.setValue(value)) {
                            fail(deviceLabel + "的" + this.charaName + "特性描述写值失败");
                        } else {
                            if (!gatt.writeDescriptor(descriptor)) {
                                fail(deviceLabel + "的" + this.charaName + "特性描述写失败");
                            } else {
                                scheduleError(deviceLabel + "的" + this.charaName + "特性描述写超时");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            fail(deviceLabel + "的" + this.charaName + "特性描述写入失败");
        }
    }

    /**
     * Enables or disables notifications and waits for the descriptor write to be confirmed.
     */
    public void setNotify(UUID serviceUUID, UUID charaUUID, UUID descrUUID, String charaName, boolean isEnable, BleActionListener listener, BleNotifyListener notifyListener) {
        setNotification(serviceUUID, charaUUID, descrUUID, charaName, true, isEnable, listener, notifyListener, true);
    }

    /**
     * Same as setNotify, but enabling writes the indication value instead of the notification
     * value.
     */
    public void setIndication(UUID serviceUUID, UUID charaUUID, UUID descrUUID, String charaName, boolean isEnable, BleActionListener listener, BleNotifyListener notifyListener) {
        setNotification(serviceUUID, charaUUID, descrUUID, charaName, false, isEnable, listener, notifyListener, true);
    }

    public void setNotify(UUID serviceUUID, UUID charaUUID, UUID descrUUID, String charaName, boolean isEnable, BleActionListener listener, BleNotifyListener notifyListener, boolean waitResult) {
        setNotification(serviceUUID, charaUUID, descrUUID, charaName, true, isEnable, listener, notifyListener, waitResult);
    }

    public void setIndication(UUID serviceUUID, UUID charaUUID, UUID descrUUID, String charaName, boolean isEnable, BleActionListener listener, BleNotifyListener notifyListener, boolean waitResult) {
        setNotification(serviceUUID, charaUUID, descrUUID, charaName, false, isEnable, listener, notifyListener, waitResult);
    }

    /**
     * Takes two steps. setCharacteristicNotification turns local delivery on or off, then the
     * descriptor given by descrUUID gets the enable or disable value written to it. With
     * waitResult true it ends on onDescriptorWrite or the 5-second timeout. With false it ends
     * once the write is accepted.
     */
    private void setNotification(UUID serviceUUID, UUID charaUUID, UUID descrUUID, String charaName, boolean isNotify, boolean isEnable, BleActionListener listener, BleNotifyListener notifyListener, boolean waitResult) {
        if (busy)
            return;

        busy = true;
        actionListener = listener;
        this.charaName = charaName;

        try {
            if (device == null) {
                fail(deviceLabel + "没打开");
            } else if (gatt == null) {
                fail(deviceLabel + "没连接");
            } else if (services.size() == 0) {
                fail(deviceLabel + "服务还没发现");
            } else {
                BluetoothGattService service = services.get(serviceUUID);
                if (service == null) {
                    fail(deviceLabel + "的" + this.charaName + "服务没找到");
                } else {
                    BluetoothGattCharacteristic chara = service.getCharacteristic(charaUUID);
                    if (chara == null) {
                        fail(deviceLabel + "的" + this.charaName + "特性没找到");
                    } else {
                        BluetoothGattDescriptor descriptor = chara.getDescriptor(descrUUID);
                        if (descriptor == null) {
                            fail(deviceLabel + "的" + this.charaName + "特性描述没找到");
                        } else {
                            // Only changes whether this client delivers onCharacteristicChanged.
                            // The remote side is switched by the descriptor write below.
                            if (!gatt.setCharacteristicNotification(chara, isEnable)) {
                                fail(deviceLabel + "的" + this.charaName + "监听" + (isEnable ? "设置" : "移除") + "失败");
                            } else {
                                boolean ok = false;

                                if (isEnable) {
                                    // The listener is registered or removed before the descriptor
                                    // write, and that change stays in place even if the write
                                    // later fails.
                                    notifyListeners.put(charaUUID, notifyListener);
                                    ok = isNotify ?
                                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) :
                                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                                } else {
                                    notifyListeners.remove(charaUUID);
                                    // The disable value is written whether notify or indicate was
                                    // enabled before.
                                    ok = descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                                }

                                // A no-wait descriptor write's callback, even one that comes
                                // before writeDescriptor returns, belongs to no operation.
                                lateWriteDescr = ok && !waitResult ? descriptor : null;
                                if (!ok) {
                                    fail(deviceLabel + "的" + this.charaName + "监听写值失败");
                                } else if (!gatt.writeDescriptor(descriptor)) {
                                    // A rejected write gets no callback, so the marker is cleared
                                    // here.
                                    lateWriteDescr = null;
                                    fail(deviceLabel + "的" + this.charaName + "监听描述写失败");
                                } else {
                                    if (waitResult) {
                                        scheduleError(deviceLabel + "的" + this.charaName + "监听描述写超时");
                                    } else {
                                        // This finishes without waiting for onDescriptorWrite.
                                        // When that callback still arrives, it is dropped.
                                        finish("");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            fail(deviceLabel + "的" + this.charaName + "特性描述写入失败");
        }
    }

    /**
     * Returns an empty string, not null, when no device has been chosen. getDeviceAddress below
     * does the same.
     */
    public String getDeviceName() {
        return device != null ? device.getName() : "";
    }

    public String getDeviceAddress() {
        return device != null ? device.getAddress() : "";
    }

    /**
     * Replaces any pending timeout with a fixed 5000 ms limit. When it fires, fail passes the
     * given message to the current listener, if there is one.
     */
    private void scheduleError(final String error) {
        cancelTimeout();

        timeoutTask = new Runnable() {
            @Override
            public void run() {
                try {
                    fail(error);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                    fail("没有找到" + deviceLabel);
                }
            }
        };

        handler.postDelayed(timeoutTask, 5000);
    }

    /**
     * Clearing the field after removal lets finish, fail and close call this again without effect.
     */
    private void cancelTimeout() {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    /**
     * This is the single success exit for every operation. It releases the busy and scanning
     * guards, cancels any pending timeout and hands obj to the listener exactly once. The listener
     * is cleared before it is called, so a late callback or timeout after this point reaches nobody.
     */
    private void finish(Object obj) {
        scanning = false;
        busy = false;

        cancelTimeout();

        if (actionListener != null) {
            BleActionListener listener = actionListener;
            actionListener = null;
            // busy and scanning are cleared before the listener runs, so onFinish may start the
            // next operation directly.
            listener.onFinish(obj);
        }
    }

    /**
     * Ends an operation like finish but calls onError with a message. An operation that failed its
     * checks before any request was sent ends here too.
     */
    private void fail(String error) {
        scanning = false;
        busy = false;

        cancelTimeout();

        if (actionListener != null) {
            BleActionListener listener = actionListener;
            actionListener = null;
            listener.onError(error);
        }
    }

    /**
     * Only the disconnect listener is told. The timeout of any pending operation is cancelled, and
     * busy and scanning are reset only when a listener is set.
     */
    private void notifyDisconnect(String disconnect) {
        cancelTimeout();

        if (disconnectListener != null) {
            scanning = false;
            busy = false;

            disconnectListener.onDisconnect(disconnect);
            disconnectListener = null;
        }
    }

    /**
     * 蓝牙连接回调函数
     */
    class GattCallback extends BluetoothGattCallback {
        /**
         * Receives the results of every request. Each callback either ends the pending operation
         * through finish or fail, or updates state.
         */
        @Override//连接状态改变时调用的回调方法
        public void onConnectionStateChange(BluetoothGatt gatt_service, int status, int newState) {
            // Any connection change empties the service table, so discoverServices must run again
            // after a reconnect.
            services.clear();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // The gatt field is set only on a successful connect. Every other operation
                    // checks it to decide whether a link exists.
                    gatt = gatt_service;
                    finish(deviceLabel + "已连接");
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    linkLost();
                }
            } else if (gatt != null) {
                // A connected link that drops with an error status, such as a supervision timeout.
                linkLost();
            } else {
                // The failed attempt's client is closed, so retries don't use up the stack's
                // client slots.
                gatt_service.close();
                // Ends the pending connect with the failure message. gatt stays null, so connect
                // can be called again.
                fail(deviceLabel + "连接失败");
            }
        }

        /**
         * Closes and forgets the client so a later connect opens a new one, then reports the loss
         * through notifyDisconnect.
         */
        private void linkLost() {
            gatt.close();
            gatt = null;

            Log.w(TAG, deviceLabel + "连接已断开");
            notifyDisconnect(deviceLabel + "连接已断开");
        }

        @Override//当寻找设备的服务时调用的回调方法
        public void onServicesDiscovered(BluetoothGatt gatt_service, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                List<BluetoothGattService> foundServices = gatt_service.getServices();
                if (foundServices != null && foundServices.size() > 0) {
                    for (BluetoothGattService foundService : foundServices) {
                        if (!services.containsKey(foundService.getUuid())) {
                            services.put(foundService.getUuid(), foundService);
                        }
                    }
                }
                finish(deviceLabel + "服务发现成功");
            } else {
                fail(deviceLabel + "服务发现失败");
            }
        }

        @Override//读的蓝牙特征时调用的回调方法
        public void onCharacteristicRead(BluetoothGatt gatt_service, BluetoothGattCharacteristic chara, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] result = chara.getValue();
                finish(result);
            } else {
                fail(deviceLabel + "的" + charaName + "特性读取失败");
            }
        }

        @Override//写蓝牙特征时调用的回调方法
        public void onCharacteristicWrite(BluetoothGatt gatt_service, BluetoothGattCharacteristic chara, int status) {
            // A write result is delivered as the characteristic's current value. A no-response
            // write may still trigger this callback. That operation has already finished, so its
            // late callback is dropped here.
            if (chara == lateWriteChara) {
                lateWriteChara = null;
                return;
            }
            // Reached only for waiting writes. Their success result is the characteristic's value
            // bytes.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] result = chara.getValue();
                finish(result);
            } else {
                fail(deviceLabel + "的" + charaName + "特性写入失败");
            }
        }

        @Override//特征值变化通知时调用的回调方法
        public void onCharacteristicChanged(BluetoothGatt gatt_service, BluetoothGattCharacteristic chara) {
            if (chara != null) {
                UUID charaUUID = chara.getUuid();
                if (notifyListeners.containsKey(charaUUID)) {
                    BleNotifyListener notifyListener = notifyListeners.get(charaUUID);
                    if (notifyListener != null)
                        notifyListener.onNotify(chara.getValue());
                }
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt_service, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] result = descriptor.getValue();
                finish(result);
            } else {
                fail(deviceLabel + "的" + charaName + "特性描述读取失败");
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt_service, BluetoothGattDescriptor descriptor, int status) {
            // Drops the callback of the no-wait notification setup. Any other descriptor write
            // ends the pending operation with the descriptor's value bytes.
            if (descriptor == lateWriteDescr) {
                lateWriteDescr = null;
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] result = descriptor.getValue();
                finish(result);
            } else {
                fail(deviceLabel + "的" + charaName + "特性描述写入失败");
            }
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt_service, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                finish(deviceLabel + "可靠写入成功");
            } else {
                fail(deviceLabel + "可靠写入失败");
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt_service, int rssi, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                finish(rssi);
            } else {
                fail(deviceLabel + "蓝牙信号强度获取失败");
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt_service, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                finish(mtu);
            } else {
                fail(deviceLabel + "最大传输单元获取失败");
            }
        }
    }
}
