/*
 * Wraps ShareSDK to share a link card to five platforms: QQ, Wechat friends, QQ Zone, Wechat
 * Moments and Sina Weibo. Every share method follows the same path: fill a Platform.ShareParams
 * from the arguments, look up the platform by its NAME, attach a listener, then call share. Each
 * listener logs the outcome and shows a short toast for success, failure and cancel, but only
 * success is passed on, through the optional ShareCallback. Each platform has a shorter overload
 * that shares with no callback.
 */
package com.ixnotix.smartweather.util;

import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixnotix.httpmodule.http.NetCenter;
import com.ixnotix.supports.utils.ToastUtil;

import java.util.HashMap;

public class ShareUtils {

    /**
     * 分享到QQ
     *
     * @param title    分享标题
     * @param content  分享描述
     * @param url      分享连接
     * @param site     分享来源
     * @param imageUrl 分享图标
     */
    public static void shareQQ(String title, String content, String url, String site, String imageUrl) {
        // Delegates with a null callback, so the outcome is reported only by the toasts.
        shareQQ(title, content, url, site, imageUrl, null);
    }

    /**
     * Fills the QQ fields: the title links to url, and the site name plus siteUrl identify the
     * source; siteUrl is set to the app's NetCenter.BASE_URL, not taken from an argument.
     */
    public static void shareQQ(String title, String content, String url, String site, String imageUrl, ShareCallback callback) {
        // A new ShareParams per call, so nothing from an earlier share carries over.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(url); // 标题的超连接
        sp.setText(content);
        sp.setSite(site);
        sp.setSiteUrl(NetCenter.BASE_URL);
        // An empty or null imageUrl leaves the image unset, so the share goes out without a
        // picture instead of with an empty URL.
        if(!TextUtils.isEmpty(imageUrl))
            sp.setImageUrl(imageUrl);

        // Looks up the QQ platform by its registered NAME constant.
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                Log.i("TAG", "shareQQ onComplete");
                ToastUtil.showShortToast("分享成功");

                // The callback runs only on completion and only when one was given; error and
                // cancel end with the toast alone.
                if(callback != null )
                    callback.shareSucc();
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                // The throwable's text goes only to the log; the user sees a generic failure
                // toast.
                Log.i("TAG", "shareQQ onError:" + arg2.toString());
                ToastUtil.showShortToast("分享失败");
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Log.i("TAG", "shareQQ onCancel:");
                ToastUtil.showShortToast("分享取消");
            }
        });

        // The result of the share is reported through the listener attached above.
        qq.share(sp);
    }

    /**
     * 分享到微信
     *
     * @param title    分享标题
     * @param content  分享描述
     * @param url      分享连接
     * @param imgurl   分享图标
     */
    public static void shareWechat(String title, String content, String url, String imgurl) {
        // Delegates with a null callback; only the toasts report the result.
        shareWechat(title, content, url, imgurl, null);
    }

    /**
     * Shares to Wechat friends as a web page: title and text, url as the link, and an image only
     * when imgUrl is non-empty.
     */
    public static void shareWechat(String title, String content, String url, String imgUrl, ShareCallback callback) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(content); //分享文本
        if (!TextUtils.isEmpty(imgUrl))
            sp.setImageUrl(imgUrl);
        sp.setUrl(url);
        // SHARE_WEBPAGE selects the web page share type, which makes url the shared link.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                //分享成功的回调
                Log.i("TAG", "wechat onComplete");
                ToastUtil.showShortToast("分享成功");
                // Same rule as the QQ share: only completion reaches the callback.
                if(callback != null )
                    callback.shareSucc();

            }
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Log.i("TAG", "wechat onError:" + arg2.toString());
                ToastUtil.showShortToast("分享失败");
            }
            @Override
            public void onCancel(Platform arg0, int arg1) {
                Log.i("TAG", "wechat onCancel:");
                ToastUtil.showShortToast("分享取消");
            }
        });
        wechat.share(sp);
    }

    /**
     * 分享到QQ空间
     *
     * @param title   分享标题
     * @param siteTitle
     * @param content 分享描述
     * @param imgUrl  分享图标
     * @param url     分享连接
     */
    public static void shareQZone(String title, String siteTitle, String content, String imgUrl, String url) {
        // Delegates with a null callback. The argument order here, with siteTitle second and
        // imgUrl before url, differs from the other share methods.
        shareQZone(title, siteTitle, content, imgUrl, url, null);
    }

    /**
     * QQ Zone gets both titleUrl and url set to the same link, plus the site name and
     * NetCenter.BASE_URL as the source, like the QQ share.
     */
    public static void shareQZone(String title, String siteTitle, String content, String imgUrl, String url, ShareCallback callback) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(url); // 标题的超连接
        sp.setText(content);
        sp.setUrl(url);
        // imgUrl is passed as given, with no emptiness check here.
        sp.setImageUrl(imgUrl);
        sp.setSite(siteTitle);
        sp.setSiteUrl(NetCenter.BASE_URL);
        // Looks up QQ Zone by its NAME constant; the listener and share call follow the QQ flow.
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                //分享成功的回调
                Log.i("TAG", "shareFri onComplete");
                ToastUtil.showShortToast("分享成功");
                if(callback != null )
                    callback.shareSucc();

            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Log.i("TAG", "shareFri onError:" + arg2.toString());
                ToastUtil.showShortToast("分享失败");
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Log.i("TAG", "shareFri onCancel:");
                ToastUtil.showShortToast("分享取消");
            }
        });

        qzone.share(sp);
    }

    /**
     * 分享到朋友圈
     *
     * @param title    分享标题
     * @param content  分享描述
     * @param url      分享连接
     * @param imgUrl   分享图标
     */
    public static void shareFri(String title, String content, String url, String imgUrl) {
        // Delegates with a null callback.
        shareFri(title, content, url, imgUrl, null);
    }

    /**
     * Moments share: the same parameters and web page type as shareWechat; only the target
     * platform differs.
     */
    public static void shareFri(String title, String content, String url, String imgUrl, ShareCallback callback) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(content); //分享文本
        sp.setUrl(url);
        if (!TextUtils.isEmpty(imgUrl))
            sp.setImageUrl(imgUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
    Platform share2friend = ShareSDK.getPlatform(WechatMoments.NAME);
        share2friend.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                //分享成功的回调
                Log.i("TAG", "shareFri onComplete");
                ToastUtil.showShortToast("分享成功");
                if(callback != null )
                    callback.shareSucc();

            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Log.i("TAG", "shareFri onError:" + arg2.toString());
                ToastUtil.showShortToast("分享失败");
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Log.i("TAG", "shareFri onCancel:");
                ToastUtil.showShortToast("分享取消");
            }
        });

        share2friend.share(sp);
    }

    /**
     * 新浪微博分享
     *
     * @param title   分享标题
     * @param content 分享描述
     * @param imgUrl  分享图标
     * @param url     分享连接
     */
    public static void shareWeibo(String title, String content, String url, String imgUrl) {
        // Delegates with a null callback.
        shareWeibo(title, content, url, imgUrl, null);
    }

    /**
     * Weibo share: title fills both the text and the title field, url is set as the link and the
     * image only when non-empty; no share type or site is set.
     */
    public static void shareWeibo(String title, String content, String url, String imgUrl, ShareCallback callback) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(title);
        sp.setUrl(url);
        sp.setTitle(title);
        if (!TextUtils.isEmpty(imgUrl))
            sp.setImageUrl(imgUrl);
        Platform share2weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        share2weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                //分享成功的回调
                Log.i("TAG", "shareWeibo onComplete");
                ToastUtil.showShortToast("分享成功");
                if(callback != null )
                    callback.shareSucc();

            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Log.i("TAG", "shareWeibo onError:" + arg2.toString());
                ToastUtil.showShortToast("分享失败");
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Log.i("TAG", "shareWeibo onCancel:");
                ToastUtil.showShortToast("分享取消");
            }

        });
        share2weibo.share(sp);
    }

    /**
     * Optional success hook taken by the long overloads; shareSucc runs after a share completes,
     * never on error or cancel.
     */
    public interface ShareCallback {
        public void shareSucc();
    }
}
