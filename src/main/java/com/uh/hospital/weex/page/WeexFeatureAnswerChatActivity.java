package com.uh.hospital.weex.page;

import com.uh.hospital.weex.WeexPageActivity;

public class WeexFeatureAnswerChatActivity extends WeexPageActivity {

    @Override
    public String getRenderUrl() {
        return "https://weex.booking.example/js/booking-features-answer-chat.js";
    }

}
