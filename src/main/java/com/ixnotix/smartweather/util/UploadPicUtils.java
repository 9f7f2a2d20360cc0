/*
 * Uploads a batch of picked images to the app's API in one multipart POST and returns the
 * resulting image URLs. uploadFile collects the compressed copy of each LocalMedia, adds the API
 * name, app id and stored session, enqueues the request with OkHttp, then parses the JSON reply.
 * The shared MAIN handler posts every listener call from OkHttp's worker thread to the main
 * thread.
 */
package com.ixnotix.smartweather.util;

import android.os.Handler;
import android.os.Looper;

import com.ixnotix.httpmodule.http.NetCenter;
import com.ixnotix.httpmodule.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import xsf.zeuslibrary.zeusLog.ZeusLog;

public class UploadPicUtils {
    /**
     * Every file part is labelled image/png, whatever the file's real format.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * Handler on the main looper, shared by all uploads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Uploads the compressed copy of each media item in one multipart POST. The call is
     * asynchronous; the listener runs on the UI thread, as its callers show toasts and start calls.
     */
    public static void uploadFile(List<LocalMedia> localMedia, final UploadListener listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);


        //通过 MultipartBody.Builder 类来自定义上传文件的参数、多文件上传等功能的实现，需要使用 setType(MultipartBody.FORM) 方法设置单一文件的上传类型。
        builder.setType(MultipartBody.FORM);
        // Part index, advanced only for files that exist, so names stay contiguous: with three
        // items where the second compressed file is missing, the parts are image0 and image1.
        int i = 0;
        for (LocalMedia file : localMedia) {
            // Only the compressed copy is sent; items whose compressed path does not name an
            // existing regular file are skipped without notice.
            File f = new File(file.getCompressPath());
            if (f.exists() && f.isFile()) {
                //为 MultipartBody.Builder() 类通过 addFormDataPart() 方法添加表单数据。
                builder.addFormDataPart("image" + i, f.getName(), RequestBody.create(MEDIA_TYPE_PNG, f));
                i++;
            }

        }
        //通过 addFormDataPart() 方法添加表单数据,此方法针对普通的键值对请求参数项。
        builder.addFormDataPart("api_name", "V1.indexapi.index.bathUpload");
        builder.addFormDataPart("appid", "1");
        // The stored SESSION value is sent both as this form field and in the Cookie header below.
        builder.addFormDataPart("PHPSESSID", SPUtils.getInstance().getString("SESSION"));
        //创建HttpClient的实例
        OkHttpClient client = new OkHttpClient();
        MultipartBody body = builder.build();
        final Request request = new Request.Builder().url(NetCenter.API_URL).
                post(body).addHeader("Cookie", "PHPSESSION=" + SPUtils.getInstance().getString("SESSION")).build();
        //new 出来一个call对象，用于网络请求
        final Call call = client.newCall(request);
        // enqueue runs the request on OkHttp's thread pool and returns at once; both callbacks run
        // off the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ZeusLog.e("TAG", "上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                if (listener != null) MAIN.post(listener::onError);
            }

            //返回结果
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // With no body the method returns and the listener hears nothing.
                if (response.body() == null) return;
                String r = response.body().string();
                try {
                    JSONObject json = new JSONObject(r);
                    // A code of 0 marks success; any other code goes to onError.
                    if (json.getInt("code") == 0) {
                        // The data field is read as text and parsed by Gson into the list of
                        // uploaded image URLs handed to onSuccess.
                        List<String> ret = new Gson().fromJson(json.getString("data"), new TypeToken<List<String>>() {
                        }.getType());
                        if (listener != null) MAIN.post(() -> listener.onSuccess(ret));
                    } else {
                        //上传失败
                        if (listener != null) MAIN.post(listener::onError);
                    }
                } catch (Exception e) {
                    // Malformed JSON, a missing code or data that is no list of strings is an
                    // upload failure.
                    e.printStackTrace();
                    if (listener != null) MAIN.post(listener::onError);
                }

            }
        });
    }

    public interface UploadListener {
        void netError();

        void onSuccess(List<String> imgUrls);

        void onError();

    }

}
