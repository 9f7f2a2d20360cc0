package com.ixnotix.supports.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnotix.supports.Support;

/**
 * Description : 统一管理Toast
 */
public class ToastUtil {
    //复用的Toast
    private static Toast mToast;
    //防止多次Toast显示
    private static Handler mHandler = new Handler();
    //取消Toast显示
    private static Runnable hideRunnable = new Runnable() {
        // Cancels the shared toast and drops it, so the next call builds a fresh one.
        @Override
        public void run() {
            mToast.cancel();
            mToast = null;
        }
    };

    public static void showShortToast(String msg) {
        // Although the toast is made LENGTH_LONG, hideRunnable cancels it after 1000 ms.
        showShortToast(msg, 1000);
    }

    public static void showShortToast(String msg, long time) {
        // Cancelling first stops an earlier message's timer from cutting this one short, so each
        // call restarts the full delay. An empty message still cancels it, leaving the current
        // toast to its own LENGTH_LONG. mHandler is bound to the looper of the thread that first
        // loads ToastUtil.
        mHandler.removeCallbacks(hideRunnable);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (mToast == null) {
            // Uses the application context, so Support.init must already have run.
            mToast = Toast.makeText(Support.getApplicationContext(), msg, Toast.LENGTH_LONG);
        } else {
            mToast.setText(msg);
        }
        mHandler.postDelayed(hideRunnable, time);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * Same as showShortToast(String) but with a fixed 1000 ms and no empty check. strId must be a
     * valid string resource.
     */
    public static void showShortToast(Context context, int strId) {
        mHandler.removeCallbacks(hideRunnable);
        if (mToast == null) {
            mToast = Toast.makeText(context, context.getString(strId), Toast.LENGTH_LONG);
        } else {
            mToast.setText(context.getString(strId));
        }
        mHandler.postDelayed(hideRunnable, 1000);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    /**
     * 添加一个图片在Toast之中
     *
     * @param strContent 文字内容
     * @param resId      icon
     */
    public static void showToastWithImage(String strContent, int resId) {
        // Casts the default toast view (or the one made here) to LinearLayout and puts the icon at
        // index 0, before the text.
        Toast toast = Toast.makeText(Support.getApplicationContext(), strContent, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        //获取Toast的布局,并指定类型,此处为LinearLayout
        LinearLayout toastView = (LinearLayout) toast.getView();
        if (toastView == null) {
            // From Android 11 a text toast has no view of its own, so the text gets a layout here.
            toastView = new LinearLayout(Support.getApplicationContext());
            TextView textView = new TextView(Support.getApplicationContext());
            textView.setText(strContent);
            toastView.addView(textView);
            toast.setView(toastView);
        }
        ImageView imageCodeProject = new ImageView(Support.getApplicationContext());
        imageCodeProject.setImageResource(resId);
        //指定将图片放在位于文本的前边
        toastView.addView(imageCodeProject, 0);
        toast.show();
    }

    /**
     * 添加一个View在Toast之中
     *
     * @param strContent 文字内容
     * @param toastRoot  自定义View，含有imageView和textView
     * @param imageId    imageViewID
     * @param resId      icon
     * @param tvId       textViewID
     */
    public static void showToastWithView(String strContent, View toastRoot, int imageId, int
            resId, int tvId) {
        // toastRoot must contain both imageId and tvId. A missing one gives null and this throws.
        ImageView toastImg = (ImageView) toastRoot.findViewById(imageId);
        toastImg.setImageResource(resId);
        TextView toastTv = (TextView) toastRoot.findViewById(tvId);
        toastTv.setText(strContent);
        //Toast的初始化
        Toast toastStart = new Toast(Support.getApplicationContext());
        toastStart.setGravity(Gravity.CENTER, 0, 0);
        toastStart.setDuration(Toast.LENGTH_SHORT);
        toastStart.setView(toastRoot);
        toastStart.show();
    }

    /**
     * 加载自定义Toast的显示(形式为一个图片，一段文字)
     * 记得传入context
     *
     * @param context 上下文-MainActivity.this
     * @param layout  填入自定义的布局
     * @param imgId   图片ID
     * @param imgRes  图片资源ID
     * @param textId  文字ID
     * @param text    文字内容
     */
    public static void showCustomized(Context context, int layout, int imgId, int imgRes, int
            textId, String text) {
        // context is only used for inflating. The toast itself is built with the application
        // context.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 由layout文件创建一个View对象
        View layoutToast = inflater.inflate(layout, null);
        ImageView imageCodeProject = (ImageView) layoutToast.findViewById(imgId);
        imageCodeProject.setImageResource(imgRes);
        TextView toastTitle = (TextView) layoutToast.findViewById(textId);
        toastTitle.setText(text);
        //实例化Toast之后进行各种设置
        Toast toast = new Toast(Support.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layoutToast);
        toast.show();
    }

    /**
     * 加载自定义Toast的显示（文字）
     *
     * @param context 上下文
     * @param layout  自定义布局
     * @param textId  文字ID
     * @param text    文字内容
     */
    public static void showCustomizedText(Context context, int layout, int textId, String text) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // 由layout文件创建一个View对象
        View layoutToast = inflater.inflate(layout, null);
        TextView toastTitle = (TextView) layoutToast.findViewById(textId);
        toastTitle.setText(text);
        //实例化Toast之后进行各种设置
        Toast toast = new Toast(Support.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layoutToast);
        toast.show();
    }

}
