/*
 * Simulates a BLE peripheral on Robolectric's shadow Bluetooth. The constructor registers a
 * connection interceptor: when the app connects, it keeps the app's GATT callback, puts itself in
 * its place, exposes the added services and posts the connection. Every GATT event is forwarded to
 * the app's callback. Characteristic writes also go to onWrite, and descriptor writes to
 * onSubscribe, for subclasses. send queues notifications and posts them to the main looper one at
 * a time, each after the app's callback for the one before has returned.
 */
package com.b569648152.nwz.measure;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * A BLE device for the measuring tests, on the host's Bluetooth: it advertises its name, accepts
 * the app's connection, offers its GATT services, sees what the app writes (onWrite, onSubscribe)
 * and notifies values to the app, one after another.
 */
public class BleDevice extends BluetoothGattCallback {

    /**
     * The standard Client Characteristic Configuration descriptor UUID, which a client writes to
     * switch notifications on or off.
     */
    static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    final BluetoothDevice device;
    private final Map<UUID, BluetoothGattService> services = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Pending notifications. posting is true while one has been posted and not yet delivered, so
     * send never starts a second chain.
     */
    private final Queue<Runnable> notifications = new ArrayDeque<>();
    private boolean posting;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    public BleDevice(String name, String address) {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        // Runs when the app connects, so services added after that point are not offered on that
        // connection.
        shadowOf(device).setGattConnectionInterceptor(connection -> {
            gatt = connection;
            app = shadowOf(connection).getGattCallback();
            // The device takes the app's place as callback, so it sees every event before
            // forwarding it to the app.
            shadowOf(connection).setGattCallback(this);
            for (BluetoothGattService service : services.values()) {
                shadowOf(connection).addDiscoverableService(service);
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    shadowOf(connection).allowCharacteristicNotification(c);
                }
            }
            // Posted rather than called directly, so the connection state change arrives only
            // after the current main-looper task.
            main.post(() -> shadowOf(connection).notifyConnection(address));
        });
    }

    /** Adds a characteristic (with its configuration descriptor) holding this value. */
    public BluetoothGattCharacteristic add(UUID service, UUID uuid, int properties, int... value) {
        // Characteristics of the same service UUID share one service object, and services keep the
        // order they were first added.
        BluetoothGattService s = services.computeIfAbsent(service,
                key -> new BluetoothGattService(key, BluetoothGattService.SERVICE_TYPE_PRIMARY));
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        byte[] bytes = new byte[value.length];
        for (int i = 0; i < value.length; i++) {
            // Each int is cut to its low byte, so 0x1FF is stored as 0xFF.
            bytes[i] = (byte) value[i];
        }
        c.setValue(bytes);
        s.addCharacteristic(c);
        return c;
    }

    /** Lets a scan running in the app find the device. */
    public void advertise() {
        for (BluetoothAdapter.LeScanCallback scan : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
            // Sends signal -60 and an empty scan record. Only callbacks registered at this moment
            // see the device.
            scan.onLeScan(device, -60, new byte[0]);
        }
    }

    /** Notifies these values of a characteristic, each after the app has taken the one before. */
    public void send(UUID service, UUID uuid, byte[]... values) {
        // The service and characteristic must have been added first; otherwise get returns null
        // and this line throws.
        BluetoothGattCharacteristic c = services.get(service).getCharacteristic(uuid);
        for (byte[] value : values) {
            notifications.add(() -> {
                c.setValue(value);
                app.onCharacteristicChanged(gatt, c);
                // next runs only after the app's callback returns, so the following value cannot
                // overwrite the characteristic before the app has handled this one.
                next();
            });
        }
        // If a chain is already running, the new values join its queue and are delivered after the
        // older ones.
        if (!posting) {
            next();
        }
    }

    private void next() {
        Runnable notification = notifications.poll();
        // An empty queue clears posting, so the next send starts a new chain.
        posting = notification != null;
        if (posting) {
            main.post(notification);
        }
    }

    /** The app wrote this value to a characteristic. */
    protected void onWrite(UUID uuid, byte[] value) {
    }

    /** The app switched notifications of a characteristic on or off. */
    protected void onSubscribe(UUID uuid, boolean on) {
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        app.onCharacteristicRead(g, c, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        app.onCharacteristicWrite(g, c, status);
        // The hook runs after the app's callback, with the value the characteristic holds at that
        // point.
        onWrite(c.getUuid(), c.getValue());
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        app.onDescriptorWrite(g, d, status);
        // Any value other than the disable value counts as on, including both the notification and
        // indication values.
        onSubscribe(d.getCharacteristic().getUuid(),
                !Arrays.equals(d.getValue(), BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE));
    }
}
