/*
 * Shows the screen a doctor sees after a signing completes. startAct launches it with three
 * identifiers in the intent. The confirm button, the family-members button and the hardware back
 * key each finish every activity in the app's second activity list, and this screen opts into that
 * list through isAdd2ActivityList2. The family-members button also opens a routed page and passes
 * it two of the intent identifiers plus the doctor's hospital id as a JSON string.
 */
package com.uh.hospital.activity.jkty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.OnClick;
import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.util.ActivityUtil;
import com.uh.hospital.util.BaseDataInfoUtil;

public class SignSuccessActivity extends BaseActivity {

    /**
     * The extra keys written here must match the getStringExtra keys read in familyNumClick, or
     * those values arrive as null.
     */
    public static void startAct(Context context ,String jtqyuid ,String jtdauid ,String umtcid){
        Intent intent=new Intent(context,SignSuccessActivity.class);
        intent.putExtra("jtqyuid",jtqyuid);
        intent.putExtra("jtdauid",jtdauid);
        intent.putExtra("umtcid",umtcid);
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_sign_success);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setMyActTitle("签约成功");
    }

    @OnClick(R.id.btn_sure)
    public void sureClick(){
        // Closes every screen in the second activity list at once, not only this one.
        ActivityUtil.finishActivity(getAppInstance().getActivityList2());
    }

    @OnClick(R.id.btn_family_num)
    public void familyNumClick(){
        // The tracked screens are finished first and the route is opened afterwards; getIntent and
        // the activity context can still be read here because finishing does not destroy the
        // activity until this handler returns.
        ActivityUtil.finishActivity(getAppInstance().getActivityList2());
        // The title menu is a JSON array holding one text button with id 1 and text size 16; it
        // travels to the routed page as a string in title_menu.
        JsonArray rightBtns = new JsonArray();
        JsonObject btn = new JsonObject();
        btn.addProperty("id",1);
        btn.addProperty("type","text");
        btn.addProperty("text","新增");
        btn.addProperty("textSize",16);
        rightBtns.add(btn);

        // router_params bundles jtqyuid and jtdauid from the launching intent with the doctor's
        // hospital id, serialized to one JSON string.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("jtqyuid",getIntent().getStringExtra("jtqyuid"));
        jsonObject.addProperty("jtdauid",getIntent().getStringExtra("jtdauid"));
        jsonObject.addProperty("hospitaluid", BaseDataInfoUtil.getDoctorUHospitalId(activity));
        ((ActivityRoute) Router.getRoute("activity://health.sx/weex/navigator"))
                .withParams("title","家庭成员")
                .withParams("router_url", "https://weex.hospital.example/js/family-member-list.js")
                .withParams("title_menu",rightBtns.toString())
                .withParams("router_params",jsonObject.toString())
                .open();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key is consumed; returning true stops the default back
        // handling from also running, and every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ActivityUtil.finishActivity(getAppInstance().getActivityList2());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isAdd2ActivityList2() {
        return true;
    }
}
