/*
 * Fetches the app config through CommonLoader and offers an update when its Android version entry
 * is newer than the installed version code. A newer version with a non-empty path opens
 * updateAlert. updateAlert clears the cache download folder, and its button hands the URL to
 * DownloadUtil for a system download. A status of 0 makes the dialog cancelable. A failed request
 * or an empty path deletes the cached download folder instead.
 */
package com.ixnotix.smartweather.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixnotix.httpmodule.http.NetCenter;
import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.GetConfigBean;
import com.ixnotix.smartweather.api.param.GetConfigParam;
import com.ixnotix.supports.utils.AppUtils;
import com.ixnotix.supports.utils.FileUtils;

import xsf.zeuslibrary.zeusLog.ZeusLog;

public class CheckUpdate {
    private static void deleteLastApk() {
        FileUtils.deleteDir(DownloadManager.getCacheDir());
    }

    public static void checkUpdate(final Activity activity) {
        CommonLoader.get(new GetConfigParam(),
                activity, new CommonLoader.OnResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        ZeusLog.a(result.toString());
                        if (result.succ()) {
                            GetConfigBean formatedBean = result.getFormatedBean(GetConfigBean.class);
                            // A missing body or a missing Android entry returns without touching
                            // the cache.
                            if (formatedBean == null || formatedBean.getAndroid_version()==null) return;
                            // The version string must be an integer; a non-numeric value makes
                            // parseInt throw inside the callback.
                            int version = Integer.parseInt(formatedBean.getAndroid_version().getVersion());
                            // 不高于当前应用的版本号则不提示
                            if (AppUtils.getAppVersionCode()>=version){ return;}
                            if (!TextUtils.isEmpty(formatedBean.getAndroid_version().getPath())) {
                                String path = formatedBean.getAndroid_version().getPath();
                                if (!path.startsWith("http")) {
                                    path = NetCenter.BASE_URL + path;
                                }
                                // Status 0 lets the user dismiss the dialog, any other number
                                // makes it non-cancelable, and a non-numeric status throws.
                                updateAlert(activity, path, formatedBean.getAndroid_version().getRemark(),Integer.parseInt(formatedBean.getAndroid_version().getStatus())==0);
                                return;
                            }
                        }
                        deleteLastApk();
                    }
                });
    }

    /**
     * Public, so callers can show the prompt directly; it returns silently for a null or finishing
     * activity.
     */
    public static void updateAlert(final Activity activity, final String downloadUrl, final String msg, boolean cancelable) {
        if (activity==null)return;
        if (!activity.isFinishing()) {
            // Clears the cache download directory each time the prompt is shown, whether or not
            // the user accepts.
            deleteLastApk();
            new AlertDialog.Builder(activity)
                    .setTitle("发现了新的版本")
                    .setMessage(msg)
                    .setCancelable(cancelable)
                    .setNegativeButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The saved file name is the text after the last slash of the URL.
                            String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                            DownloadUtil downloadUtil=new DownloadUtil(activity);
                            downloadUtil.downloadAPK(downloadUrl,fileName);
                            // The toast only confirms that the request was queued; DownloadUtil's
                            // receiver handles completion.
                            Toast.makeText(activity,"开始后台下载更新",Toast.LENGTH_SHORT).show();
                        }
                    })
                    .show();
        }
    }
}
