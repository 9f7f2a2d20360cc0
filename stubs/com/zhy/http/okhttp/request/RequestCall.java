// Stand-in for okhttputils (not served): runs a request on one shared OkHttpClient, results on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class RequestCall {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final PostFormBuilder builder;

    public RequestCall(PostFormBuilder builder) {
        this.builder = builder;
    }

    /**
     * parseNetworkResponse runs on the okhttp thread; onResponse / onError on the main thread.
     * A non-2xx status is an error.
     */
    public void execute(Callback callback) {
        enqueue((Callback<?>) callback);
    }

    private <T> void enqueue(final Callback<T> callback) {
        CLIENT.newCall(builder.toRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(call, new IOException("request failed , reponse's code is : " + response.code()));
                        return;
                    }
                    // The callbacks always get 0 as the id in this stub, whereas okhttputils
                    // passes the id set on the request builder.
                    final T result = callback.parseNetworkResponse(response, 0);
                    post(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    fail(call, e);
                } finally {
                    response.close();
                }
            }

            private void fail(Call call, Exception e) {
                post(() -> callback.onError(call, e, 0));
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
