/*
 * Runs a customer-service chat screen: it loads the message list from the server into a
 * RecyclerView and sends text or a picture. Text goes from the Enter key through sendText as an
 * AddChatParam with "1"; a picture goes from the add button through the picture chooser,
 * onActivityResult and UploadPicUtils, and its first URL is sent with "2". Every successful send
 * calls requireChatList, which clears and refills the data list shared with the adapter. The
 * isSending and sendStr fields connect the key listener to sendText's response so only one text
 * send runs at a time.
 */
package com.ixnotix.smartweather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.GetChatListBean;
import com.ixnotix.smartweather.api.model.bean.GetUserInfoBean;
import com.ixnotix.smartweather.api.param.AddChatParam;
import com.ixnotix.smartweather.api.param.GetChatListParam;
import com.ixnotix.smartweather.base.BaseActivity;
import com.ixnotix.smartweather.databinding.ActivityChatServiceBinding;
import com.ixnotix.smartweather.ui.adapter.ChatServiceAdapter;
import com.ixnotix.smartweather.util.AppStateUtil;
import com.ixnotix.smartweather.util.SoftKeyBroadManager;
import com.ixnotix.smartweather.util.UploadPicUtils;
import com.ixnotix.smartweather.widget.PictureChooser;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ChatServiceActivity extends BaseActivity<ActivityChatServiceBinding> implements View.OnClickListener {


    /**
     * The same list instance is given to the adapter in initData; requireChatList clears it before
     * adding the server's list.
     */
    private List<GetChatListBean.ListBean> data;
    private ChatServiceAdapter adapter;
    private SoftKeyBroadManager softKeyBroadManager;

    /**
     * Set by the key listener and reset in sendText on empty input or after the response; while
     * true, further Enter presses are ignored.
     */
    private boolean isSending = false;
    /**
     * Trimmed text taken when sending; put back into the input on failure and reset to "" after
     * every response.
     */
    private String sendStr = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, ChatServiceActivity.class);
        // SINGLE_TOP reuses the existing instance when it is already at the top of the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_service;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucent(this, 0);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        setonClickListener(this, binding.header.ivLeft, binding.ivAdd);
        binding.header.tvTitle.setText(getString(R.string.custom_service));
        // Scrolls to the last item whenever the keyboard opens or closes, so the newest message
        // stays in view.
        softKeyBroadManager = new SoftKeyBroadManager(binding.llRoot);
        softKeyBroadManager.addSoftKeyboardStateListener(new SoftKeyBroadManager.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                binding.rvChat.scrollToPosition(adapter.getItemCount() - 1);
            }

            @Override
            public void onSoftKeyboardClosed() {
                binding.rvChat.scrollToPosition(adapter.getItemCount() - 1);
            }
        });

        //监听enter键
        binding.etChat.setOnKeyListener((v, keyCode, event) -> {

            // Only ACTION_DOWN of Enter is handled, so one key press sends at most once.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!isSending) {
                    isSending = true;
                    sendStr = binding.etChat.getText().toString().trim();
                    sendText();
                }
            }
            // Returning false leaves the event unconsumed, so it still reaches the EditText.
            return false;
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        data = new ArrayList<>();
        adapter = new ChatServiceAdapter(data);
        binding.rvChat.setLayoutManager(new LinearLayoutManager(this));
        binding.rvChat.setAdapter(adapter);
        // The user's avatar is passed to the adapter only when stored user info exists.
        GetUserInfoBean userInfoBean = AppStateUtil.getInstance().getUserInfo();
        if (null != userInfoBean) {
            adapter.setAvatar(userInfoBean.getHeadimgurl());
        }
        requireChatList();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_add) {
            //发送图片
            clickSendPhoto();
        } else if (id == R.id.iv_left) {
            onBackPressed();
        }
    }

    private void clickSendPhoto() {
        //隐藏软件盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when a view has focus and has a window token to hide it
        // from.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // The picked media come back through onActivityResult.
        PictureChooser.choosePicCircle(this);
    }

    private void requireChatList() {
        CommonLoader.get(new GetChatListParam(), this, new CommonLoader.OnResponseListener() {
            @Override
            public void onResponse(RequestResult requestResult) {
                if (requestResult.succ()) {
                    GetChatListBean chatListBean = requestResult.getFormatedBean(GetChatListBean.class);
                    // Clearing first makes the screen show exactly the server's list rather than
                    // appending to it; then it scrolls to the last message.
                    data.clear();
                    adapter.addData(chatListBean.getList());
                    binding.rvChat.scrollToPosition(adapter.getItemCount() - 1);

                } else {
                    if (!TextUtils.isEmpty(requestResult.getErrorMsg())) {
                        Toast.makeText(ChatServiceActivity.this, requestResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void sendText() {
        // Empty or whitespace-only input shows a toast, releases isSending and sends no request.
        if (TextUtils.isEmpty(sendStr)) {
            Toast.makeText(this, getString(R.string.send_error), Toast.LENGTH_SHORT).show();
            isSending = false;
            return;
        }
        // The text path passes "1"; sendPic passes "2" with an image URL.
        CommonLoader.get(new AddChatParam(sendStr, "1"), this, new CommonLoader.OnResponseListener() {
            @Override
            public void onResponse(RequestResult requestResult) {
                if (requestResult.succ()) {
                    // On success the input is cleared and the list is reloaded; on failure the
                    // sent text is put back so the user can retry.
                    binding.etChat.setText("");
                    requireChatList();
                } else {
                    binding.etChat.setText(sendStr);
                    if (!TextUtils.isEmpty(requestResult.getErrorMsg())) {
                        Toast.makeText(ChatServiceActivity.this, requestResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                isSending = false;
                sendStr = "";
            }
        });
    }

    /**
     * Sends an uploaded image URL as a chat message; on failure only a toast is shown, and the
     * list is not reloaded.
     */
    private void sendPic(String imgUrl) {
        CommonLoader.get(new AddChatParam(imgUrl, "2"), this, new CommonLoader.OnResponseListener() {
            @Override
            public void onResponse(RequestResult requestResult) {
                if (requestResult.succ()) {
                    requireChatList();
                } else {
                    if (!TextUtils.isEmpty(requestResult.getErrorMsg())) {
                        Toast.makeText(ChatServiceActivity.this, requestResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void uploadPic(List<LocalMedia> localMediaList) {
        // netError is empty, so a network failure gives no feedback; onError shows a toast.
        UploadPicUtils.uploadFile(localMediaList, new UploadPicUtils.UploadListener() {
            @Override
            public void netError() {

            }

            @Override
            public void onError() {
                Toast.makeText(ChatServiceActivity.this, getString(R.string.upload_pic_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<String> imgs) {
                // Only the first URL is sent even if several images were uploaded; an empty list
                // sends nothing.
                if (imgs.size() > 0) {
                    sendPic(imgs.get(0));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 188 is handled; its media list from PictureSelector goes to uploadPic.
        if (requestCode == 188) {
            uploadPic(PictureSelector.obtainMultipleResult(data));
        }
    }
}
