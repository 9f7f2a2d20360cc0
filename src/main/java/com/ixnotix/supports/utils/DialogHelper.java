/*
 * Shows one AlertDialog at a time from a layout resource, with optional auto-dismiss. All
 * showDialog overloads end in the four-argument form, which dismisses a showing dialog first and
 * builds the new one in its dismiss listener, or builds it at once. cancelTime picks the
 * behaviour: 0 or less is cancelable with no timer, Long.MAX_VALUE is not cancelable with no
 * timer, and any other positive value is not cancelable and dismissed after that many
 * milliseconds. The timer is one RxJava Disposable in subscribe, shared by cancelDialog, the
 * dismiss listener and destory.
 */
package com.ixnotix.supports.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * DialogHelper
 * <p>
 * 一个dialog可以被复用，可设置延时自动关闭
 */
public class DialogHelper {

    /**
     * Used both to build each dialog and to inflate its layout.
     */
    private Context context;

    private AlertDialog alertDialog;

    /**
     * Overwritten on every showDialog call; showThisDialog reads it when building, including for a
     * delayed replacement.
     */
    private OnDialogCreate onDialogCreate;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public void showDialog(final int layout, final ViewGroup rootView) {
        showDialog(layout, rootView, 0);
    }

    public void showDialog(final int layout, final ViewGroup rootView, final long cancelTime) {
        showDialog(layout, rootView, cancelTime, null);
    }

    public void showDialog(final int layout, final ViewGroup rootView, final long cancelTime,
                           final OnDialogCreate onDialogCreate) {
        this.onDialogCreate = onDialogCreate;
        // A dialog already dismissed goes straight to showThisDialog, with no listener swap.
        if (alertDialog != null && alertDialog.isShowing()) {
            cancelDialogThenShow(layout, rootView, cancelTime);
        } else {
            showThisDialog(layout, rootView, cancelTime);
        }
    }

    private void cancelDialogThenShow(final int layout, final ViewGroup rootView,
                                      final long cancelTime) {
        // Replaces the listener set in showThisDialog, so it disposes the old dialog's timer too.
        // The new dialog is built only after the old one has finished dismissing.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                alertDialog.setOnCancelListener(null);
                // Disposes the old timer, which would otherwise dismiss the new dialog once
                // alertDialog points to it.
                destory();
                showThisDialog(layout, rootView, cancelTime);
            }
        });
        alertDialog.dismiss();
    }

    private void showThisDialog(int layout, ViewGroup rootView, long cancelTime) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // rootView only supplies layout params; the view is not attached to it.
        View view = LayoutInflater.from(context).inflate(layout, rootView, false);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();

        // Example: 3000 makes the dialog non-cancelable and starts cancelDialog(3000), so it
        // closes after 3 seconds; 0 leaves it cancelable with no timer.
        if (cancelTime > 0) {
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            // Dismissing by any route stops a pending timer.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (subscribe != null && !subscribe.isDisposed()) {
                        subscribe.dispose();
                    }
                }
            });
            //如果是Long.MAX_VALUE说明不自动关闭Dialog，否则是自动关闭的Dialog
            if (cancelTime != Long.MAX_VALUE) {
                cancelDialog(cancelTime);
            }
        } else {
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
        }
        if (onDialogCreate != null) {
            // Called after show, so the callback can fill the inflated view of a visible dialog.
            onDialogCreate.onCreate(alertDialog, view);
        }
    }

    public void cancelDialog() {
        cancelDialog(0);
    }

    /**
     * One timer slot; starting a new timer or destory disposes the previous one.
     */
    private Disposable subscribe;

    /**
     * delay is in milliseconds; 0 or less dismisses at once without a timer.
     */
    public void cancelDialog(long delay) {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        //不延时取消
        if (delay <= 0) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            return;
        }
        // delay waits on RxJava's computation scheduler, and observeOn brings the dismiss back to
        // the main thread.
        subscribe = Observable.just(1)
                .delay(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Only stops the timer; a showing dialog stays open.
     */
    public void destory() {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }


    /**
     * Receives each dialog after it is built and shown, together with its inflated view.
     */
    public interface OnDialogCreate {
        void onCreate(AlertDialog alertDialog, View v);
    }
}
