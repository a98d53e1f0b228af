/*
 * Fetches a block of text for one parentId and displays it. On start it reads the parentId extra
 * from the launching Intent and posts a request built from that id. When the reply's code equals
 * the success constant, it maps the reply with Gson and loads the result text into the web view.
 * Any other code shows a retry toast, and the back button finishes the activity.
 */
package com.uh.hospital.booking.bean;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.LJWebView;

import org.json.JSONObject;
import org.json.JSONTokener;

public class BookingNotes extends BaseActivity implements View.OnClickListener {
    private static final String TAG= BookingNotes.class.getSimpleName();
    private LJWebView bookingNotes;
    private String bookingnotes;
    private RelativeLayout commdoctor_back;
    private RelativeLayout title;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bookingnotes);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The views must be looked up before load runs, because the response callback writes into
        // bookingNotes.
        bookingNotes = (LJWebView) findViewById(R.id.bookingNotes);
        commdoctor_back = (RelativeLayout) findViewById(R.id.commdoctor_back);
        commdoctor_back.setOnClickListener(this);
        title = (RelativeLayout) findViewById(R.id.title);

        title.setBackgroundColor(getResources().getColor(R.color.white));
        Intent intent =getIntent();
        // Null when the extra is absent; it is passed on unchanged to the request builder.
        String parentId=intent.getStringExtra("parentId");
        load(parentId);
    }
    private void load(String parentId) {
        if (!isNetConnectedWithHint())
            return;
        stopBaseTask();
        DebugLog.debug(TAG,JSONObjectUtil.Booking_INformation(parentId));
        baseTask = new AbsBaseTask(this, JSONObjectUtil.Booking_INformation(parentId),
                "https://api.example/Agent_Doctor/app/harsHospitalinfo/queryhospchanparam"
                , TAG) {
            @Override
            public void onResponse(String response)throws Exception {

                // A reply whose top-level value is not a JSON object fails the cast, and a missing
                // code key makes getString throw. Both exceptions escape through onResponse's
                // throws clause instead of reaching the toast branch.
                Object json = new JSONTokener(response).nextValue();
                JSONObject jsonObj = (JSONObject) json;
              String code = jsonObj.getString("code");
                DebugLog.debug(TAG, code);
                if (code.equals(MyConst.DOWN_RESULT_SUCC)) {
                    Gson gson = new Gson();
                    BookingNotesBean resultBean = gson.fromJson(response, BookingNotesBean.class);

                    DebugLog.debug(TAG, resultBean.getCode() + "");
                    // Kept in a field as well as displayed, so the last loaded text stays on the
                    // activity.
                    bookingnotes=resultBean.getResult();
                    bookingNotes.loadText(bookingnotes);

                } else {
                    UIUtil.showToast(BookingNotes.this, "下载数据失败，请重试");
                }
            }
        };
        baseTask.executeShowDialog(false, baseTaskList);

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.commdoctor_back:
                this.finish();
                break;
        }
    }
    @Override
    public boolean isAdd2ActivityList1() {
        return true;
    }
}
