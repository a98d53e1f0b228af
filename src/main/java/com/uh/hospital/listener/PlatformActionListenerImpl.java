/*
 * Receives the share SDK's result callbacks for one share action. On success it shows a toast and,
 * for five recognised platform names, posts a record of the share to the backend through
 * AgentService.insertShare. That record is tagged with the shareType given at construction and the
 * current doctor's id. On error it maps the exception's simple class name to a message code and
 * sends it to ShareHandler, which shows the matching toast. The handler binds to the looper of the
 * thread that builds this listener, so construction must happen on a thread with a looper.
 */
package com.uh.hospital.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.RespSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.UIUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 分享监听回掉，收集分享数据
 *
 */
public class PlatformActionListenerImpl implements PlatformActionListener{
    private Context context;
    /**
     * Error toasts go through this handler, so they are shown on the thread that created the
     * listener rather than on the callback's thread.
     */
    private final ShareHandler mHandler;
    /**
     * Share category passed through unchanged as the first argument of the recorded share body.
     */
    private int shareType;

    public PlatformActionListenerImpl(Context context, int shareType) {
        this.context=context;
        this.shareType=shareType;
        mHandler = new ShareHandler(context);
    }

    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> hashMap) {
        // The toast is shown for every platform, but a platform name outside the five below gets
        // no backend record.
        UIUtil.showToast(context, context.getString(R.string.share_success));
        // 记录分享的平台
        if ("WechatMoments".equals(platform.getName())) {
            recordShare("1");
        } else if ("Wechat".equals(platform.getName())) {
            recordShare("2");
        } else if ("QZone".equals(platform.getName())) {
            recordShare("3");
        } else if ("QQ".equals(platform.getName())) {
            recordShare("4");
        } else if ("SinaWeibo".equals(platform.getName())) {
            recordShare("5");
        }
    }

    public void onError(Platform platform, int action, Throwable throwable) {
        // Matching on the simple class name rather than instanceof means a subclass or a
        // differently named exception falls to the generic branch.
        String clientName = throwable.getClass().getSimpleName();
        Log.i("PlatformActionListenerI", "throwable= " + throwable);
        // Codes 1 (WeChat client missing or feature unsupported), 2 (QQ client missing) and 3
        // (anything else) must match the cases in ShareHandler.handleMessage.
        Message msg = new Message();
        if ("WechatClientNotExistException".equals(clientName)||
                "WechatTimelineNotSupportedException".equals(clientName)||
                "WechatFavoriteNotSupportedException".equals(clientName)){
            msg.what=1;
            mHandler.sendMessage(msg);
        }else if ("QQClientNotExistException".equals(clientName)){
            msg.what=2;
            mHandler.sendMessage(msg);
        }else{
            msg.what=3;
            mHandler.sendMessage(msg);
        }
    }

    public void onCancel(Platform platform, int action) {
    }


    private void recordShare(String equipment) {//1:朋友圈，2：微信，3:QQ空间，4:QQ，5:新浪微博
        String json = JSONObjectUtil.ShareInsertFormBodyJson(shareType,"1",equipment, BaseDataInfoUtil.getDoctorUId(context));
        // The request is sent on an IO thread and the response is delivered on the main thread;
        // only onSuccess is overridden, so failures go to RespSubscriber's own handling.
        AgentClient.createService(AgentService.class).insertShare((json)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RespSubscriber<JsonObject>(context) {
            @Override
            public void onSuccess(JsonObject jsonObject) {
               handleShareResult(jsonObject);
            }
        });
    }

    static class ShareHandler extends Handler{
        /**
         * The weak reference lets the Activity be collected if a message is still queued; a
         * message that arrives after that is dropped by the null check below.
         */
        private final WeakReference<Context> contextRef;

        public ShareHandler(Context context) {
            contextRef=new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = contextRef.get();
            if(context!=null){
                // A what value other than 1, 2 or 3 shows nothing.
                switch (msg.what){
                    case 1:
                        UIUtil.showToast(context,context.getString(R.string.share_wechatclient_no_texist));
                        break;
                    case 2:
                        UIUtil.showToast(context, context.getString(R.string.share_qq_Client_not_exist));
                        break;
                    case 3:
                        UIUtil.showToast(context, context.getString(R.string.share_error));
                        break;

                }

            }
        }
    }

    private void handleShareResult(JsonObject jsonObject) {

        }
    }
