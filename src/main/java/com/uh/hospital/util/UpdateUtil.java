/*
 * Asks the server whether a newer release exists and offers it. checkUpdateVersion sends the local
 * version name in a request task; its onResponse compares the server's version with isNewer and
 * then either opens the update dialog, whose confirm button starts UpdateService with the package
 * address, or, on a manual check, shows a toast. cleanUp must be called when the screen goes away:
 * it cancels the task, closes the dialog and clears context, which showUpdateDialog checks before
 * building anything.
 */
package com.uh.hospital.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.R;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.url.MyConst;
import com.uh.hospital.url.MyUrl;

/**
 * 检查新版本：把本机版本号发给 MyUrl.UPDATE_VERSION，服务器回最新版本
 * (result: verno 版本号, content 更新说明, url 安装包地址)。版本更高时弹框询问，
 * 确定后由 UpdateService 下载安装；手动检查且已是最新时提示。
 */
public class UpdateUtil {

    private static final String TAG = UpdateUtil.class.getSimpleName();
    /** vertype：1 表示 Android 版 */
    private static final String VERTYPE_ANDROID = "1";

    private Context context;
    private AbsBaseTask task;
    private AlertDialog dialog;

    public UpdateUtil(Context context) {
        this.context = context;
    }

    /**
     * @param manual true: 用户手动检查，显示等待框与"已是最新版本"提示
     */
    public void checkUpdateVersion(final boolean manual) {
        // Captured by the task so the reply is compared against the same version that was sent.
        final String localVersion = PackageInfoUtil.getVersionName(context);
        task = new AbsBaseTask(context, JSONObjectUtil.Update_versionFormBodyJson(localVersion, VERTYPE_ANDROID),
                MyUrl.UPDATE_VERSION, TAG) {
            @Override
            protected void onResponse(String data) throws Exception {
                JsonObject json = new Gson().fromJson(data, JsonObject.class);
                // Only a success code yields a result; any other code is handled the same way as
                // an up-to-date answer.
                JsonObject result = MyConst.DOWN_RESULT_SUCC.equals(JsonUtils.getString(json, "code"))
                        ? JsonUtils.getJsonObject(json, "result") : null;
                if (result != null && isNewer(JsonUtils.getString(result, "verno"), localVersion)) {
                    showUpdateDialog(JsonUtils.getString(result, "verno"), JsonUtils.getString(result, "content"),
                            JsonUtils.getString(result, "url"));
                } else if (manual) {
                    UIUtil.showToast(context, R.string.latest_edition);
                }
            }
        };
        task.execute(manual, manual);
    }

    private void showUpdateDialog(String version, String content, final String url) {
        if (context == null) {
            return;
        }
        // The click may come after the dialog's owner is gone, so the service is started from the
        // application context.
        final Context appContext = context.getApplicationContext();
        dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.update_found, version))
                .setMessage(content)
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        appContext.startService(UpdateService.getStartIntent(appContext, url));
                    }
                })
                .setNegativeButton(R.string.update_later, null)
                .show();
    }

    /** 版本号逐段按数字比较，server 比 local 高时为 true。 */
    static boolean isNewer(String server, String local) {
        // Compares segment by segment, with missing or non-numeric segments counting as 0: "1.10"
        // against "1.9" gives 10-9=1, so true; "2.0" against "2" ties at every segment and gives
        // false, as does a null server version.
        String[] s = server == null ? new String[0] : server.split("\\.");
        String[] l = local == null ? new String[0] : local.split("\\.");
        for (int i = 0; i < Math.max(s.length, l.length); i++) {
            int diff = segment(s, i) - segment(l, i);
            if (diff != 0) {
                return diff > 0;
            }
        }
        return false;
    }

    private static int segment(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 页面销毁时调用：取消请求，关闭对话框。 */
    public void cleanUp() {
        if (task != null) {
            task.tryCancel();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Clearing context makes a late reply's showUpdateDialog return early.
        task = null;
        dialog = null;
        context = null;
    }
}
