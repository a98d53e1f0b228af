/*
 * Weex component hosting an AudioRecorderButton that gets its normal-state label, recorder
 * background and grey text colour at creation. When the button reports a finished recording, the
 * duration and file path are wrapped in a map and emitted as an audioFinish event on this
 * component, so scripts bind the handler on the element itself.
 */
package com.uh.hospital.weex.component;

import android.content.Context;
import android.graphics.Color;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;
import com.uh.hospital.R;
import com.uh.hospital.view.AudioRecorderButton;

import java.util.HashMap;
import java.util.Map;

public class WeexAudioRecorderComponent extends WXComponent<AudioRecorderButton> {

    public WeexAudioRecorderComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected AudioRecorderButton initComponentHostView(Context context) {

        AudioRecorderButton audioRecorderButton = new AudioRecorderButton(getContext());
        audioRecorderButton.setText(R.string.str_recorder_noraml);
        audioRecorderButton.setBackgroundResource(R.drawable.btn_recorder);
        audioRecorderButton.setTextColor(Color.parseColor("#727272"));

        audioRecorderButton.setOnAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                Map<String, Object> params = new HashMap<>(2);
                // Payload keys seen by the script: seconds holds the float duration and filePath
                // holds the path string from the button.
                params.put("seconds", seconds);
                params.put("filePath", filePath);
                fireEvent("audioFinish", params);
            }
        });

        return audioRecorderButton;
    }

}
