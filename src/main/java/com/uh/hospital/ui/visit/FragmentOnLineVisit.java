/*
 * Renders a Weex page into the base fragment's content frame. getOptions passes three ids for the
 * page from BaseDataInfoUtil: the doctor's hospital, department and doctor ids. When rendering
 * creates the root view, that view replaces whatever the frame held.
 */
package com.uh.hospital.ui.visit;

import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.WXSDKInstance;
import com.uh.hospital.R;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.weex.BaseWeexFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Online-visit tab of the main screen: a Weex page of the doctor's online visits; the script draws
 * its own title bar.
 */
public class FragmentOnLineVisit extends BaseWeexFragment {

    FrameLayout container;

    @Override
    public void initView(View view) {
        // Kept so onWeexRenderCreated can add the rendered view to it.
        container = view.findViewById(R.id.base_content_view);
        view.findViewById(R.id.base_title_layout).setVisibility(View.GONE);
    }

    @Override
    public String getRenderUrl() {
        return "https://weex.hospital-app.example/js/doctor-online-visit.js";
    }

    @Override
    public Map<String, Object> getOptions() {
        Map<String, Object> map = new HashMap<>();
        // Each id is read through getActivity(), so these calls need the fragment to be attached.
        map.put("hospitaluid", BaseDataInfoUtil.getDoctorUHospitalId(getActivity()));
        map.put("deptuid", BaseDataInfoUtil.getDoctorUDeptId(getActivity()));
        map.put("doctoruid", BaseDataInfoUtil.getDoctorUId(getActivity()));
        return map;
    }

    @Override
    public void onWeexRenderCreated(WXSDKInstance instance, View view) {
        // If initView has not set container yet, the rendered view is not added.
        if (container != null) {
            // Clears earlier content so a re-render does not stack two page views.
            container.removeAllViews();
            container.addView(view);
        }
    }
}
