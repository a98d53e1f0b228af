/*
 * Hosts one Weex page inside a plain activity. onCreate first puts a loading fragment in the
 * container, then creates a WXSDKInstance, registers itself as the render listener and starts an
 * asynchronous render from a remote bundle, passing the signed-in doctor's ids as options. When
 * Weex calls onViewCreated, the rendered root view replaces whatever the container holds,
 * including the loading view. Each activity lifecycle callback below is forwarded to the instance
 * so the Weex page pauses, resumes and is destroyed along with the screen.
 */
package com.uh.hospital.weex.page;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.uh.hospital.BaseApplication;
import com.uh.hospital.R;
import com.uh.hospital.net.util.NetRequestUtil;
import com.uh.hospital.util.BaseDataInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class WeexMedicalOnlineActiivty extends AppCompatActivity implements IWXRenderListener {

    private FrameLayout container;
    WXSDKInstance weexInstance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_fragment_layout);
        container = findViewById(R.id.container);

        TextView title = findViewById(R.id.title);
        container = findViewById(R.id.container);
        title.setText("培训·会诊");
        // commit() only schedules the transaction, so the loading fragment attaches after onCreate
        // returns and fills the container until onViewCreated clears it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, FragmentWeexLoading.newInstance()).commit();

        weexInstance = new WXSDKInstance(this);
        // Stores this instance's id in the application object, keyed by this activity's class
        // name.
        BaseApplication.context().setWeexInstanceId(getClass().getName(), weexInstance.getInstanceId());
        // The listener is registered before renderByUrl so that onViewCreated and the other render
        // callbacks reach this activity.
        weexInstance.registerRenderListener(this);

        // These entries reach the Weex bundle as its render options; the values are read from the
        // stored doctor data each time the activity is created.
        Map<String, Object> options = new HashMap<>();
        options.put("hospitaluid", BaseDataInfoUtil.getDoctorUHospitalId(this));
        options.put("deptuid", BaseDataInfoUtil.getDoctorUDeptId(this));
        options.put("doctoruid", BaseDataInfoUtil.getDoctorUId(this));
        options.put("position", BaseDataInfoUtil.getDoctorPosition(this));
        options.put("shequDoctor", BaseDataInfoUtil.isSheQuDoctor(this));
        // APPEND_ASYNC renders asynchronously, and the null argument passes no initial JSON data.
        weexInstance.renderByUrl("mineHome", NetRequestUtil.serverUrl("http://10.0.0.45:8081/dist/index.js"), options, null, WXRenderStrategy.APPEND_ASYNC);
    }


    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // removeAllViews drops the loading fragment's view before the Weex root view is added, so
        // only one of them is ever shown.
        if (container != null) {
            container.removeAllViews();
            container.addView(view);
        }
    }

    /**
     * Success, refresh and exception callbacks do nothing; if an error arrives before
     * onViewCreated, the loading view simply stays in place.
     */
    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {

    }


    @Override
    public void onResume() {
        super.onResume();
        if (weexInstance != null) {
            weexInstance.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (weexInstance != null) {
            weexInstance.onActivityPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (weexInstance != null) {
            weexInstance.onActivityStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (weexInstance != null) {
            weexInstance.onActivityDestroy();
        }
    }

    /**
     * Closes the screen; the View parameter lets it serve as a layout onClick handler.
     */
    public void backClick(View v){
        finish();
    }
}
