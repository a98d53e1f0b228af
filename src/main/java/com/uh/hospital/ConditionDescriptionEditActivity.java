package com.uh.hospital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.FailBody;
import com.uh.hospital.booking.bean.HistoryResultBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;

/**
 * 病情描述: shows the illness description of a booking order ("ConditionDescription" extra) and,
 * while the order waits for its visit day (state 0, days left), lets the doctor write it and sends
 * it to the server.
 */
public class ConditionDescriptionEditActivity extends BaseActivity {

    private static final String TAG = ConditionDescriptionEditActivity.class.getSimpleName();
    private HistoryResultBean.HistoryListBean.HistoryBean order;
    private EditText descriptionEdit;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_condition_description);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("病情描述");
        // Every later step reads order, so this screen needs the "ConditionDescription" extra to
        // be present.
        order = (HistoryResultBean.HistoryListBean.HistoryBean) getIntent().getSerializableExtra("ConditionDescription");
        descriptionEdit = (EditText) findViewById(R.id.condition_description_edit);
        Button submitButton = (Button) findViewById(R.id.condition_description_submit);
        ((TextView) findViewById(R.id.condition_description_order)).setText(order.getOrderid());
        descriptionEdit.setText(order.getIllnessdesc());
        // Editing and the submit button are offered only for state 0 when the days left are not 0.
        // Otherwise the text is shown read-only.
        boolean editable = order.getState() == 0 && order.getSurplusdate() != 0;
        descriptionEdit.setEnabled(editable);
        submitButton.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    public void submitClick(View view) {
        // The text is trimmed before the check, so input of only spaces counts as empty.
        final String description = descriptionEdit.getText().toString().trim();
        if (TextUtils.isEmpty(description)) {
            UIUtil.showToast(this, "请输入病情描述");
            return;
        }
        if (!isNetConnectedWithHint()) {
            return;
        }
        // Stops the previous base task before a new one is stored in baseTask.
        stopBaseTask();
        baseTask = new AbsBaseTask(this, JSONObjectUtil.ConditionDescriptionFormBody(order.getOrderid(), description),
                MyUrl.Condition_Description, TAG) {
            @Override
            protected void onResponse(String data) throws Exception {
                FailBody body = new Gson().fromJson(data, FailBody.class);
                UIUtil.showToast(ConditionDescriptionEditActivity.this, body.getMsg());
                // Only a success code stores the new text on the order and closes the screen. Any
                // other code shows just the server message, and the text stays for editing.
                if (MyConst.DOWN_RESULT_SUCC.equals(body.getCode())) {
                    order.setIllnessdesc(description);
                    finish();
                }
            }
        };
        baseTask.executeShowDialog(false, baseTaskList);
    }
}
