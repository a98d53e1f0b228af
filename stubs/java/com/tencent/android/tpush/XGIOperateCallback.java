// Stand-in for XG push 3.x (com.tencent.android.tpush): told how a registration ended.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
