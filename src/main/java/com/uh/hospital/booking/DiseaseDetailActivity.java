/*
 * Shows the details of one disease: the caller builds the Intent with getIntent(Context, id,
 * name), and init sets the title from the name and, when online, posts the id to the disease
 * detail endpoint. On a success code the five text sections are filled as HTML, with a fixed
 * string for any empty section; on any other code the server message is shown as a toast. Views
 * are bound by ButterKnife in setContentView, and that binding also routes the back_iv click to
 * onClick.
 */
package com.uh.hospital.booking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.booking.bean.DiseaseDetail;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UtilToast;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 疾病详情页
 */
public class DiseaseDetailActivity extends BaseActivity {
    private static final String TAG = DiseaseDetailActivity.class.getSimpleName();
    TextView titleTV;
    HtmlTextView diseaseDetailTv1;
    HtmlTextView diseaseDetailTv2;
    HtmlTextView diseaseDetailTv3;
    HtmlTextView diseaseDetailTv5;
    HtmlTextView diseaseDetailTv12;

    private String diseaseId = "";

    /**
     * Static and parameterised, so it sits beside Activity.getIntent() without hiding it; the two
     * extra keys must match the ones read back in init.
     */
    public static Intent getIntent(Context act,
                                   String diseaseId,
                                   String diseaseName) {
        Intent intent = new Intent(act,
                DiseaseDetailActivity.class);
        intent.putExtra("DiseaseDetailActivity_diseaseId", diseaseId);
        intent.putExtra("DiseaseDetailActivity_diseaseName", diseaseName);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_disease_detail);
        // Binding runs right after the layout is set, because init reads titleTV and needs the
        // fields filled.
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        diseaseId = getIntent().getStringExtra("DiseaseDetailActivity_diseaseId");
        String diseaseName = getIntent().getStringExtra("DiseaseDetailActivity_diseaseName");
        // A missing or empty name leaves the layout's default title.
        if (!TextUtils.isEmpty(diseaseName)) {
            titleTV.setText(diseaseName);
        }
        if (!isNetConnectedWithHint()) {
            return;
        }
        loadDetail();
    }

    public void onClick() {
        finish();
    }

    /**
     * 加载详情
     */
    private void loadDetail() {
        stopBaseTask();
        String strJson = JSONObjectUtil.queryDiseaseDetailFormBodyJson(diseaseId);
        baseTask = new AbsBaseTask(activity, strJson, "https://api.hospital.example/Agent_Doctor/app/disease/querydetail", TAG) {
            @Override
            public void onResponse(String result) {
                DiseaseDetail detail = new Gson().fromJson(result, DiseaseDetail.class);

                // A success code with a null result shows nothing, and no toast is raised in that
                // case.
                if(detail.getCode().equals(MyConst.DOWN_RESULT_SUCC)){
                    if(detail.getResult()!=null) {
                        showDetail(detail.getResult());
                    }
                }else{
                    UtilToast.showToast(DiseaseDetailActivity.this.activity,detail.getMsg());
                }
            }
        };
        baseTask.executeAndAddTaskList(baseTaskList);
    }

    private void showDetail(DiseaseDetail.ResultEntity diseaseDetail) {
        setHtmlText(diseaseDetailTv1,diseaseDetail.getDisconcept(),R.string.disease_detail_title_1);

        setHtmlText(diseaseDetailTv2,diseaseDetail.getClinical(),R.string.disease_detail_title_2);
        setHtmlText(diseaseDetailTv3,diseaseDetail.getDisreason(),R.string.disease_detail_title_3);

        setHtmlText(diseaseDetailTv5,diseaseDetail.getPrevention(),R.string.disease_detail_title_5);

        setHtmlText(diseaseDetailTv12,diseaseDetail.getTreatment(),R.string.disease_detail_title_12);

    }

    /**
     * An empty or null string shows the no_disease_detail2 text instead; otherwise the view is
     * cast to HtmlTextView, so every caller must pass one, and img tags in the HTML are resolved
     * through RemoteImageGetter.
     */
    private void setHtmlText(TextView textView, String htmlString, int title) {
        if (!TextUtils.isEmpty(htmlString)) {
            ((HtmlTextView) textView).setHtmlFromString(htmlString, new HtmlTextView.RemoteImageGetter());
        } else {
            textView.setText(getString(R.string.no_disease_detail2));
        }
    }

}
