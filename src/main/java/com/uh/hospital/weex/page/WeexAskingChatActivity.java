package com.uh.hospital.weex.page;

import com.uh.hospital.weex.WeexPageActivity;

public class WeexAskingChatActivity extends WeexPageActivity {

    @Override
    public String getRenderUrl() {
        return "https://weex.booking.example/js/doctor-visit-asking-chat.js";
    }

}
