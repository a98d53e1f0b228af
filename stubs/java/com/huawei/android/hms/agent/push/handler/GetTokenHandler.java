// Stand-in for HMSAgent (com.huawei.android.hms.agent): told how a token request ended (0: asked;
// the token itself goes to the app's PushReceiver).
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rtnCode);
}
