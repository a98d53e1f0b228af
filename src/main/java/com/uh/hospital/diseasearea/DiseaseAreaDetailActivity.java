/*
 * Shows one disease-zone item (knowledge, campaign or notice) in detail. A caller builds the
 * launch intent with callIntent, passing the item bean and a type code. init reads both back and
 * picks the query endpoint from the type. loadDetail posts the item's id to that endpoint, parses
 * the reply with Gson and writes it into the header image, the text fields and an optional
 * thumbnail grid whose cells open a full-size image pager. The view fields are assigned by
 * DiseaseAreaDetailActivity_ViewBinding.
 */
package com.uh.hospital.diseasearea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.diseasearea.bean.DiseaseKnowadgeResult;
import com.uh.hospital.diseasearea.bean.DiseaseknowledgeDiseaseBean;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.photoview.DynamicGridAdapter;
import com.uh.hospital.photoview.ImagePagerActivity;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.NoScrollGridView;
import com.uh.hospital.util.ViewUtil;
import com.uh.hospital.view.RoundedImageView;

public class DiseaseAreaDetailActivity extends BaseActivity {

    private static final String TAG = DiseaseAreaDetailActivity.class.getSimpleName();

    NoScrollGridView mGridView;

    RoundedImageView mHead;
    TextView mTitle;
    TextView mTvTitle;
    TextView mTvDocname;
    TextView mTvDate;//时间
    TextView mTvHospital;//医院
    TextView mTvDept;//科室
    TextView mTvContent;

    /**
     * Item passed in through callIntent; only its id is sent to the server, so init must read it
     * before any loadDetail call.
     */
    private DiseaseKnowadgeResult.ResultBean.KnnowadgeBean knowledgeBean;
    private RequestOptions requestOptions;
    /**
     * Type code from the intent: 1, 2 and 3 each choose an endpoint, and any other value,
     * including the default 0 when the extra is missing, loads nothing.
     */
    private int type;

    /**
     * The extra keys used here must match the ones init reads back; the bean travels as a
     * Serializable extra.
     */
    public static Intent callIntent(Context mContext, DiseaseKnowadgeResult.ResultBean.KnnowadgeBean bean, int bean_type) {
        Intent intent = new Intent(mContext, DiseaseAreaDetailActivity.class);
        intent.putExtra("diseasearea_deatail", bean);
        intent.putExtra("type", bean_type);
        return intent;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_diseasearea_knowadge_detail);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mTitle.setText(getResources().getString(R.string.detail));
        // Placeholder and error use the same drawable, so a missing or failing picture URL still
        // shows the default logo.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.doctor_logo).error(R.drawable.doctor_logo);

        knowledgeBean = (DiseaseKnowadgeResult.ResultBean.KnnowadgeBean) getIntent().getSerializableExtra("diseasearea_deatail");
        type = getIntent().getIntExtra("type", 0);

        // 1: knowledge, 2: campaign, 3: notice
        if (1 == type) {
            loadDetail("https://infdoctor.clinic.example/Agent_Doctor/doctor/zone/queryZoneKnowledgeDetail");
        } else if (2 == type) {
            loadDetail("https://infdoctor.clinic.example/Agent_Doctor/doctor/zone/queryZoneCampaignDetail");
        } else if (3 == type) {
            loadDetail("https://infdoctor.clinic.example/Agent_Doctor/doctor/zone/queryZoneNoticeDetail");
        }

    }

    /**
     * Returns with no request when the network check fails; stopBaseTask is called before a new
     * task is assigned to the shared baseTask field.
     */
    private void loadDetail(String url) {
        if (!isNetConnectedWithHint()) {
            return;
        }
        stopBaseTask();
        // The request body carries only the item's id; the url alone decides which kind of detail
        // comes back.
        baseTask = new AbsBaseTask(appContext, JSONObjectUtil.getKnowadgeBodyJson(knowledgeBean.getId()), url, TAG) {
            @Override
            public void onResponse(String response) throws Exception {
                DiseaseknowledgeDiseaseBean result = new Gson().fromJson(response, DiseaseknowledgeDiseaseBean.class);
                // A null parse or a missing result leaves every view as laid out, with no message
                // to the user.
                if (null != result && null != result.getResult()) {

                    final DiseaseknowledgeDiseaseBean.ResultBean data = result.getResult();
                    Glide.with(activity).load(data.getPictureurl()).apply(requestOptions).into(mHead);
                    mTvTitle.setText(data.getTitle());
                    mTvContent.setText(data.getContent());
                    // Keeps only the text before the first space of the creation value, e.g. "day
                    // time" becomes "day".
                    mTvDate.setText(data.getCreatedate().substring(0, data.getCreatedate().indexOf(" ")));
                    mTvDept.setText(data.getDeptname());
                    mTvHospital.setText(data.getHospitalname());
                    mTvDocname.setText(data.getDoctorname());
                    // imgurl holds a comma-separated list of image URLs; a null or empty value
                    // hides the grid instead.
                    if (!TextUtils.isEmpty(data.getImgurl())) {
                        ViewUtil.showView(mGridView);
                        final String[] imageUrls = data.getImgurl().split(",");
                        final String[] thumbUrls = new String[imageUrls.length];
                        for (int i = 0; i < thumbUrls.length; i++) {
                            // Each thumbnail URL is the full URL with "_icon" inserted just before
                            // the last dot, so "a/b.jpg" becomes "a/b_icon.jpg".
                            int dotIndex = imageUrls[i].lastIndexOf(".");
                            StringBuffer buffer = new StringBuffer(imageUrls[i]);
                            buffer = buffer.insert(dotIndex, "_icon");
                            thumbUrls[i] = buffer.toString();

                        }

                        Log.i("小图片路径:", thumbUrls[0]);
                        // The grid shows thumbUrls, but the click handler passes the full-size
                        // imageUrls with the tapped position, so both arrays must stay
                        // index-aligned.
                        mGridView.setAdapter(new DynamicGridAdapter(thumbUrls, appContext));
                        //查看大图
                        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent,
                                                    View view, int position, long id) {
                                startActivity(ImagePagerActivity.getIntent(appContext, position, imageUrls));

                            }
                        });
                    } else {
                        ViewUtil.hideView(mGridView, true);

                    }
                }
            }

            @Override
            public void doOnFinallyBlock() {
            }
        };
        // Nothing is requested until this call; onResponse then fills the views.
        baseTask.executeShowDialog(true);
    }

}
