/*
 * Hosts a Weex page under a row of native header controls: the doctor's avatar and name, a
 * hospital label, a scan icon and a message icon with an unread badge. initView looks up the
 * header views and wires their clicks. getRenderUrl and getOptions give the base class the script
 * and the doctor's stored identifiers, and onWeexRenderCreated puts the rendered view into the
 * container. Each onResume reads the logged-in doctor from BaseDataInfoUtil again to refresh the
 * header and, when logged in, fetch the unread count. Every click needs a stored doctor id and
 * otherwise routes to login.
 */
package com.uh.hospital.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.coorchice.library.SuperTextView;
import com.google.gson.JsonObject;
import com.taobao.weex.WXSDKInstance;
import com.uh.hospital.R;
import com.uh.hospital.home.MyQRCodeActivity;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JsonUtils;
import com.uh.hospital.weex.BaseWeexFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class FragmentHome extends BaseWeexFragment implements View.OnClickListener {

    /**
     * Receives the rendered Weex view; stays null until initView has run.
     */
    FrameLayout weexContainer;

    private ImageView msgIconView;
    private SuperTextView msgCountView;

    private TextView docNameView;
    private TextView hospitalNameView;
    private ImageView docImageView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_main_weex, container, false);
    }

    @Override
    public void initView(View root) {
        weexContainer = root.findViewById(R.id.activity_weex_container);
        msgIconView = root.findViewById(R.id.iv_msg);
        msgCountView = root.findViewById(R.id.tv_msg);
        docNameView = root.findViewById(R.id.activity_main_new_1_doc_name);
        hospitalNameView = root.findViewById(R.id.tv_hospital);
        docImageView = root.findViewById(R.id.activity_main_new_1_doc_img);

        // Listeners are attached to views looked up again from root, using the same ids as the
        // fields, with this fragment handling every click.
        bindClickListeners(root);
    }

    @Override
    public String getRenderUrl() {
        return "https://weex.hospital.example/js/doctor-main.js";
    }

    @Override
    public Map<String, Object> getOptions() {
        // A new map is built on each call, so every value reflects what BaseDataInfoUtil holds for
        // the current activity at that moment.
        Map<String, Object> options = new HashMap<>();
        options.put("hospitaluid", BaseDataInfoUtil.getDoctorUHospitalId(getActivity()));
        options.put("deptuid", BaseDataInfoUtil.getDoctorUDeptId(getActivity()));
        options.put("doctoruid", BaseDataInfoUtil.getDoctorUId(getActivity()));
        options.put("position", BaseDataInfoUtil.getDoctorPosition(getActivity()));
        options.put("shequDoctor", BaseDataInfoUtil.isSheQuDoctor(getActivity()));
        options.put("phone", BaseDataInfoUtil.getDoctorPhone(getActivity()));
        options.put("idcard", BaseDataInfoUtil.getDoctorIdCard(getActivity()));
        return options;
    }

    @Override
    public void onWeexRenderCreated(WXSDKInstance instance, View view) {
        // Does nothing if initView has not assigned the container; clearing it first makes a
        // re-render replace the previous view instead of stacking on it.
        if (weexContainer != null) {
            weexContainer.removeAllViews();
            weexContainer.addView(view);
        }
    }

    private void bindClickListeners(View root) {
        root.findViewById(R.id.activity_main_new_1_doc_img).setOnClickListener(this);
        root.findViewById(R.id.iv_scan).setOnClickListener(this);
        root.findViewById(R.id.tv_hospital).setOnClickListener(this);
        root.findViewById(R.id.iv_msg).setOnClickListener(this);
    }

    private void refreshDoctorInfo() {
        // A non-empty stored doctor id is what counts as logged in throughout this class.
        if (!TextUtils.isEmpty(BaseDataInfoUtil.getDoctorUId(getActivity()))) {
            docNameView.setText(BaseDataInfoUtil.getDoctorUName(getActivity()));

            // The same drawable serves as placeholder and error image, so an empty or failing
            // avatar URL still ends on the default logo.
            RequestOptions opt = new RequestOptions()
                    .placeholder(R.drawable.doctor_logo)
                    .error(R.drawable.doctor_logo);

            Glide.with(this)
                    .load(BaseDataInfoUtil.getDoctorUHeadImg(getActivity()))
                    .apply(opt)
                    .into(docImageView);
        } else {
            // Logged-out state: the default avatar and a login prompt replace whatever a previous
            // session showed.
            docImageView.setImageResource(R.drawable.doctor_logo);
            docNameView.setText("请登陆");
        }
    }

    @Override
    public void onClick(View view) {
        // The login check comes before the id dispatch, so a logged-out user reaches only the
        // login screen, whichever control was tapped.
        if (TextUtils.isEmpty(BaseDataInfoUtil.getDoctorUId(getActivity()))) {
            Router.open("activity://health.sx/main/login");
            return;
        }

        if (view.getId() == R.id.activity_main_new_1_doc_img) {
            Router.open("activity://health.sx/doctor/introduction");
        } else if (view.getId() == R.id.tv_hospital) {
            // Serialized as a JSON string such as {"doctoruid":"<id>"} and handed to the navigator
            // page as router_params.
            JsonObject params = new JsonObject();
            params.addProperty("doctoruid", BaseDataInfoUtil.getDoctorUId(getActivity()));
            startWeexPage("选择执业点", "https://weex.hospital.example/js/doctor-position-switch.js", params.toString());
        } else if (view.getId() == R.id.iv_scan) {
            startActivity(new Intent(getActivity(), MyQRCodeActivity.class));
        } else if (view.getId() == R.id.iv_msg) {
            JsonObject params = new JsonObject();
            params.addProperty("mainid", BaseDataInfoUtil.getDoctorUId(getActivity()));
            startWeexPage("消息", "https://weex.hospital.example/js/message-main.js", params.toString());
        }
    }

    public void startWeexPage(String title, String url, String params) {
        // The cast requires that the route registered for this URI is an ActivityRoute; title and
        // router_url are always sent.
        ActivityRoute route = (ActivityRoute)Router.getRoute("activity://health.sx/weex/navigator");
        route.withParams("title", title)
             .withParams("router_url", url);

        // A null or empty params string leaves router_params out rather than sending an empty
        // value.
        if (!TextUtils.isEmpty(params)) {
            route.withParams("router_params", params);
        }
        route.open();
    }

    public void loadNoticeState() {
        JsonObject params = new JsonObject();
        params.addProperty("phone", BaseDataInfoUtil.getDoctorPhone(getActivity()));
        // The request runs on the IO scheduler and the result comes back on the main thread, which
        // lets onSuccess change the badge view directly.
        AgentClient.createService(AgentService.class)
                .queryMsgCount(params.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(getActivity()) {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The "result" field is the unread count: 0 hides the badge, and 5 shows
                        // it with the text "5".
                        int count = JsonUtils.getInt(response, "result");
                        if (count == 0) {
                            msgCountView.setVisibility(View.GONE);
                        } else {
                            msgCountView.setVisibility(View.VISIBLE);
                            msgCountView.setText(""+count);
                        }
                     }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshDoctorInfo();

        // refreshDoctorInfo runs whether or not anyone is logged in, but the count request is only
        // sent when a doctor id exists.
        if (!TextUtils.isEmpty(BaseDataInfoUtil.getDoctorUId(getActivity()))) {
            loadNoticeState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
