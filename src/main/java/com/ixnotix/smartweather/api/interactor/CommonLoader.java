/*
 * Sends a form POST built from a BaseParam and turns the JSON reply into a RequestResult for a
 * listener. Both overloads share one flow: parseNetworkResponse reads the body and session cookie,
 * onResponse branches on the integer "code", and success, fail or error build the result. Those
 * three drop the result, logging only, when the tied Activity or Context has been collected. Only
 * the Activity overload handles code 101, using the static isLogin flag shared by all requests;
 * the Context overload sends every non-zero code to fail.
 */
package com.ixnotix.smartweather.api.interactor;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ixnotix.httpmodule.http.BaseParam;
import com.ixnotix.httpmodule.http.HttpUtil;
import com.ixnotix.httpmodule.http.interactor.LocalUserCache;
import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.ui.activity.LoginAct;
import com.ixnotix.supports.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import xsf.zeuslibrary.zeusLog.ZeusLog;

public class CommonLoader {

    /**
     * Shared by every request. The first code 101 sets it to false, so several requests failing
     * together clear the session and open the login screen only once. Only a code 0 reply in the
     * Activity variant with a session stored sets it back to true.
     */
    private static boolean isLogin = true;

    /**
     * Receives the outcome of one request. Code 0 is success, 1047 a network or parse failure on
     * this side, and any other code is the server's, with its "msg".
     */
    public interface OnResponseListener {

        void onResponse(RequestResult result);

    }

