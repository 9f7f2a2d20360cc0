/*
 * A process-wide singleton that downloads a file over HTTP on an AsyncTask, shows progress in a
 * dialog and opens the package installer when the file name ends in .apk. Callers chain
 * attachContext, initFilePath, createProgressDialog and then download. The context, target file
 * and dialog are shared fields, so each new chain overwrites the previous one's settings. Progress
 * goes out as whole percents to the dialog and to an optional listener.
 */
package com.ixnotix.smartweather.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.ixnotix.smartweather.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Objects;

public class DownloadManager {

    /**
     * Shared instance; each builder method returns it, which is the same object as this.
     */
    private static DownloadManager instance;
    private Context mContext;
    private MyLoadAsyncTask myLoadAsyncTask;
    private ProgressDialog progressDialog;
    private File rootDir;
    private File downFilePath;
    private File downFile;
    private DownloadProgressListener mDownloadProgressListener;

    private DownloadManager() {
    }

    /**
     * A download folder under the app's external cache directory, ending with a slash;
     * initFilePath saves elsewhere.
     */
    public static String getCacheDir() {
        return App.getApplication().getExternalCacheDir().getAbsolutePath()+"/download/";
    }

    /**
     * Creation holds the class lock, so first calls made at the same time share one instance.
     */
    public static DownloadManager getInstance() {
        synchronized (DownloadManager.class) {
            if (instance == null) {
                instance = new DownloadManager();
            }
        }
        return instance;
    }

    /**
     * Must be called first, since the progress dialog and installApk both use this context.
     */
    public DownloadManager attachContext(Context context) {
        this.mContext = context;
        return instance;
    }

    public DownloadManager createProgressDialog() {
        // Shows the dialog at once as a determinate 0 to 100 bar that back or an outside touch
        // cannot cancel.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在下载中...");
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        return instance;
    }

    public DownloadManager initFilePath(String fileName) {
        // Files go to a download folder at the root of shared external storage, created with any
        // missing parents; the file itself appears only when the task writes it.
        rootDir = Environment.getExternalStorageDirectory();
        downFilePath = new File(rootDir + "/download/");
        if (!downFilePath.exists()) {
            downFilePath.mkdirs();
        }
        this.downFile = new File(downFilePath, fileName);
        return instance;
    }

    public DownloadManager download(String downUrl) {
        // Only one task is tracked: an earlier one is cancelled with interruption and replaced.
        if (myLoadAsyncTask != null) {
            myLoadAsyncTask.cancel(true);
            myLoadAsyncTask = null;
        }
        myLoadAsyncTask = new MyLoadAsyncTask();
        // doInBackground runs off the main thread and reads this URL as params[0].
        myLoadAsyncTask.execute(downUrl);
        return instance;
    }

    public DownloadManager setDownloadProgressListener(DownloadProgressListener downloadProgressListener) {
        this.mDownloadProgressListener = downloadProgressListener;
        return instance;
    }

    private void installApk() {
        // Fails with this message when no context was attached.
        Objects.requireNonNull(mContext, "请在getInstance()方法后调用attachContext(Context context)方法");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7.0 a file URI cannot be handed to another app, so a FileProvider content
        // URI with authority packageName + ".provider" is used with a read grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", downFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(downFile), "application/vnd.android.package-archive");
        }
        // NEW_TASK lets the installer start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private void release() {
        this.mContext = null;
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    interface DownloadProgressListener {
        void onProgress(int progress);
    }

    class MyLoadAsyncTask extends AsyncTask<String, String, String> {
        /**
         * Text of the last percent published.
         */
        String percent = "";

        @Override
        protected String doInBackground(String... params) {
            // An older copy under the same name is deleted before the download starts.
            if (downFile.exists()) {
                downFile.delete();
            }
            try {
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();

                // -1 when the server sends no length; each step then reports 0 percent.
                int fileLength = connection.getContentLength();
                InputStream in = connection.getInputStream();
                FileOutputStream out = new FileOutputStream(downFile);
                byte[] buffer = new byte[1024 * 1024];
                int sum = 0;
                int readNum;
                while ((readNum = in.read(buffer)) > 0) {
                    sum += readNum;
                    DecimalFormat format = new DecimalFormat("0");
                    // Rounded to a whole-number string, for example 524288 of 2097152 bytes gives
                    // "25".
                    percent = format.format(fileLength > 0 ? sum * 100.0 / fileLength : 0);
                    // Delivered to onProgressUpdate on the main thread, before this chunk is
                    // written.
                    publishProgress(percent);
                    out.write(buffer, 0, readNum);
                }
                in.close();
                out.flush();
                out.close();
                // Returns the saved path on success; a malformed URL or any IO error ends in null
                // below.
                return downFile.getPath();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            if (progressDialog != null) {
                progressDialog.show();
            }
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            // The dialog closes whether or not the download succeeded.
            if (progressDialog != null) {
                progressDialog.setProgress(100);
                progressDialog.dismiss();
            }
            // The installer is opened only when a path came back and the file name ends in .apk.
            if (s != null && downFile.getName().endsWith(".apk")) {
                installApk();
            }
            super.onPostExecute(s);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            if (progressDialog != null) {
                // The percent string is parsed back to int, and the listener gets the same value.
                progressDialog.setProgress(Integer.parseInt(values[0]));
            }
            if (mDownloadProgressListener != null) {
                mDownloadProgressListener.onProgress(Integer.parseInt(values[0]));
            }
        }

    }
}
