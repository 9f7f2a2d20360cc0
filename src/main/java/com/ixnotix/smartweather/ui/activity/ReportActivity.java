/*
 * Collects a feedback text and up to three photos and submits them as a user suggestion, and
 * offers online chat and a dial-out customer-service number. The photo grid is driven by two
 * parallel lists: pics holds the display paths plus an empty placeholder slot, and picsOrgin holds
 * the picked media objects that are uploaded. The picker result in onActivityResult rebuilds both
 * lists, and the delete handler trims them together. Submitting uploads the picked files first,
 * when there are any, and then sends their returned URLs as a JSON array along with the text;
 * otherwise it sends the text with an empty array.
 */
package com.ixnotix.smartweather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.param.AddUserSuggestParam;
import com.ixnotix.smartweather.base.BaseActivity;
import com.ixnotix.smartweather.databinding.ActivityReportBinding;
import com.ixnotix.smartweather.ui.adapter.SelectPhotoAdater;
import com.ixnotix.smartweather.util.DialogUtils;
import com.ixnotix.smartweather.util.SoftKeyBroadManager;
import com.ixnotix.smartweather.util.UploadPicUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class ReportActivity extends BaseActivity<ActivityReportBinding> implements View.OnClickListener {

    private SoftKeyBroadManager softKeyBroadManager;
    /**
     * Shown in the phone row and used as the number passed to the dialer, so both always show the
     * same value.
     */
    private String phoneCustomService = "4000000000";
    /**
     * Grid adapter bound to pics, so any change to that list needs notifyDataSetChanged to show
     * up.
     */
    private SelectPhotoAdater adapter;
    /**
     * Display list for the grid: compressed paths of the picked images, followed by one ""
     * placeholder slot while fewer than three are picked. It starts as a single placeholder.
     */
    private List<String> pics = new ArrayList<>();

    /**
     * Set when a submit starts and cleared in every completion callback, so repeated taps cannot
     * send duplicate requests while one is in flight.
     */
    private boolean isSubmiting;

    /**
     * Picked media to upload on submit, kept index-aligned with the non-placeholder entries of
     * pics.
     */
    private List<LocalMedia> picsOrgin = new ArrayList<>();

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top of the stack instead of
     * stacking a second feedback screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Light status-bar icons over a white bar, to match the white page.
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucent(this, 0);
        StatusBarUtil.setColor(this, Color.WHITE, 0);

        setonClickListener(this, binding.ivLeft, binding.tvCustomService, binding.tvCustomServicePhone,binding.btnSubmit);

        binding.tvCustomServicePhone.setText(phoneCustomService);

        // Hides the phone row while the soft keyboard is open, so it does not crowd the input
        // area, and shows it again when the keyboard closes.
        softKeyBroadManager = new SoftKeyBroadManager(binding.clRoot);
        softKeyBroadManager.addSoftKeyboardStateListener(new SoftKeyBroadManager.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                binding.llPhone.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                binding.llPhone.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Seeds the grid with one empty slot, which the adapter shows as the add-photo cell.
        pics.add("");
        adapter = new SelectPhotoAdater(R.layout.item_select_photo, pics);
        adapter.setEnableLoadMore(false);
        // Three columns, matching the three-photo limit, so a full selection fills exactly one
        // row.
        binding.rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvPhoto.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_photo:
                        // Any photo cell, filled or empty, reopens the picker. Because the result
                        // replaces the whole selection, this re-chooses the photos rather than
                        // adding one.
                        clickSelectPhoto();
                        break;
                    case R.id.iv_delete:
                        //当照片为满三张时，自动添加空
                        if (pics.size() == 3) {
                            if (!TextUtils.isEmpty(pics.get(2))) {
                                pics.add("");
                            }
                        }
                        pics.remove(position);
                        picsOrgin.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //客服
            case R.id.tv_custom_service:
                clickCustomService();
                break;
            //客服电话
            case R.id.tv_custom_service_phone:
                clickCustomServicePhone();
                break;
            //提交
            case R.id.btn_submit:
                clickSubmit();
                break;
            //返回
            case R.id.iv_left:
                onBackPressed();
                break;
        }
    }

    /**
     * 在线客服
     */
    private void clickCustomService() {
        ChatServiceActivity.start(this);
    }

    /**
     * 点击客服电话
     */
    private void clickCustomServicePhone() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneCustomService));
        dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(dialIntent);
    }

    /**
     * 点击提交
     */
    private void clickSubmit() {
        if (isSubmiting) return;
        // Trimmed, so text made only of whitespace counts as empty and is rejected with a toast.
        String content = binding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, getString(R.string.input_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        isSubmiting = true;
        // With photos the upload must finish first, because the suggestion request carries the
        // URLs it returns.
        if (picsOrgin.size() > 0) {
            UploadPicUtils.uploadFile(picsOrgin, new UploadPicUtils.UploadListener() {
                @Override
                public void onSuccess(List<String> imgUrls) {
                    // The uploaded image URLs are serialized to a JSON array string and sent in
                    // the same parameter that the no-photo branch fills with "[]".
                    CommonLoader.get(new AddUserSuggestParam(new Gson().toJson(imgUrls), content), ReportActivity.this, new CommonLoader.OnResponseListener() {
                        @Override
                        public void onResponse(RequestResult result) {
                            if (result.succ()) {
                                Toast.makeText(ReportActivity.this, getString(R.string.report_success), Toast.LENGTH_SHORT).show();
                                // On success the screen closes itself; on failure it stays open
                                // with the input kept, so the user can retry.
                                onBackPressed();
                            } else {
                                if (!TextUtils.isEmpty(result.getErrorMsg())) {
                                    Toast.makeText(ReportActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            isSubmiting = false;
                        }
                    });
                }

                @Override
                public void onError() {
                    Toast.makeText(ReportActivity.this, getString(R.string.upload_pic_fail), Toast.LENGTH_SHORT).show();
                    isSubmiting = false;
                }

                @Override
                public void netError() {
                    // A network failure during upload only re-enables submitting and shows no
                    // message here.
                    isSubmiting = false;
                }
            });
        } else {
            // "[]" keeps the image field a valid, empty JSON array when no photos were picked.
            CommonLoader.get(new AddUserSuggestParam("[]", content), this, new CommonLoader.OnResponseListener() {
                @Override
                public void onResponse(RequestResult result) {
                    if (result.succ()) {
                        Toast.makeText(ReportActivity.this, getString(R.string.report_success), Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    } else {
                        if (!TextUtils.isEmpty(result.getErrorMsg())) {
                            Toast.makeText(ReportActivity.this, result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    isSubmiting = false;
                }
            });
        }
    }

    /**
     * 选择图片
     */
    private void clickSelectPhoto() {
        // Passes 3 as the first number, matching the three-slot grid.
        DialogUtils.showPickerPhoto(ReportActivity.this, getSupportFragmentManager(), 3, 1, 0, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each new pick replaces the whole selection instead of adding to it, and both lists are
        // rebuilt together. A cancelled picker keeps the selection.
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择结果
        if (requestCode == 188 && resultCode == RESULT_OK) {
            // The compressed path of each item is what the grid shows.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            picsOrgin.clear();
            picsOrgin.addAll(selectList);
            pics.clear();
            for (LocalMedia media : selectList) {
                pics.add(media.getCompressPath());
            }
            // The placeholder is added only below three photos, so a full selection shows no add
            // cell.
            if (selectList.size() < 3) {
                pics.add("");
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        // Inflated layout whose views are reached through the generated binding.
        return R.layout.activity_report;
    }
}
