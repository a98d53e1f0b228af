/*
 * Shows a Weex page as the messages screen. initView stores the content frame, hides the back
 * button and sets the title. getOptions collects the doctor's identifiers and profile values from
 * BaseDataInfoUtil into the page options. onWeexRenderCreated places the rendered Weex view into
 * the stored frame, so it depends on initView having run first.
 */
package com.uh.hospital.ui.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.weex.WXSDKInstance;
import com.uh.hospital.R;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.weex.BaseWeexFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentMessage extends BaseWeexFragment {

    FrameLayout container;

    @Override
    public void initView(View view) {
        container = view.findViewById(R.id.base_content_view);
        view.findViewById(R.id.back_img).setVisibility(View.GONE);
        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText("消息");
    }

    @Override
    public String getRenderUrl() {
        return "https://weex.hospital-app.example/js/message-main.js";
    }

    @Override
    public Map<String, Object> getOptions() {
        Map<String, Object> map = new HashMap<>();
        // Each value is read fresh through the hosting activity whenever options are built, so the
        // fragment must be attached: getActivity() returns null once it is detached.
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
        // The frame is null until initView runs, and in that case the rendered view is never
        // attached.
        if (container != null) {
            // Clearing first means a re-render replaces the old Weex view instead of stacking a
            // second one over it.
            container.removeAllViews();
            container.addView(view);
        }
    }
}
