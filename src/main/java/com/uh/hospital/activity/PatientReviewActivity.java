/*
 * Shows a paged list of patient reviews for the doctor whose uid is stored in shared preferences.
 * The list view's refresh and load-more callbacks call load, which posts a request for the current
 * page. The callback hands the reply to analyze, which decodes it, replaces or extends the shared
 * list and advances the page counter. A second request path, loadnum and analyzenum, fetches
 * summary figures and passes them through a Handler message that fills the doctor-attitude and
 * treatment-effect labels from the first result entry.
 */
package com.uh.hospital.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.R;
import com.uh.hospital.adapter.ReviewPatientsaAdapter;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.bean.MydynamicNumBean;
import com.uh.hospital.bean.PatientReviewBean;
import com.uh.hospital.bean.PatientReviewResultBean;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;
import com.uh.hospital.util.Base64;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.MyApplication;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.view.KJListView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 患者点评
 *
 */
public class PatientReviewActivity extends BaseActivity implements KJListView.KJListViewListener
{
    private final String TAG = "PatientReviewActivity";
    private ReviewPatientsaAdapter reviewpatientsaadapter;
    /**
     * The adapter is built on this same list instance, so a page-1 reply clears it and later pages
     * append to it.
     */
    public List<PatientReviewResultBean> list = new ArrayList<PatientReviewResultBean>();
    private SharedPrefUtil mSharedPrefUtil;
    /**
     * The next page to request, starting at 1. It advances only after a page that returned items.
     * For example, two replies of 10 items each leave the list at 20 and page at 3.
     */
    public int page = 1;
    private final int num = 0; // 开始位置
    private TextView doctorattitude;
    private TextView treatmenteffect;
    private LinearLayout noreview;
    private KJListView patientcomment;
    private RelativeLayout returninterface;
    /**
     * Set by analyzenum and read by the handler, so it must be assigned before message 100 is
     * sent.
     */
    private MydynamicNumBean mydynamicbean;
    @Override
    protected void setContentView()
    {
        // Registers this activity in the application's activityList, which is kept as a field on
        // the application object.
        setContentView(R.layout.activity_patient_reviewz);
        ((MyApplication) getApplication()).activityList.add(this);
    }

    @Override
    public void init(Bundle savedInstanceState)
    {
        // Preference file that load and loadnum read "doctoruid" from, falling back to "0" when
        // the key is absent.
        mSharedPrefUtil = new SharedPrefUtil(PatientReviewActivity.this,
                "loginUserSharedPref");

        noreview = (LinearLayout) findViewById(R.id.noreview);
        doctorattitude = (TextView) findViewById(R.id.doctorattitude);
        treatmenteffect = (TextView) findViewById(R.id.treatmenteffect);
        patientcomment = (KJListView) findViewById(R.id.patientcomment);
        reviewpatientsaadapter = new ReviewPatientsaAdapter(
                PatientReviewActivity.this, list);
        patientcomment.setAdapter(reviewpatientsaadapter);
        patientcomment.setKJListViewListener(this);
        // Enables pulling past the end, which fires onLoadMore.
        patientcomment.setPullLoadEnable(true);
        patientcomment
                .setRefreshTime(new SimpleDateFormat("HH:mm").format(new Date()));
        // Seeds the refresh-time label with the current HH:mm and starts the list's refresh state
        // as soon as the screen opens.
        patientcomment.startRefresh();
        returninterface = (RelativeLayout) findViewById(R.id.returninterface);
    }

    @Override
    public void setListener()
    {
        returninterface.setOnClickListener(onClickListener);
    }

    @Override
    public void onRefresh()
    {
        // Resetting to 1 makes analyze clear the list before adding the reply, so a refresh
        // replaces the rows instead of appending duplicates.
        page = 1;
        load();
    }

    @Override
    public void onLoadMore()
    {
        // Keeps page as analyze left it, so this requests the next page. After an empty reply the
        // page did not advance, and the same page is asked for again.
        load();
    }

