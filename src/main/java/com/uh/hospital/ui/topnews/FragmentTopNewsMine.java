/*
 * Shows the "mine" health headlines Weex page inside a tab. It is built like FragmentTopNewsMain,
 * with a full-size frame and the rendered view swapped in, but it loads a different script and
 * sends no bottom_tab_name.
 */
package com.uh.hospital.ui.topnews;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.taobao.weex.WXSDKInstance;
import com.uh.hospital.R;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.weex.BaseWeexFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentTopNewsMine extends BaseWeexFragment {

    FrameLayout container;

    @Override
    public void initView(View view) {
        container = view.findViewById(R.id.base_content_view);
        view.findViewById(R.id.base_title_layout).setVisibility(View.GONE);
        // MATCH_PARENT (-1) in both directions with zero margins, so the Weex view fills the tab
        // area.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.setMargins(0, 0, 0, 0);
        container.setLayoutParams(params);
    }

    @Override
    public String getRenderUrl() {
        return "https://weex.hospital-app.example/js/health-topnews-mine.js";
    }

    @Override
    public Map<String, Object> getOptions() {
        Map<String, Object> map = new HashMap<>();
        // The activity keeps this fragment's argument Bundle as mineParam and rewrites
        // headline_number_id in it on each press of the tab, before allowing the switch.
        map.put("headline_number_id", getArguments().getString("headline_number_id"));
        map.put("health_headline_state", getArguments().getString("health_headline_state"));
        map.put("userid", BaseDataInfoUtil.getDoctorUId(getActivity()));
        map.put("appClient", "doctor");
        return map;
    }

    @Override
    public void onWeexRenderCreated(WXSDKInstance instance, View view) {
        // If initView has not stored the frame yet, the rendered view is dropped.
        if (container != null) {
            container.removeAllViews();
            container.addView(view);
        }
    }
}
