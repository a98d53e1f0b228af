// Stand-in for the old WeChat SDK (com.tencent.mm.sdk): the app's handle on WeChat.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    /** The API level of the installed WeChat, 0 when there is none. */
    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    /** Hands the answer carried by an intent WeChat started to the handler; false if none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
