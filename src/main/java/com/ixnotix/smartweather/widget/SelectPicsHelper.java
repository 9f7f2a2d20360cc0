/*
 * A lazily created singleton lets a WebView page pick images, uploads each one, and hands each
 * returned URL to a named JavaScript function. choosePics checks that the activity implements
 * PicHasResultActivity, stores the WebView, the callback name and the activity, registers itself
 * as the activity's result handler, and opens the gallery with request code 188. The activity is
 * expected to pass its results to onresult, which reads the selection and starts an upload chain
 * that handles one file at a time. The stored fields are shared across that chain, and release
 * clears only the WebView, which makes setToWeb skip further pushes.
 */
package com.ixnotix.smartweather.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ixnotix.httpmodule.http.NetCenter;
import com.ixnotix.smartweather.util.UploadUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

import xsf.zeuslibrary.zeusLog.ZeusLog;

public class SelectPicsHelper implements SelectPicResultHandler {
    private static boolean isSelecting = false;

    private static SelectPicsHelper selectPicsHelper;
    private WebView webView;
    private String invokeMethod;
    private Activity activity;

    private SelectPicsHelper() {

    }

    /**
     * Creates the instance on the first call and returns the same object afterwards, so a second
     * choosePics replaces the stored WebView, callback name and activity.
     */
    public static SelectPicsHelper getInstance() {
        if (selectPicsHelper == null) {
            isSelecting = false;
            selectPicsHelper = new SelectPicsHelper();
        }
        return selectPicsHelper;
    }


    /**
     * @param activity
     * @param webView       WebView对象
     * @param maxSelectNum  选择照片最大数量
     * @param aspect_ratio_x
     * @param aspect_ratio_y
     * @param revokeActName 选择照片成功后，js函数的名称
     */
    public void choosePics(Activity activity, final WebView webView, int maxSelectNum, int aspect_ratio_x, int aspect_ratio_y, final String revokeActName) {
        // Without the interface there would be no way to route the result back here, so the picker
        // is not opened at all.
        if (!(activity instanceof PicHasResultActivity)) {
            ZeusLog.a("activity must impl PicHasResultActivity");
            return;
        }
        this.webView = webView;
        this.invokeMethod = revokeActName;
        this.activity = activity;
        ((PicHasResultActivity) activity).setPicSelectHandler(this);

        // Requires at least one image, and the aspect ratio is passed on to the crop step.
        PictureChooser.choosePic(activity, maxSelectNum, 1, aspect_ratio_x,aspect_ratio_y);

    }

    @Override
    public void onresult(Intent data, int requestCode, int resultCode) {
        // 188 is the request code PictureChooser passes to forResult; other codes, cancelled picks
        // and null data are ignored.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            uploadFile(selectList);

        }

    }

    /**
     * Uploads one file at a time and removes the head of the caller's list. The next call starts
     * from the success callback, or from a failure one, which skips the failed file. An empty
     * list ends the chain with release(). A missing compressed file stops the chain without
     * release().
     */
    private void uploadFile(List<LocalMedia> selectList) {
        if (selectList.size() > 0) {
            // Uses the compressed copy, which exists because the picker is opened with compression
            // on.
            File f = new File(selectList.get(0).getCompressPath());
            // The head is removed before the upload starts, so each callback continues with only
            // the remaining files.
            selectList.remove(0);
            if (f.exists() && f.isFile()) {
                uploadFile(f, selectList);
            }
        } else {
            release();

        }
    }

    private void uploadFile(File f, final List<LocalMedia> selectList) {
        // The listener's callbacks drive the chain: every outcome either moves to the next file or
        // ends it.
        UploadUtils.uploadFileByOkHttp(NetCenter.UPLOAD_IMG, f, new UploadUtils.UploadListener() {
            @Override
            public void onSuccess(String url) {
                // A URL is pushed to the page only while the activity is alive; otherwise release
                // ends the chain and the rest are not uploaded.
                if (activity != null && !activity.isFinishing()) {
                    setToWeb(url);
                    uploadFile(selectList);
                }else {
                    release();
                }

            }

            @Override
            public void netError() {
                // Network and server failures both skip the failed file and move on to the next
                // one.
                uploadFile(selectList);
            }

            @Override
            public void onError() {
                uploadFile(selectList);
            }
        });


    }

    private void setToWeb(String url) {
        if (activity != null && !activity.isFinishing())
            if (webView != null && !TextUtils.isEmpty(invokeMethod)) {
                // 转义后再拼进 js 字符串，避免地址中的引号破坏脚本
                String safeUrl = url == null ? null : url.replace("\\", "\\\\").replace("'", "\\'");
                // For example, invokeMethod onImg and url a'b give javascript:onImg('a\'b'); a
                // null url reaches the page as the text null.
                String js = "javascript:" + invokeMethod + "('" + safeUrl + "')";
                ZeusLog.a("set img:" + js);
                webView.loadUrl(js);
            }
    }


    /**
     * Only the WebView is cleared, so setToWeb pushes nothing more until the next choosePics
     * stores a new one.
     */
    public void release() {
        this.webView = null;
    }
}
