package com.uh.hospital.weex.page;

import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.weex.WeexPageActivity;

import java.util.Map;

/**
 * The doctor's own introduction as a Weex page, opened from the photo in the home header.
 */
public class WeexDoctorIntroActivity extends WeexPageActivity {

    @Override
    public String getRenderUrl() {
        return "https://weex.hospital.example/js/doctor-introduction.js";
    }

    @Override
    public Map<String, Object> getOptions() {
        // Adds to the base options instead of replacing them, so keys set by WeexPageActivity stay
        // unless one is also named doctoruid.
        Map<String, Object> options = super.getOptions();
        options.put("doctoruid", BaseDataInfoUtil.getDoctorUId(this));
        return options;
    }
}
