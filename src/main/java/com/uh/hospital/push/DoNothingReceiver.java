/*
 * Receives a broadcast whose customContent extra holds a JSON string and routes two kinds of
 * payload to chat screens. Type 1 with harsNcrInteraction opens WeexAskingChatActivity with the
 * ncr_record_id wrapped as askingInfo. Type 2 with harsUserConsultIntro opens
 * WeexFeatureAnswerChatActivity with record_id and a title built from username. Any other payload
 * is ignored. The incoming Intent itself is reused: router_params is added, the target class is
 * set and the Intent is started.
 */
package com.uh.hospital.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.john.testlog.MyLogger;
import com.uh.hospital.weex.page.WeexAskingChatActivity;
import com.uh.hospital.weex.page.WeexFeatureAnswerChatActivity;

public class DoNothingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MyLogger.showLogWithLineNum(3,"======================== DoNothingReceiver onReceive ========================");
        String data = intent.getStringExtra("customContent");
        if (data != null){
            JsonObject jsonObj = new Gson().fromJson(data, JsonObject.class);
            // The nested field holds JSON inside a string, so it is parsed a second time to reach
            // ncr_record_id. For example, record id 42 ends up as askingInfo set to the string
            // {"id":"42"}, which is itself embedded in the router_params JSON.
            if (jsonObj.has("type") && jsonObj.get("type").getAsInt() == 1 && jsonObj.has("harsNcrInteraction")){
                String askingInfo = jsonObj.get("harsNcrInteraction").getAsString();
                String id = new Gson().fromJson(askingInfo, JsonObject.class).get("ncr_record_id").getAsString();
                JsonObject askingInfoObj = new JsonObject();
                askingInfoObj.addProperty("id", id);
                JsonObject rchatparams = new JsonObject();
                rchatparams.addProperty("askingInfo", askingInfoObj.toString());
                rchatparams.addProperty("source","notifaction");
                intent.putExtra("router_params", rchatparams.toString());
                // NEW_TASK is needed because a receiver's Context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, WeexAskingChatActivity.class);
                context.startActivity(intent);
            }
            // This check is independent of the type 1 branch, but a payload can match at most one
            // of them, since type holds a single value.
            if (jsonObj.has("type") && jsonObj.get("type").getAsInt() == 2 && jsonObj.has("harsUserConsultIntro")){
                String askingInfo = jsonObj.get("harsUserConsultIntro").getAsString();
                JsonObject askingInfoObj = new Gson().fromJson(askingInfo, JsonObject.class);
                JsonObject rchatparams = new JsonObject();
                rchatparams.addProperty("record_id", askingInfoObj.get("record_id").getAsString());
                intent.putExtra("router_params", rchatparams.toString());
                // The title is the sender's username followed by a fixed suffix.
                intent.putExtra("title", askingInfoObj.get("username").getAsString()+"咨询");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, WeexFeatureAnswerChatActivity.class);
                context.startActivity(intent);
            }
        }
    }
}
