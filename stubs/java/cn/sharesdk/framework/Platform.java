// Stand-in for ShareSDK (cn.sharesdk): one sign-in / share platform (Wechat, QQ, SinaWeibo ...).
// It answers on the main thread from ShareSDK.setAnswer: with an account set, sign-in and share
// complete; without one the platform's client counts as not installed.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * removeCookie is ignored here; the real removeAccount also clears the platform's web cookies
     * when it is true.
     */
    public void removeAccount(boolean removeCookie) {
        db.userId = null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in and reads the account (account null: the user's own). */
    public void showUser(String account) {
        answer(ACTION_USER_INFOR);
    }

    /** Shares the params. */
    public void share(ShareParams params) {
        answer(ACTION_SHARE);
    }

    private void answer(final int action) {
        final PlatformActionListener target = listener;
        final String userId = ShareSDK.answer(name);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target == null) {
                return;
            }
            if (userId != null) {
                db.userId = userId;
                target.onComplete(Platform.this, action, new HashMap<String, Object>());
            } else if (name.startsWith("Wechat")) {
                target.onError(Platform.this, action, new WechatClientNotExistException());
            } else {
                target.onError(Platform.this, action, new IllegalStateException(name + " client is not installed"));
            }
        });
    }

    public static class ShareParams {
        private String text;

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
