/*
 * Sends a form request built from a BaseParam and turns the reply into one RequestResult for an
 * optional listener. Each get overload builds the call through HttpUtil, tags it with the caller,
 * and keeps only a soft reference to it, so a caller that is gone gets no answer. The callback
 * reads the body and the first Set-Cookie value on the network side, then parses the JSON. Code 0
 * goes to success with the data as text, any other code goes to fail, and transport or parse
 * problems go to error with code 1047. Both overloads return the RequestCall once execute has been
 * called.
 */
package com.ixnotix.httpmodule.http.interactor;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ixnotix.httpmodule.http.BaseParam;
import com.ixnotix.httpmodule.http.HttpUtil;
import com.ixnotix.httpmodule.http.model.RequestResult;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import xsf.zeuslibrary.zeusLog.ZeusLog;

public class CommonLoader {

    /**
     * Activity variant: results are dropped when the activity was reclaimed or is finishing, and
     * with a null act every result reaches the listener. The returned RequestCall is the one that
     * was executed.
     */
    public static RequestCall get(@NonNull final BaseParam baseParam, @Nullable final Activity act, @Nullable final OnResponseListener onResponseListener) {

        PostFormBuilder builder = HttpUtil.create(baseParam);
        SoftReference<Activity> softReference = null;
        if (act != null) {
            builder = builder.tag(act);//添加tag
            softReference = new SoftReference<>(act);//设置软引用
        }
        // actSoft stays null when act is null, and success, fail and error read that as "always
        // deliver"; otherwise the callback reaches the activity only through the soft reference.
        final SoftReference<Activity> actSoft = softReference;

        ZeusLog.a(baseParam.toString());
        RequestCall requestCall = builder.build();
        requestCall.execute(new StringCallback() {

            // Filled by parseNetworkResponse before onResponse runs, and copied only into success
            // results.
            private String cookie;
            // Set once success has handed the listener its result, so an exception thrown from
            // the listener is not answered a second time through error.
            private boolean answered;

            @Override
            public void onError(Call call, Exception e, int id) {
                error(e);
            }

            @Override
            public String parseNetworkResponse(Response response, int id) throws IOException {
                // The body is consumed here as a string, and that string becomes the value later
                // passed to onResponse.
                String data = response.body().string();
                cookie = getPHPSessionID(response);
                return data;
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Log.e(baseParam.toString(), response);
                    JSONObject resultJson = new JSONObject(response);
                    // getInt throws when code is missing or not numeric; that lands in the outer
                    // catch, which reports error with 1047.
                    int code = resultJson.getInt("code");
                    if (code == 0) { //判断code是不是成功获取数据
                        // A missing data key makes get throw JSONException, so success runs with
                        // null and the result carries no data; any present value, object or array
                        // included, is passed on as its toString text.
                        try {
                            //因为data可能为json或是数据,所以要先转为字符串
                            success(resultJson.get("data").toString());
                        } catch (JSONException e) {
                            success(null);
                        }
                    } else {
                        fail(resultJson);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!answered)
                        error(e);
                }
            }

            void success(String response) {
                // The activity counts as gone when the soft reference was cleared or isFinishing
                // is true; then only a log line is written and the listener hears nothing.
                if (actSoft != null && (actSoft.get() == null || actSoft.get().isFinishing())) {//监听上下文变量是否强制收回
                    Log.e(baseParam.getApiName(), " activity 已經被銷毀了");
                } else if (onResponseListener != null) {
                    RequestResult requetResult = new RequestResult();
                    requetResult.setCode(0);
                    requetResult.setCookie(cookie);
                    if (response != null)
                        requetResult.setData(response);
                    answered = true;
                    onResponseListener.onResponse(requetResult);//总输出成功需求
                }
            }

            void fail(JSONObject response) {
                if (actSoft != null && (actSoft.get() == null || actSoft.get().isFinishing())) {//监听上下文变量是否强制收回
                    Log.e(baseParam.getApiName(), " activity 已經被銷毀了");
                } else if (onResponseListener != null) {
                    RequestResult requetResult = new RequestResult();
                    // A missing msg gives an empty message. An exception thrown by the listener is
                    // only printed.
                    try {
                        // code was already read as an int in onResponse, so a reply
                        // {"code":2,"msg":"bad"} gives code 2 and errorMsg "bad".
                        int errorCode = response.getInt("code");
                        String errorMsg = response.optString("msg");
                        requetResult.setCode(errorCode);
                        requetResult.setErrorMsg(errorMsg);
                        onResponseListener.onResponse(requetResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            void error(Exception e) {
                if (actSoft != null && (actSoft.get() == null || actSoft.get().isFinishing())) {//监听上下文变量是否强制收回
                    Log.e(baseParam.getApiName(), " activity 已經被銷毀了");
                } else if (onResponseListener != null) {
                    RequestResult requetResult = new RequestResult();
                    // Every transport and parse failure shares the fixed code 1047 with no message
                    // and no cookie, so listeners cannot tell these causes apart by code.
                    requetResult.setCode(1047);
                    onResponseListener.onResponse(requetResult);
                }
            }

        });
        return requestCall;
    }

    /**
     * Context variant with the same flow, but only a cleared reference counts as gone, since a
     * plain Context has no isFinishing. execute is wrapped so that an exception it throws is
     * printed and the call is still returned.
     */
    public static RequestCall get(@NonNull final BaseParam baseParam, @Nullable final Context act, @Nullable final OnResponseListener onResponseListener) {

        PostFormBuilder builder = HttpUtil.create(baseParam);
        SoftReference<Context> softReference = null;
        if (act != null) {
            builder = builder.tag(act);//添加tag
            softReference = new SoftReference<>(act);//设置软引用
        }
        final SoftReference<Context> actSoft = softReference;

        ZeusLog.a(baseParam.toString());
        RequestCall requestCall = builder.build();
        try {
            requestCall.execute(new StringCallback() {

                private String cookie;
                // Same role as answered in the Activity variant: success sets it just before the
                // listener runs.
                private boolean answered;

                @Override
                public void onError(Call call, Exception e, int id) {
                    error(e);
                }

                @Override
                public String parseNetworkResponse(Response response, int id) throws IOException {
                    String data = response.body().string();
                    cookie = getPHPSessionID(response);
                    return data;
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        Log.e(baseParam.toString(), response);
                        JSONObject resultJson = new JSONObject(response);
                        int code = resultJson.getInt("code");
                        if (code == 0) { //判断code是不是成功获取数据
                            try {
                                //因为data可能为json或是数据,所以要先转为字符串
                                success(resultJson.get("data").toString());
                            } catch (JSONException e) {
                                success(null);
                            }
                        } else {
                            fail(resultJson);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!answered)
                            error(e);
                    }
                }

                void success(String response) {
                    // There is no finishing check here, so an Activity passed as a Context still
                    // receives results while it is closing.
                    if (actSoft != null && (actSoft.get() == null)) {//监听上下文变量是否强制收回
                        Log.e(baseParam.getApiName(), " activity 已經被銷毀了");
                    } else if (onResponseListener != null) {
                        RequestResult requetResult = new RequestResult();
                        requetResult.setCode(0);
                        requetResult.setCookie(cookie);
                        if (response != null)
                            requetResult.setData(response);
                        answered = true;
                        onResponseListener.onResponse(requetResult);//总输出成功需求
                    }
                }

                void fail(JSONObject response) {
                    if (actSoft != null && (actSoft.get() == null)) {//监听上下文变量是否强制收回
                        Log.e(baseParam.getApiName(), " activity 已經被銷毀了");
                    } else if (onResponseListener != null) {
                        RequestResult requetResult = new RequestResult();
                        // A missing msg gives an empty message. An exception thrown by the
                        // listener is only printed.
                        try {
                            int errorCode = response.getInt("code");
                            String errorMsg = response.optString("msg");
                            requetResult.setCode(errorCode);
                            requetResult.setErrorMsg(errorMsg);
                            onResponseListener.onResponse(requetResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                void error(Exception e) {
                    if (actSoft != null && (actSoft.get() == null)) {//监听上下文变量是否强制收回
                        Log.e(baseParam.getApiName(), " activity 已經被銷毀了");
                    } else if (onResponseListener != null) {
                        RequestResult requetResult = new RequestResult();
                        requetResult.setCode(1047);
                        onResponseListener.onResponse(requetResult);
                    }
                }

            });
        } catch (Exception e) {
            Log.i("wiget", "intoCommonLoaderGet7");
            e.printStackTrace();
        }
        Log.i("wiget", "commonLoader:" + requestCall);
        return requestCall;
    }

    //得到返回结果头部中第一个Set-Cookie的值
    private static String getPHPSessionID(Response response) {

        // Headers.toString renders one "Name: value" line per header, so the patterns search that
        // text rather than individual header values.
        Headers headers = response.headers();

        String headerstr = headers.toString();

        //构造Cookie正则表达式1
        String RegEx1 = "Set-Cookie.*?;";
        //构造Cookie正则表达式2
        String RegEx2 = "set-cookie.*?;";

        // The lowercase pattern is tried first, and both are case-sensitive, so other casings are
        // not found; the lazy .*? stops at the first semicolon, and since the dot does not cross
        // line breaks, a Set-Cookie line without a semicolon does not match.
        Pattern pattern1 = Pattern.compile(RegEx2);
        Pattern pattern2 = Pattern.compile(RegEx1);

        //执行查找
        Matcher matcher1 = pattern1.matcher(headerstr);
        Matcher matcher2 = pattern2.matcher(headerstr);

        //Result
        String result = "";

        //当以set-cookie开头查找到则返回set-cookie
        // 否则会以Set-Cookie开头查找到则返回Set-Cookie
        if (matcher1.find()) {
            // The last line cuts the first 11 characters, the header name and colon, plus the
            // final semicolon: "Set-Cookie: PHPSESSID=ab12; path=/" matches "Set-Cookie:
            // PHPSESSID=ab12;" and yields "PHPSESSID=ab12" after trim.
            result = matcher1.group();
        } else if (matcher2.find()) {
            result = matcher2.group();
        }
        //没有Cookie时返回空字符串
        if (result.isEmpty()) {
            return "";
        }
        //去掉"Set-Cookie:"前缀和末尾的分号
        return result.substring(11, result.length() - 1).trim();
    }

    /**
     * Receives exactly one result per request unless the caller's context is gone.
     */
    public interface OnResponseListener {
        /**
         * Called with code 0, the cookie and optional data on success, with the server's code and
         * msg on fail, or with 1047 on error.
         */
        void onResponse(RequestResult requestResult);
    }

}
