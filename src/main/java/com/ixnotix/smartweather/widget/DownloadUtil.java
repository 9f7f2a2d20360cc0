/*
 * Queues an APK download with the system DownloadManager and acts when it completes. downloadAPK
 * enqueues a request saved in the public Downloads folder, keeps its id and registers a completion
 * receiver on the given context. The receiver looks up that id's status. It shows a toast on pause
 * or failure, or on success passes the file URI to AppUtils.installApp, and then it unregisters
 * itself. Each instance tracks one download through its downloadId and downloadManager fields.
 */
package com.ixnotix.smartweather.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;
import java.util.Objects;

public class DownloadUtil {
    /**
     * Runs on the first download-complete broadcast, checks this instance's download by its id,
     * then unregisters so it fires only once.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
            mContext.unregisterReceiver(this);
        }
    };

    private Context mContext;
    private long downloadId;
    private android.app.DownloadManager downloadManager;
    private File fileAddr;

    public DownloadUtil(Context mContext) {
        this.mContext = mContext;
    }

    public void downloadAPK(String url, String name) {
        //创建请求
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));
        //漫游时不允许下载
        request.setAllowedOverRoaming(false);

        //显示下载通知
        request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE);
        // The title and description appear in the download notification.
        request.setTitle(name);
        request.setDescription("天气罗盘更新下载");
        request.setVisibleInDownloadsUi(true);

        //设置下载的路径
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        // Read only by installAPK's branch for versions before 7.0.
        fileAddr = new File(Environment.DIRECTORY_DOWNLOADS, name);
        //获取DownloadManager
        downloadManager = (android.app.DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        //将下载请求加入下载队列，返回一个下载ID
        downloadId = downloadManager.enqueue(request);
        //注册广播接收者，监听下载状态
        mContext.registerReceiver(receiver, new IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    private void checkStatus() {
        android.app.DownloadManager.Query query = new android.app.DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(downloadId);
        // Filtering by one id gives at most one row; an unknown id gives none, and nothing is
        // shown.
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            // Other statuses, such as pending or running, fall through the switch with no action.
            int status = cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_STATUS));
            switch (status) {
                //下载暂停
                case android.app.DownloadManager.STATUS_PAUSED:
                    Toast.makeText(mContext, "更新下载暂停", Toast.LENGTH_SHORT).show();
                    break;
                //下载完成
                case android.app.DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成安装APK
                    AppUtils.installApp(downloadManager.getUriForDownloadedFile(downloadId));
                    break;
                //下载失败
                case android.app.DownloadManager.STATUS_FAILED:
                    Toast.makeText(mContext, "更新下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        // The cursor is closed whether or not a row was found.
        cursor.close();
    }

    private void installAPK() {
        Objects.requireNonNull(mContext, "请在getInstance()方法后调用attachContext(Context context)方法");
        Uri apkUri = downloadManager.getUriForDownloadedFile(downloadId);
        //跳转至“安装应用”的Activity界面，实现安装
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //判读版本是否在7.0以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0及以上需要允许安装未知来源应用
                boolean canInstall = mContext.getPackageManager().canRequestPackageInstalls();
                if (!canInstall) {
                    //跳转至设置-允许安装未知来源-页面
                    startInstallPermissionSettingActivity();
                    return;
                }
            }
        } else {
            intent.setDataAndType(Uri.fromFile(fileAddr), "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        //取消下载状态的广播监听
        mContext.unregisterReceiver(receiver);
    }

    //开启安装未知来源权限
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
