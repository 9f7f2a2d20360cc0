// Stand-in for StatusBarUtil (com.jaeger.library, not served; takes the androidx DrawerLayout): status bar colour, translucency and icon mode.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;

public class StatusBarUtil {
    private static final int FAKE_STATUS_BAR_VIEW_ID = View.generateViewId();

    /** Colours the status bar with color darkened by statusBarAlpha (0 = the colour itself). */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(darken(color, statusBarAlpha));
    }

    /** Lays the content out under a transparent status bar, covered by a black bar of statusBarAlpha. */
    public static void setTranslucent(Activity activity, int statusBarAlpha) {
        drawBehindStatusBar(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child.getId() != FAKE_STATUS_BAR_VIEW_ID) {
                child.setFitsSystemWindows(true);
                if (child instanceof ViewGroup) {
                    ((ViewGroup) child).setClipToPadding(true);
                }
            }
        }
        addTranslucentView(activity, statusBarAlpha);
    }

    /** As setTranslucent for a DrawerLayout: content and drawer both reach under the status bar. */
    public static void setTranslucentForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int statusBarAlpha) {
        drawBehindStatusBar(activity);
        drawerLayout.setFitsSystemWindows(false);
        for (int i = 0; i < drawerLayout.getChildCount(); i++) {
            View child = drawerLayout.getChildAt(i);
            child.setFitsSystemWindows(false);
            if (i == 0 && child instanceof ViewGroup) {
                ((ViewGroup) child).setClipToPadding(true);
            }
        }
        addTranslucentView(activity, statusBarAlpha);
    }

    /** Transparent status bar over the content, so an image can reach the top; needOffsetView (if any) moves down by the bar height. */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        drawBehindStatusBar(activity);
        if (needOffsetView != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            lp.topMargin += statusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
        }
    }

    /** Dark status bar icons and text, for light backgrounds. */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Light status bar icons and text, for dark backgrounds. */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static void drawBehindStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private static void addTranslucentView(Activity activity, int statusBarAlpha) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View bar = content.findViewById(FAKE_STATUS_BAR_VIEW_ID);
        if (bar == null) {
            bar = new View(activity);
            bar.setId(FAKE_STATUS_BAR_VIEW_ID);
            content.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight(activity)));
        }
        bar.setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
    }

    private static int darken(int color, int alpha) {
        float a = 1 - alpha / 255f;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * a + .5), (int) (Color.green(color) * a + .5), (int) (Color.blue(color) * a + .5));
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
