/*
 * Uploads one file as a multipart form POST and turns the server's JSON reply into exactly one of
 * three listener calls. A single shared OkHttpClient runs the request asynchronously, and every
 * outcome is posted through a Handler on the main looper, so the listener runs on the UI thread.
 */
package com.ixnotix.smartweather.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class UploadUtils {

    /**
     * Shared by every upload so that connections and threads are pooled across calls.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface UploadListener {
        void onSuccess(String url);

        void netError();

        void onError();
    }

    /**
     * POSTs the file as the multipart part "file". A reply {"code":0,"data":"<url>"} gives
     * onSuccess(url), another reply onError(), no reply netError(); all on the main thread.
     */
    public static void uploadFileByOkHttp(String url, File file, final UploadListener listener) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached when no HTTP response arrives at all, for example with no connection or
                // on a timeout; this is reported as netError.
                mainHandler.post(listener::netError);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Stays null unless the reply parses and its code is 0, so a parse error, a
                // missing key or a non-zero code ends in onError; for example {"code":1} gives
                // onError.
                String url = null;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.getInt("code") == 0) {
                        url = json.getString("data");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final local so that the lambda can capture it.
                final String imgUrl = url;
                mainHandler.post(() -> {
                    if (imgUrl != null) {
                        listener.onSuccess(imgUrl);
                    } else {
                        listener.onError();
                    }
                });
            }
        });
    }
}
