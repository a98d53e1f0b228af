/*
 * Lets the user switch notification sound on or off and clear the app's internal cache. init reads
 * the "ringtone" flag from the "loginUserSharedPref" store into the toggle, and setListener writes
 * each change back to both "ringtone" and "ispush". The cache button clears the cache at once and
 * shows a cancelable progress dialog. A worker thread then waits three seconds before messaging
 * handler, which dismisses the dialog and shows a done toast.
 */
package com.uh.hospital.home.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.DataCleanManager;

/**
 * 系统设置页面
 */
public class ContentSystemActivity extends BaseActivity {
    private ToggleButton toggleButton;// 开关按钮
    private SharedPrefUtil sharedPrefUtil;
    private ProgressDialog progressDialog = null;
    private static final String TAG = ContentSystemActivity.class.getSimpleName();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_contentsystemz);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.system_settings));
        toggleButton = (ToggleButton) findViewById(R.id.switchButton);
        sharedPrefUtil = new SharedPrefUtil(this, "loginUserSharedPref");
        // The default of true means a user who never touched the switch sees it turned on.
        toggleButton.setChecked(sharedPrefUtil.getBoolean("ringtone", true));

    }

    @Override
    public void setListener() {

        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DebugLog.debug(TAG, "" + isChecked);
                // The single toggle drives both keys, so sound and push hold the same value after
                // every change.
                sharedPrefUtil.putBoolean("ringtone", isChecked);
                sharedPrefUtil.putBoolean("ispush", isChecked);
                sharedPrefUtil.commit();
            }
        });

        // 清理缓存
        findViewById(R.id.cleanCushion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String forCleanCache = (String) getApplicationContext().getResources()
                        .getText(R.string.buffer_for);
                progressDialog = ProgressDialog.show(ContentSystemActivity.this, "",
                        forCleanCache);
                progressDialog.setCancelable(true);
                // The cleanup runs synchronously on the UI thread before the timer starts, so the
                // later three-second delay is fixed and does not track how long the cleanup took.
                DataCleanManager.cleanInternalCache(getApplicationContext());
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {
                            // Sending from finally means the dialog is dismissed even if the sleep
                            // is interrupted; what = 100 is the only code handler reacts to.
                            Message msg = new Message();
                            msg.what = 100;
                            handler.sendMessage(msg);

                        }

                    }
                }.start();
            }
        });

    }

    /**
     * Created during construction on the UI thread, so handleMessage runs there and may touch the
     * dialog and show a toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 100) {
                progressDialog.dismiss();
                UIUtil.showToast(ContentSystemActivity.this, R.string.buffer_ok);
            }
        }
    };

    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }

}
