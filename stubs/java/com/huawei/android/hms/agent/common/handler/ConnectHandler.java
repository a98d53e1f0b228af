// Stand-in for HMSAgent (com.huawei.android.hms.agent): told how connecting to HMS ended (0: done).
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
