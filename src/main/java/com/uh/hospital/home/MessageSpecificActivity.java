/*
 * Shows one message in detail. The title, date, content and hospital name arrive as Intent extras
 * under the keys `MessageListActivity` writes, and `init` copies them unchanged into four text
 * views. A missing extra yields null, which leaves that view empty.
 */
package com.uh.hospital.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;

public class MessageSpecificActivity extends BaseActivity {

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_message1z);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle(getString(R.string.detail));
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String createdate = intent.getStringExtra("createdate");
        String conent = intent.getStringExtra("content");

        TextView messagetitle = (TextView) findViewById(R.id.messagetitle);
        TextView tv_create_date = (TextView) findViewById(R.id.time);
        TextView messagecontent = (TextView) findViewById(R.id.messagecontent);
        TextView tv_hospital_name = (TextView) findViewById(R.id.hospital);

        messagetitle.setText(title);
        tv_create_date.setText(createdate);
        tv_hospital_name.setText(intent.getStringExtra("hospitalname"));
        messagecontent.setText(conent);
    }


    @Override
    public void setListener() {

    }



    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }
}
