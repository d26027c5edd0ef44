/*
 * Singleton that posts form requests through one shared OkHttpClient and hands the results to an
 * HttpResponseHandler on the main looper. Before sending, post adds common fields to the
 * parameters: login credentials when wanted, plus device code, timestamp and channel. It then
 * sends fixed headers and records the call under its tag, so cancelRequests can cancel it later.
 * Whenever the handler is reached, startSuccess runs before onSuccess or onFailure. Failures whose
 * text contains "closed" or "Canceled" are dropped without any callback.
 */
package com.gardetix.shangkatong.utils.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gardetix.shangkatong.bean.User;
import com.gardetix.shangkatong.utils.ImeiUtil;
import com.gardetix.shangkatong.utils.LogUtil;
import com.gardetix.shangkatong.utils.ModelUtil;
import com.gardetix.shangkatong.utils.SPUtils;
import com.gardetix.shangkatong.utils.UIHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtil {
    /**
     * Volatile so that the double-checked locking in getHttpUtil never hands another thread a
     * partly built instance.
     */
    private static volatile HttpUtil httpUtil;

    private OkHttpClient mOkHttpClient;

    private Handler mDelivery;
    /**
     * Holds the most recent call for each tag; posting again with the same tag replaces the entry,
     * so only the newest call can be cancelled by tag.
     */
    private Map<String, Call> callsByTag = new HashMap<>();

    /**
     * Connects time out after 10 s, reads and writes after 30 s; the Handler on the main looper
     * moves results off OkHttp's background threads.
     */
    private HttpUtil() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        mOkHttpClient = builder.build();
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static HttpUtil getHttpUtil() {
        if (httpUtil == null) {
            synchronized (HttpUtil.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (httpUtil == null)
                    httpUtil = new HttpUtil();
            }
        }
        return httpUtil;
    }

    /**
     * Defaults: failures are shown (isShowFailure true), tagType is -1 and isPage is false, so a
     * failure shows a toast rather than calling onError.
     */
    public void post(Context context, String tag, String url, HttpParamModel params, HttpResponseHandler handler, boolean addUser) {
        post(context, tag, url, params, handler, true, -1, false, addUser);
    }

    public void post(Context context, String tag, String url, HttpParamModel params, HttpResponseHandler handler) {
        post(context, tag, url, params, handler, true, -1, false, true);
    }

    /**
     * Same defaults as post, but with isShowFailure false, so failures show no toast and call no
     * onError; the handler still gets onFailure.
     */
    public void postNoVail(Context context, String tag, String url, HttpParamModel params, HttpResponseHandler handler) {
        post(context, tag, url, params, handler, false, -1, false, true);
    }

    /**
     * tagType is passed back to every handler callback; isPage picks handler.onError over a toast;
     * addUser controls whether credentials are added.
     */
    public void post(final Context context, final String tag, String url, HttpParamModel params, final HttpResponseHandler handler, final boolean isShowFailure, final int tagType, boolean isPage, boolean addUser) {
        // A null params object is replaced so the common fields below can still be added.
        if (params == null) {
            params = new HttpParamModel();
        }
        User user = SPUtils.getUserInfo(context);
        // Credentials are added only if a stored user exists, is logged in and addUser is true.
        if (user != null && user.isLogin() && addUser) {
            params.add("loginName", user.getLoginName());
            params.add("operatorCode", user.getOperatorCode());
            params.add("token", user.getToken());
        }
        params.add("deviceCode", ImeiUtil.getImei(context));
        // Sent as decimal text, because add stores non-JSON values through String.valueOf.
        params.add("timestamp", System.currentTimeMillis());
        params.add("channelid", SPUtils.getChannelid(context));
        LogUtil.i("params", "url=" + url);
        Request request = new Request.Builder().
                url(url).
                post(params.getForm().build()).
                tag(tag).
                addHeader("user-agent", "shangkatong").
                addHeader("skt-app-id", "YOUR_APP_ID").
                addHeader("skt-app-key", "YOUR_APP_KEY").
                addHeader("skt-app-version", ImeiUtil.getVersionName(context)).
                addHeader("skt-app-chn", ImeiUtil.getMetaValue(context, "BaiduMobAd_CHANNEL")).
                build();
        Call call = mOkHttpClient.newCall(request);
        // Recorded before enqueue, so cancelRequests can reach the call at once.
        callsByTag.put(tag, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Such failures come from a cancelled or closed call, so they are dropped with no
                // toast or callback.
                if (e.toString().contains("closed") || e.toString().contains("Canceled"))
                    return;
                mDelivery.post(() -> {
                    if (isShowFailure) {
                        if (isPage) {
                            handler.onError();
                        } else {
                            UIHelper.showToast(context, "网络异常,请稍后再试");
                        }
                    }
                    if (handler != null) {
                        handler.startSuccess(tagType);
                        handler.onFailure(null, tagType);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status is closed and reported exactly like a network failure.
                    if (!response.isSuccessful()) {
                        response.close();
                        mDelivery.post(() -> {
                            if (isShowFailure) {
                                if (isPage) {
                                    handler.onError();
                                } else {
                                    UIHelper.showToast(context, "网络异常,请稍后再试");
                                }
                            }
                            if (handler != null) {
                                handler.startSuccess(tagType);
                                handler.onFailure(null, tagType);
                            }
                        });
                    } else {
                        // The whole body is read on the background thread, and only the resulting
                        // string is posted to the main thread.
                        final String result = Objects.requireNonNull(response.body()).string();
                        mDelivery.post(() -> {
                            if (handler != null) {
                                try {
                                    LogUtil.i("result", "result=" + result);
                                    handler.startSuccess(tagType);
                                    Object obj;
                                    // A trimmed body that both starts with "[" and ends with "]",
                                    // such as "[1,2]", is parsed as an array; "{...}" or any other
                                    // text goes to getModel.
                                    if (result.trim().startsWith("[") && result.trim().endsWith("]")) {
                                        obj = ModelUtil.getArray(result);
                                    } else {
                                        obj = ModelUtil.getModel(result);
                                    }
                                    if (obj != null) {
                                        handler.onSuccess(obj, tagType);
                                    } else {
                                        // Here the failure shows a toast even when isPage is true;
                                        // onError is never called on this path.
                                        if (isShowFailure) {
                                            UIHelper.showToast(context, "网络异常,请稍后再试");
                                        }
                                        handler.onFailure(null, tagType);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (e.toString().contains("closed") || e.toString().contains("Canceled"))
                                        return;
                                    handler.startSuccess(tagType);
                                    handler.onFailure(null, tagType);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (e.toString().contains("closed") || e.toString().contains("Canceled"))
                        return;
                    mDelivery.post(() -> {
                        if (isShowFailure) {
                            if (isPage) {
                                handler.onError();
                            } else {
                                UIHelper.showToast(context, "数据异常");
                            }
                        }
                        if (handler != null) {
                            handler.startSuccess(tagType);
                            handler.onFailure(null, tagType);
                        }
                    });
                }
            }
        });
    }

    /**
     * Does nothing for an unknown tag or a call already cancelled; OkHttp reports the cancel as a
     * failure containing "Canceled", which the callbacks drop.
     */
    public void cancelRequests(String tag) {
        if (callsByTag.containsKey(tag)) {
            Call call = callsByTag.get(tag);
            if (call != null && !call.isCanceled())
                call.cancel();
        }
    }

}