    private void load()
    {
        DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(
                PatientReviewActivity.this).PatientEvaluationBodyJson(1, 10,
                mSharedPrefUtil.getString("doctoruid", "0")));
        // The request body carries the current page, a page size of 10 and the stored doctor uid,
        // and is posted to PATIENT_EVALUATION.
        BaseTask baseTask = new BaseTask(PatientReviewActivity.this,
                JSONObjectUtil.getJSONObjectUtil(PatientReviewActivity.this)
                        .PatientEvaluationBodyJson(page, 10,
                                mSharedPrefUtil.getString("doctoruid", "0")),
                MyUrl.PATIENT_EVALUATION)
        {
            @Override
            protected void onPostExecute(String result)
            {
                super.onPostExecute(result);
                try
                {

                    // Must run before stopRefreshData so the list and page counter are updated
                    // before the pull-to-refresh state resets; an exception here skips both calls,
                    // so the catch below resets the refreshing state instead.
                    PatientReviewActivity.this.analyze(result);
                    patientcomment.setRefreshTime(new SimpleDateFormat("HH:mm")
                            .format(new Date()));
                    patientcomment.stopRefreshData(0);

                }
                catch (Exception pe)
                {
                    pe.printStackTrace();
                    // Stops the refresh indicator even when decoding fails, so the list does not
                    // stay in its loading state, and shows the readnull message.
                    patientcomment.stopRefreshData(0);
                    UIUtil.showToast(PatientReviewActivity.this, R.string.readnull);

                }
            }
        };
        baseTask.execute();
    }

    /**
     * The reply is a JSON object whose "body" and "head" fields are Base64 text. The body is
     * decoded as UTF-8 and parsed twice: once to read "code", and once by Gson into
     * PatientReviewBean. A missing field or bad JSON throws to the caller's catch.
     */
    private void analyze(String result) throws JSONException,
            UnsupportedEncodingException, IOException
    {
        JSONTokener jsonParser = new JSONTokener(result);
        JSONObject jsonObject = (JSONObject) jsonParser.nextValue(); // 此时就是一个JSONObject
        String body = jsonObject.getString("body");
        String head = jsonObject.getString("head");
        DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
        DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
        JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body),
                "UTF-8"));
        String bodyCode = ((JSONObject) jsonBody.nextValue()).getString("code");
        DebugLog.debug(TAG, bodyCode);
        // Only the success code touches the list or the page counter. Any other code shows
        // readnull and leaves both unchanged.
        if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC))
        {
            if (page == 1)
            {
                list.clear();
            }
            Gson gson = new Gson();
            PatientReviewBean historypartientpagebean = gson.fromJson(
                    new String(Base64.decode(body), "UTF-8"),
                    PatientReviewBean.class);
            DebugLog.debug(TAG,
                    historypartientpagebean.getCode() + "");
            // For example, page 1 returning 10 items fills the list with 10 rows and sets page to
            // 2. If page 2 then returns 0 items, this branch is skipped and page stays 2.
            if (historypartientpagebean.getResult().getResult().size() > 0)
            {
                list.addAll(historypartientpagebean.getResult().getResult());
                reviewpatientsaadapter.setList(list);
                reviewpatientsaadapter.notifyDataSetChanged();
                page++;
            }
            else
            {
                // In this branch the reply is empty. When page is above 1, earlier pages already
                // loaded and readnull is shown. On page 1 there are no reviews at all, so
                // noEvaluation is shown.
                if (page > 1
                        && historypartientpagebean.getResult().getResult()
                                .size() <= 0)
                {
                    UIUtil.showToast(PatientReviewActivity.this, R.string.readnull);
                }
                else
                {
                    UIUtil.showToast(PatientReviewActivity.this, R.string.noEvaluation);

                }
            }

            // When nothing has been loaded, the placeholder view takes the list's place.
            if (list.size() == 0) {
                noreview.setVisibility(View.VISIBLE);
                patientcomment.setVisibility(View.GONE);
            }

        }
        else
        {
            UIUtil.showToast(PatientReviewActivity.this, R.string.readnull);

        }
    }

    /**
     * Created while the activity object is constructed, so it handles messages on the thread that
     * built the activity.
     */
    private final Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Sent only by analyzenum after it checks that the result list is non-empty, so
                // get(0) has an entry. Appending "" turns the values into text for setText.
                case 100:
                    DebugLog.debug(TAG, ",,,,,,,,"+mydynamicbean.getResult().getResult().get(0).getDoctorattitude());
                    doctorattitude.setText(mydynamicbean.getResult().getResult().get(0).getDoctorattitude()+"");
                    treatmenteffect.setText(mydynamicbean.getResult().getResult().get(0).getTreatmenteffect()+"");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requests summary figures for the stored doctor uid from MYDYNAMIC_NUM. Failures are only
     * printed, with no toast and no change to the labels.
     */
    private void loadnum()
    {
        DebugLog.debug(TAG, JSONObjectUtil.getJSONObjectUtil(
                PatientReviewActivity.this).MydynamicNumBodyJson(
                mSharedPrefUtil.getString("doctoruid", "0")));
        BaseTask baseTask = new BaseTask(PatientReviewActivity.this,
                JSONObjectUtil.getJSONObjectUtil(PatientReviewActivity.this)
                        .MydynamicNumBodyJson(
                                mSharedPrefUtil.getString("doctoruid", "0")),
                MyUrl.MYDYNAMIC_NUM)
        {
            @Override
            protected void onPostExecute(String result)
            {
                super.onPostExecute(result);
                try
                {
                    PatientReviewActivity.this.analyzenum(result);
                }
                catch (Exception pe)
                {
                    pe.printStackTrace();
                }
            }
        };
        baseTask.execute();
    }

    /**
     * Uses the same Base64 body/head envelope and code check as analyze, but parses into
     * MydynamicNumBean and stores it in mydynamicbean.
     */
    private void analyzenum(String result) throws JSONException,
            UnsupportedEncodingException, IOException
    {
        JSONTokener jsonParser = new JSONTokener(result);
        JSONObject jsonObject = (JSONObject) jsonParser.nextValue(); // 此时就是一个JSONObject
        String body = jsonObject.getString("body");
        String head = jsonObject.getString("head");
        DebugLog.debug(TAG, new String(Base64.decode(body), "UTF-8"));
        DebugLog.debug(TAG, new String(Base64.decode(head), "UTF-8"));
        JSONTokener jsonBody = new JSONTokener(new String(Base64.decode(body),
                "UTF-8"));
        String bodyCode = ((JSONObject) jsonBody.nextValue()).getString("code");
        DebugLog.debug(TAG, bodyCode);
        if (bodyCode.equals(MyConst.DOWN_RESULT_SUCC))
        {
            Gson gson = new Gson();
            mydynamicbean = gson.fromJson(new String(Base64.decode(body), "UTF-8"), MydynamicNumBean.class);
            DebugLog.debug(TAG,
                    mydynamicbean.getCode() + "");
            if (mydynamicbean.getResult().getResult().size() > 0)
            {
                // Label updates go through the handler as message 100 rather than being set here.
                // An empty result shows noEvaluation instead.
                Message msg = new Message();
                msg.what = 100;
                handler.sendMessage(msg);
            }
            else
            {
                UIUtil.showToast(PatientReviewActivity.this, R.string.noEvaluation);
            }
        }
        else
        {
            UIUtil.showToast(PatientReviewActivity.this, R.string.readnull);
        }
    }

    /**
     * The return bar closes this screen. The listener is attached in setListener.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.returninterface:
                    PatientReviewActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    };
}
