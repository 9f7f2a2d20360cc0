// Stand-in for ShareSDK's Platform (not served): share and sign-in complete at once on the main thread (after the privacy grant); no platform app is reached.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db;
    private boolean authorized;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        complete(ACTION_SHARE);
    }

    public void authorize() {
        complete(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        complete(ACTION_USER_INFOR);
    }

    /** Sign-in through the platform's app or its web page: the stand-in has neither, so this changes nothing. */
    public void SSOSetting(boolean disable) {
    }

    public boolean isAuthValid() {
        return authorized;
    }

    public void removeAccount(boolean removeCookie) {
        authorized = false;
    }

    public PlatformDb getDb() {
        if (db == null) {
            db = new PlatformDb(name);
        }
        return db;
    }

    private void complete(final int action) {
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!MobSDK.isPolicyGranted()) {
                if (l != null) {
                    l.onError(this, action, new IllegalStateException("privacy policy not granted"));
                }
                return;
            }
            if (action != ACTION_SHARE) {
                authorized = true;
            }
            if (l != null) {
                l.onComplete(this, action, new HashMap<>());
            }
        });
    }

    /** What to share; the stand-in sends nothing anywhere, so the values are not kept. */
    public static class ShareParams {
        public void setTitle(String title) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setUrl(String url) {
        }

        public void setSite(String site) {
        }

        public void setSiteUrl(String siteUrl) {
        }

        public void setShareType(int shareType) {
        }
    }
}
