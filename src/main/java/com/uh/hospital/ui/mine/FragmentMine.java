/*
 * Shows a Weex page as the doctor's "mine" screen. It follows the messages fragment: initView
 * stores the content frame, getOptions sends the same doctor identity and profile values, and
 * onWeexRenderCreated puts the rendered view into the frame. Here the whole title bar is hidden
 * rather than only the back button.
 */
package com.uh.hospital.ui.mine;

import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.WXSDKInstance;
import com.uh.hospital.R;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.weex.BaseWeexFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentMine extends BaseWeexFragment {

    FrameLayout container;

    @Override
    public void initView(View view) {
        container = view.findViewById(R.id.base_content_view);
        // Hides the entire title layout, so this page sets no title text.
        view.findViewById(R.id.base_title_layout).setVisibility(View.GONE);
    }

    @Override
    public String getRenderUrl() {
        return "https://weex.hospital-app.example/js/doctor-mine.js";
    }

    @Override
    public Map<String, Object> getOptions() {
        Map<String, Object> map = new HashMap<>();
        // The keys and sources match FragmentMessage, so both pages receive the same doctor
        // context.
        map.put("hospitaluid", BaseDataInfoUtil.getDoctorUHospitalId(getActivity()));
        map.put("deptuid", BaseDataInfoUtil.getDoctorUDeptId(getActivity()));
        map.put("doctoruid", BaseDataInfoUtil.getDoctorUId(getActivity()));
        map.put("position", BaseDataInfoUtil.getDoctorPosition(getActivity()));
        map.put("shequDoctor", BaseDataInfoUtil.isSheQuDoctor(getActivity()));
        map.put("phone", BaseDataInfoUtil.getDoctorPhone(getActivity()));
        return map;
    }

    @Override
    public void onWeexRenderCreated(WXSDKInstance instance, View view) {
        if (container != null) {
            // Removing old children before adding keeps exactly one rendered view in the frame
            // across re-renders.
            container.removeAllViews();
            container.addView(view);
        }
    }
}
