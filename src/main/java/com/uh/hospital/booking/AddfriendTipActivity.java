/*
 * Shows a static help screen titled as a guide to adding a friend, which either the cancel handler
 * or the back button closes.
 */
package com.uh.hospital.booking;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;

/**
 * Screen that shows how to add a friend.
 */
public class AddfriendTipActivity extends BaseActivity {
    TextView title;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_addfriend_tip);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        title = (TextView) findViewById(R.id.title);
        title.setText("如何添加好友");
    }

    public void cancleClick(View v) {
        finish();
    }

    /**
     * Overridden so back only finishes this screen.
     */
    @Override
    public void backClick(View v) {
        finish();
    }
}
