/*
 * Starts a ShareSDK sign-in for one of two platforms; both public entries hand their platform
 * object to login, which wires the caller's listener and then requests the user profile.
 */
package com.ixnotix.smartweather.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 第三方登录：授权并取用户信息，结果交给 listener（PlatformDb 中有 userId/token/unionid）。
 */
public class ThirdLoginUtil {

    public static void wechat(PlatformActionListener listener) {
        login(ShareSDK.getPlatform(Wechat.NAME), listener);
    }

    public static void qq(PlatformActionListener listener) {
        login(ShareSDK.getPlatform(QQ.NAME), listener);
    }

    private static void login(Platform platform, PlatformActionListener listener) {
        // Set first so that the result of showUser reaches this listener.
        platform.setPlatformActionListener(listener);
        platform.showUser(null);
    }
}
