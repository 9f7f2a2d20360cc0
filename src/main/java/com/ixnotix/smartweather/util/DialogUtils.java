/*
 * Static helpers that show NiceDialog popups on a given FragmentManager, each from its own layout
 * resource. Every helper sets the layout and a ViewConvertListener that wires the inflated views.
 * It then sets size, and in most cases gravity and whether outside taps cancel, and calls show.
 * Some helpers take the caller's listener and leave all wiring to it. The rest wire their own
 * buttons, which run their action and dismiss the dialog. The share buttons also refresh user info
 * through AppStateUtil.
 */
package com.ixnotix.smartweather.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.ui.Dialog.NiceDialog;
import com.ixnotix.smartweather.ui.activity.RegisterAct;
import com.ixnotix.smartweather.widget.PictureChooser;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;

/**
 * Holds no state; each call builds and shows a fresh dialog.
 */
public class DialogUtils {


    /**
     * The delete-account confirmation: confirm dismisses and then runs onConfirm; cancel only dismisses.
     */
    public static void showClearAccountTip(FragmentManager manager, Runnable onConfirm) {
        NiceDialog.init().setLayoutId(R.layout.layout_clear_account_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {
                        viewHolder.getView(R.id.tv_btn_confirm).setOnClickListener(view -> {
                            baseNiceDialog.dismiss();
                            onConfirm.run();
                        });

                        // Cancel closes without running onConfirm.
                        viewHolder.getView(R.id.tv_btn_cancel).setOnClickListener(view -> baseNiceDialog.dismiss());
                    }
                })
                .setWidth(300)
                .setHeight(180)
                .show(manager);
    }

    /**
     * The left button only dismisses. The right button opens RegisterAct for registering and
     * then dismisses.
     */
    public static void showRegisterTip(Activity activity, FragmentManager manager) {
        NiceDialog.init().setLayoutId(R.layout.layout_register_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.getView(R.id.tv_btn_left).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.getView(R.id.tv_btn_right).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RegisterAct.start(activity,RegisterAct.ENTER_TYPE_REGISTER);
                                // Dismissed after RegisterAct is started, the reverse of the
                                // confirm order in showClearAccountTip.
                                dialog.dismiss();
                            }
                        });
                    }
                }).setWidth(270).setHeight(135)
                .show(manager);
    }

    /**
     * Bottom sheet that closes on an outside tap; the caller's convertListener must wire every
     * view in layout_dialog_choose, including any close button.
     */
    public static void showMonitor(FragmentManager manager, ViewConvertListener convertListener) {
        NiceDialog.init().setLayoutId(R.layout.layout_dialog_choose)
                .setConvertListener(convertListener).setOutCancel(true).setHeight(440).setGravity(Gravity.BOTTOM)
                .show(manager);
    }


    /**
     * Shares layout_dialog_choose and every setting with showMonitor but is a separate copy, so a
     * change to one does not reach the other.
     */
    public static void showQuickColumn(FragmentManager manager, ViewConvertListener convertListener) {
        NiceDialog.init().setLayoutId(R.layout.layout_dialog_choose)
                .setConvertListener(convertListener).setOutCancel(true).setHeight(440).setGravity(Gravity.BOTTOM)
                .show(manager);
    }


    /**
     * Same arrangement as showMonitor, with layout_dialog_channel and a taller sheet (529 instead
     * of 440).
     */
    public static void showChannel(FragmentManager manager, ViewConvertListener convertListener) {
        NiceDialog.init().setLayoutId(R.layout.layout_dialog_channel)
                .setConvertListener(convertListener).setOutCancel(true).setHeight(529).setGravity(Gravity.BOTTOM)
                .show(manager);
    }

    /**
     * Defaults to max 1, min 1 and a 1:1 crop ratio.
     */
    public static void showPickerPhoto(Activity activity, FragmentManager manager){
        showPickerPhoto(activity,manager,1,1,1,1);
    }

    /**
     * Keeps the 1:1 ratio; only the six-argument form can pass 0 and 0 to pick without a ratio.
     */
    public static void showPickerPhoto(Activity activity, FragmentManager manager, int max, int min) {
        showPickerPhoto(activity,manager,max,min,1,1);
    }

    /**
     * Three-row bottom sheet: pick from the gallery, take a photo, or cancel; each row dismisses
     * after its action.
     */
    public static void showPickerPhoto(Activity activity, FragmentManager manager, int max, int min, int ratio_x, int ratio_y) {
        NiceDialog.init().setLayoutId(R.layout.layout_dialog_change_avatar)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.getView(R.id.ll_choose_pic).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only a ratio of 0 and 0 selects choosePic without aspect
                                // arguments; any other pair, e.g. 16 and 9 or even 0 and 1, goes
                                // to the ratio form.
                                if (ratio_x==0&&ratio_y==0)
                                    PictureChooser.choosePic(activity, max, min);
                                else
                                    PictureChooser.choosePic(activity,max,min,ratio_x,ratio_y);
                                dialog.dismiss();
                            }
                        });
                        holder.getView(R.id.ll_take_pic).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Camera capture takes no count or ratio, so max, min and the
                                // ratio apply only to the gallery row.
                                PictureChooser.camera(activity);
                                dialog.dismiss();
                            }
                        });
                        holder.getView(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setOutCancel(true).setHeight(157).setGravity(Gravity.BOTTOM).show(manager);
    }


    /**
     * Each platform row shares title, content, target link and image, dismisses, and calls
     * AppStateUtil.updateUserInfo right away; it also hands ShareUtils a callback that calls it
     * again whenever ShareUtils runs it.
     */
    public static void showShare(FragmentManager manager, String title, String content, String img, String targetUrl) {
        NiceDialog.init().setLayoutId(R.layout.layout_dialog_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.getView(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The lambda goes to ShareUtils; the direct call two lines down
                                // runs at once, whether or not the share completes.
                                ShareUtils.shareWechat(title,content,targetUrl,img, ()->AppStateUtil.getInstance().updateUserInfo());
                                dialog.dismiss();
                                AppStateUtil.getInstance().updateUserInfo();
                            }
                        });
                        holder.getView(R.id.ll_moment).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShareUtils.shareFri(title,content,targetUrl,img, ()->AppStateUtil.getInstance().updateUserInfo());
                                dialog.dismiss();
                                AppStateUtil.getInstance().updateUserInfo();
                            }
                        });
                        holder.getView(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The QQ call takes targetUrl in two argument positions.
                                ShareUtils.shareQQ(title,content,targetUrl,targetUrl,img, ()->AppStateUtil.getInstance().updateUserInfo());
                                dialog.dismiss();
                                AppStateUtil.getInstance().updateUserInfo();
                            }
                        });
                        holder.getView(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setOutCancel(true).setHeight(132).setGravity(Gravity.BOTTOM).show(manager);
    }

    /**
     * Outside taps do not cancel, so the caller's vcl has to supply the way to close this centered
     * dialog.
     */
    public static void showPermission(FragmentManager manager,ViewConvertListener vcl){
        NiceDialog.init().setLayoutId(R.layout.layout_permission)
                .setConvertListener(vcl)
                .setOutCancel(false).setHeight(420).setWidth(260).setGravity(Gravity.CENTER).show(manager);
    }

    /**
     * Same arrangement as showPermission, with layout_privacy and a shorter height.
     */
    public static void showPrivacy(FragmentManager manager,ViewConvertListener vcl){
        NiceDialog.init().setLayoutId(R.layout.layout_privacy)
                .setConvertListener(vcl)
                .setOutCancel(false).setHeight(300).setWidth(260).setGravity(Gravity.CENTER).show(manager);
    }

    /**
     * Outside taps do not cancel; iv_close is the only view wired here to dismiss it.
     */
    public static void showDesktopPluginTip(FragmentManager manager) {
        NiceDialog.init().setLayoutId(R.layout.layout_dialog_desktop_plugin)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setOutCancel(false).setWidth(280).setHeight(518).setGravity(Gravity.CENTER).show(manager);
    }

    /**
     * title and content fill tv_tip_title and tv_tip_content. This is the only helper here that
     * sets no height.
     */
    public static void showWarmTip(FragmentManager manager,String title,String content){
        NiceDialog.init().setLayoutId(R.layout.layout_warm_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_tip_title,title);
                        holder.setText(R.id.tv_tip_content,content);
                        holder.getView(R.id.tv_btn_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setWidth(270).show(manager);
    }


    /**
     * The left button only closes. The right one opens the system Settings screen through
     * Settings.ACTION_SETTINGS on the given context, then closes.
     */
    public static void showNetworkTip(Context context,FragmentManager manager) {
        NiceDialog.init().setLayoutId(R.layout.layout_network_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.getView(R.id.tv_btn_left).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.getView(R.id.tv_btn_right).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                                dialog.dismiss();
                            }
                        });
                    }
                }).setWidth(300).setHeight(135).show(manager);
    }

}
