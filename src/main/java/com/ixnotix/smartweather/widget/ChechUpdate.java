/*
 * Asks the server, through CommonLoader, about an update for the installed version code, then
 * either prompts the user or clears the download cache. The response listener parses the reply
 * into UpdateBean. A non-empty path leads to updateAlert, whose button passes the URL to the
 * DownloadManager singleton. A failed request or an empty path deletes the cached download folder
 * instead.
 */
package com.ixnotix.smartweather.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.ixnotix.httpmodule.http.NetCenter;
import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.param.CheckUpdateParam;
import com.ixnotix.supports.utils.AppUtils;
import com.ixnotix.supports.utils.FileUtils;

import xsf.zeuslibrary.zeusLog.ZeusLog;

public class ChechUpdate {
    /**
     * Removes the whole cache download directory, so a package from an earlier update is not kept.
     */
    private static void deleteLastApk() {
        FileUtils.deleteDir(DownloadManager.getCacheDir());
    }

    /**
     * Sends the installed version code as a string and compares no versions itself; a non-empty
     * path in the reply is taken as an available update.
     */
    public static void checkUpdate(final Activity activity) {
        CommonLoader.get(new CheckUpdateParam(String.valueOf(AppUtils.getAppVersionCode())),
                activity, new CommonLoader.OnResponseListener() {
                    @Override
                    public void onResponse(RequestResult result) {
                        ZeusLog.a(result.toString());
                        if (result.succ()) {
                            UpdateBean formatedBean = result.getFormatedBean(UpdateBean.class);
                            // A successful reply with no parsable body returns here, so the cache
                            // cleanup is skipped too.
                            if (formatedBean == null) return;
                            if (!TextUtils.isEmpty(formatedBean.getPath())) {
                                String path = formatedBean.getPath();
                                // Relative paths get the base URL prefixed; any path already
                                // starting with http, including https, is kept as it is.
                                if (!path.startsWith("http")) {
                                    path = NetCenter.BASE_URL + path;
                                }
                                updateAlert(activity, path, formatedBean.getRemark());
                                // Returning here keeps the cache when an update is offered; only a
                                // failed request or an empty path reaches deleteLastApk.
                                return;
                            }
                        }
                        deleteLastApk();
                    }
                });
    }

    private static void updateAlert(final Activity activity, final String downloadUrl, final String msg) {
        // No dialog is shown for an activity that is already finishing.
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setTitle("发现了新的版本")
                    .setMessage(msg)
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The file name is the text after the last slash; with no slash,
                            // lastIndexOf gives -1 and the whole URL is used.
                            String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                            // The order matters: attachContext sets the context that
                            // createProgressDialog and the install step use, and initFilePath sets
                            // the target file before download starts the task.
                            DownloadManager.getInstance()
                                    .attachContext(activity)
                                    .initFilePath(fileName)
                                    .createProgressDialog()
                                    .download(downloadUrl);
                        }
                    })
                    .show();
        }
    }

    /**
     * Target type for getFormatedBean; path is the download location and remark becomes the dialog
     * message.
     */
    private static class UpdateBean {
        private String path;
        private String remark;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
