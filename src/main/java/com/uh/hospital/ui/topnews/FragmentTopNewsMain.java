/*
 * Shows the main health headlines Weex page inside a tab. initView hides the title bar and
 * stretches the content frame. getOptions forwards the fragment's arguments together with the
 * doctor uid. onWeexRenderCreated swaps the rendered view into the frame.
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

public class FragmentTopNewsMain extends BaseWeexFragment {

    FrameLayout container;

    @Override
    public void initView(View view) {
        container = view.findViewById(R.id.base_content_view);
        view.findViewById(R.id.base_title_layout).setVisibility(View.GONE);
        // -1 is MATCH_PARENT for both width and height, and the margins are zeroed so the frame
        // fills its parent with no gap.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.setMargins(0, 0, 0, 0);
        container.setLayoutParams(params);
    }

    @Override
    public String getRenderUrl() {
        return "https://weex.hospital-app.example/js/health-topnews-main.js";
    }

    @Override
    public Map<String, Object> getOptions() {
        Map<String, Object> map = new HashMap<>();
        // getArguments() must be non-null. HealthTopNewsActivity's Bundle carries
        // headline_number_id and bottom_tab_name but no health_headline_state, so that entry is
        // null when the page is opened from there.
        map.put("headline_number_id", getArguments().getString("headline_number_id"));
        map.put("health_headline_state", getArguments().getString("health_headline_state"));
        map.put("userid", BaseDataInfoUtil.getDoctorUId(getActivity()));
        // A fixed value, unlike the other entries, which come from the arguments or the stored
        // doctor data.
        map.put("appClient", "doctor");
        map.put("bottom_tab_name", getArguments().getString("bottom_tab_name"));
        return map;
    }

    @Override
    public void onWeexRenderCreated(WXSDKInstance instance, View view) {
        if (container != null) {
            // Clearing before adding leaves only the newest rendered view in the frame.
            container.removeAllViews();
            container.addView(view);
        }
    }
}