    /**
     * 數據請求
     *
     * @param onResponseListener {@link OnResponseListener}
     */
    public static RequestCall get(final BaseParam baseParam, final Activity activity, final OnResponseListener onResponseListener) {
        // A null activity means no tag, no gone-screen check and a null actSoft, so the listener
        // is called whatever the UI state.
        PostFormBuilder builder = HttpUtil.create(baseParam);
        final SoftReference<Activity> actSoft;
        if (null != activity) {
            builder.tag(activity);//傳遞當前 view 或者context 實體，便於調用後  取消所有 該實體相關的操作
            // Only a soft reference is kept, so a pending request does not keep the screen alive.
            // success, fail and error read it before calling the listener.
            actSoft = new SoftReference<Activity>(activity);//軟引用 回收Activity
        } else {
            actSoft = null;
        }
        ZeusLog.a(baseParam.toString());
        // The returned call is the same object that runs, so the caller can hold it while the
        // callback below gets the outcome.
        final RequestCall call = builder.build();
        call.execute(new StringCallback() {
            // Filled by parseNetworkResponse, which sees the raw response before onResponse gets
            // the body string. Only success puts it in the result.
            private String cookie;
            // Set once success has handed the listener its result, so an exception thrown from the
            // listener is not answered a second time through error.
            private boolean answered;

            @Override
            public void onError(Call call, Exception e, int i) {
                // Failures the HTTP library reports itself get the same fixed 1047 result as a
                // reply that cannot be parsed.
                error(e);
            }

            @Override
            public String parseNetworkResponse(Response response, int id) throws IOException {
                // An OkHttp body can be read once, so this string is the only copy and is what
                // onResponse receives.
                String string = response.body().string();
                cookie = getPHPSessionID(response);
                return string;
            }

            @Override
            public void onResponse(String responseData, int id) {
                try {


                    Log.e(baseParam.toString(), responseData);
                    // Text that is not a JSON object, or has no integer "code", throws here. The
                    // catch below then turns it into error code 1047.
                    JSONObject responseJson = new JSONObject(responseData);
                    int code = responseJson.getInt("code");
                    switch (code) {
                        case 0:
                            // Example: after a 101 clears SESSION, replies to requests made before
                            // logging in again leave isLogin false. After a new login stores
                            // SESSION, the next code 0 arms it again.
                            if (!"".equals(SPUtils.getInstance().getString("SESSION"))) {
                                isLogin = true;//有登錄態時請求成功才重置
                            }
                            try {
                                // get returns an object, array, string or number, and toString
                                // gives its JSON or plain text. A missing "data" key throws, so
                                // the result has code 0 and no data.
                                String data = responseJson.get("data").toString();
                                success(data);
                            } catch (JSONException e) {
                                success(null);
                            }
                            break;
                        case 101:
                            // While isLogin is false, further 101 replies are dropped, and the
                            // listener never receives a 101 result.
                            if (isLogin) {
                                isLogin = false;
                                Toast.makeText(activity,responseJson.optString("msg"),Toast.LENGTH_LONG).show();
                                // Removing the stored cookie, session and cached user before
                                // opening the login screen means later requests go out without the
                                // old session.
                                SPUtils.getInstance().remove("KEY_COOKIE");
                                SPUtils.getInstance().remove("SESSION");
                                LocalUserCache.getInstance().clear();
                                MobclickAgent.onProfileSignOff();
                                LoginAct.start(activity);
                            }
                            break;
                            default:
                                fail(responseJson);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This also catches exceptions thrown by the listener from inside success. The
                    // listener has had its result then, so error is not called.
                    if (!answered) {
                        error(e);
                    }
                }
            }

            void success(String data) {
                // A screen counts as gone once it is collected or finishing. A null actSoft skips
                // the check.
                if (null != actSoft && (null == actSoft.get() || actSoft.get().isFinishing())) {
                    Log.e(baseParam.getApiName(), " activity 已經被銷毀了");
                    return;
                }
                if (null != onResponseListener) {
                    RequestResult requestResult = new RequestResult();
                    requestResult.setCode(0);
                    requestResult.setCookie(cookie);
                    if (null != data) {
                        requestResult.setData(data);
                    }
                    // Set before the call, so an exception thrown by the listener reaches the
                    // outer catch with answered already true.
                    answered = true;
                    onResponseListener.onResponse(requestResult);
                }
            }

            // The result carries the server's code and message but no data or cookie. An exception
            // from the listener is only printed here.
            void fail(JSONObject errorJson) {
                if (null != actSoft && (null == actSoft.get() || actSoft.get().isFinishing())) {
                    Log.e(baseParam.getApiName(), " activity 已經被銷毀了");
                    return;
                }
                if (null != onResponseListener) {
                    RequestResult requestResult = new RequestResult();
                    try {
                        // An absent "msg" gives an empty message.
                        int error_code = errorJson.getInt("code");
                        String errorMsg = errorJson.optString("msg");
                        requestResult.setCode(error_code);
                        requestResult.setErrorMsg(errorMsg);
                        onResponseListener.onResponse(requestResult);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The exception is only printed and not passed on. The listener sees just the fixed
            // code 1047, with no message.
            void error(Exception e) {
                if (null != actSoft && (null == actSoft.get() || actSoft.get().isFinishing())) {
                    Log.e(baseParam.getApiName(), " activity 已經被銷毀了");
                    return;
                }
                if (null != onResponseListener) {
                    RequestResult requestResult = new RequestResult();
                    requestResult.setCode(1047);
                    onResponseListener.onResponse(requestResult);
                }
            }
        });

        return call;
    }

    /**
     * 數據請求 還是 context
     *
     * @param onResponseListener {@link OnResponseListener}
     */
    public static RequestCall get(final BaseParam baseParam, final Context context, final OnResponseListener onResponseListener) {
        // Same flow as the Activity overload, with two differences. Code 101 goes to fail with
        // everything else, and isLogin is neither read nor changed. A Context has no finishing
        // state, so the checks below only test whether it was collected.
        PostFormBuilder builder = HttpUtil.create(baseParam);
        final SoftReference<Context> actSoft;
        if (null != context) {
            builder.tag(context);//傳遞當前 view 或者context 實體，便於調用後  取消所有 該實體相關的操作
            actSoft = new SoftReference<Context>(context);//軟引用 回收Context
        } else {
            actSoft = null;
        }
        ZeusLog.a(baseParam.toString());

        final RequestCall call = builder.build();
        // Exceptions thrown while the request is being started are printed here, and the call is
        // still returned.
        try {
            call.execute(new StringCallback() {
                private String cookie;
                private boolean answered;

                @Override
                public void onError(Call call, Exception e, int i) {
                    error(e);
                }

                @Override
                public String parseNetworkResponse(Response response, int id) throws IOException {
                    String string = response.body().string();
                    cookie = getPHPSessionID(response);
                    return string;
                }

                @Override
                public void onResponse(String responseData, int id) {
                    try {
                        Log.e(baseParam.toString(), responseData);
                        JSONObject responseJson = new JSONObject(responseData);
                        int code = responseJson.getInt("code");
                        switch (code) {
                            case 0:
                                try {
                                    String data = responseJson.get("data").toString();
                                    success(data);
                                } catch (JSONException e) {
                                    success(null);
                                }
                                break;
                                default:
                                    fail(responseJson);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // As in the Activity overload, a throw from the listener inside success is
                        // not answered a second time.
                        if (!answered) {
                            error(e);
                        }
                    }
                }

                void success(String data) {
                    if (null != actSoft && (null == actSoft.get())) {
                        Log.e(baseParam.getApiName(), " activity 已經被銷毀了");
                        return;
                    }
                    if (null != onResponseListener) {
                        RequestResult requestResult = new RequestResult();
                        requestResult.setCode(0);
                        requestResult.setCookie(cookie);
                        if (null != data) {
                            requestResult.setData(data);
                        }
                        answered = true;
                        onResponseListener.onResponse(requestResult);
                    }
                }

                void fail(JSONObject errorJson) {
                    if (null != actSoft && (null == actSoft.get())) {
                        Log.e(baseParam.getApiName(), " activity 已經被銷毀了");
                        return;
                    }
                    if (null != onResponseListener) {
                        RequestResult requestResult = new RequestResult();
                        try {
                            int error_code = errorJson.getInt("code");
                            String errorMsg = errorJson.optString("msg");
                            requestResult.setCode(error_code);
                            requestResult.setErrorMsg(errorMsg);
                            onResponseListener.onResponse(requestResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                void error(Exception e) {
                    if (null != actSoft && (null == actSoft.get())) {
                        Log.e(baseParam.getApiName(), " activity 已經被銷毀了");
                        return;
                    }
                    if (null != onResponseListener) {
                        RequestResult requestResult = new RequestResult();
                        requestResult.setCode(1047);
                        onResponseListener.onResponse(requestResult);
                    }
                }
            });
        } catch (Exception e) {
            Log.i("wiget", "intoCommonLoaderGet7");
            e.printStackTrace();
        }
        Log.i("wiget", "commonLoader:" + call);
        return call;
    }

    /**
     * Returns the first cookie from the first matching header, or an empty string when none
     * matches.
     */
    private static String getPHPSessionID(Response response) {
        // Headers.toString gives one "Name: value" line per header. Example: "Set-Cookie:
        // PHPSESSID=abc; path=/" matches as "Set-Cookie: PHPSESSID=abc;". Dropping the 11 leading
        // characters and the last one, then the space, leaves "PHPSESSID=abc".
        String head = response.headers().toString();
        String tag = "";
        // Header names are matched case-sensitively in two forms, because HTTP/2 responses carry
        // lowercase names.
        Pattern pa = Pattern.compile("Set-Cookie.*?;");
        Pattern pa1 = Pattern.compile("set-cookie.*?;");
        Matcher ma1 = pa1.matcher(head);
        Matcher ma = pa.matcher(head);
        // The lowercase form is tried first, so it wins if both appear. Only the first match is
        // taken, so a second Set-Cookie header is ignored.
        if (ma1.find()) {
            tag = ma1.group();
        }
        else if (ma.find()) {
            tag = ma.group();
        }
        // no cookie header in the response
        if (tag.isEmpty()) {
            return tag;
        }
        // strip the "Set-Cookie:" prefix, the space after it and the trailing ';'
        return tag.substring(11, tag.length() - 1).trim();
    }
}
