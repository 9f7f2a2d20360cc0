/*
 * Runs the chat screen. initView wires the header, the editor's send action and a shared
 * press-and-hold touch listener; initData sets up the list and the user's avatar. Typed text and
 * the top speech result both end in sendQuestion. It shows the question at once through addItem,
 * then posts it with the bot id and today's date, and adds the answer as a second item when it
 * returns. The pressing flag ties the touch listener to the permission callback, and the
 * recognizer is built on first use and destroyed in onDestroy.
 */
package com.ixnotix.smartweather.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.R;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.GetChatListBean;
import com.ixnotix.smartweather.api.model.bean.GetUserInfoBean;
import com.ixnotix.smartweather.api.param.VWeatherInfoParam;
import com.ixnotix.smartweather.base.BaseActivity;
import com.ixnotix.smartweather.base.BaseConfig;
import com.ixnotix.smartweather.databinding.ActivityChatWeatherBinding;
import com.ixnotix.smartweather.ui.adapter.ChatWeatherAdapter;
import com.ixnotix.smartweather.util.AppStateUtil;
import com.jaeger.library.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Weather chat bot: a question typed (sent with the keyboard's send/Enter) or spoken (press and hold)
 * goes to vWeatherInfo, and the answer is shown as the bot's bubble.
 */
public class ChatWeatherActivity extends BaseActivity<ActivityChatWeatherBinding> implements View.OnClickListener {

    private List<GetChatListBean.ListBean> data;
    private ChatWeatherAdapter adapter;
    private SpeechRecognizer recognizer;
    private boolean pressing = false;

    /**
     * SINGLE_TOP reuses the screen instead of stacking a copy when it is already on top.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChatWeatherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_weather;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucent(this, 0);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        setonClickListener(this, binding.header.ivLeft);
        binding.header.tvTitle.setText(getString(R.string.chat_weather_bot));

        //发送键或enter键发送
        binding.etChat.setOnEditorActionListener((v, actionId, event) -> {
            // An Enter key arrives as a key event, while the IME send button arrives with actionId
            // IME_ACTION_SEND and possibly a null event.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            if (actionId == EditorInfo.IME_ACTION_SEND || enter) {
                // An Enter key fires once on ACTION_DOWN and once on ACTION_UP. Only the down
                // sends, and both return true so the up is consumed, giving one question per
                // press. A send action that is not an Enter key always sends.
                if (!enter || event.getAction() == KeyEvent.ACTION_DOWN) {
                    String str = binding.etChat.getText().toString().trim();
                    binding.etChat.setText("");
                    sendQuestion(str);
                }
                return true;
            }
            return false;
        });

        //按住说话
        View.OnTouchListener pressListener = (v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressing = true;
                    binding.tvPressTip.setText("松开结束");
                    startVoice();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pressing = false;
                    binding.tvPressTip.setText("按住说话");
                    if (recognizer != null) {
                        recognizer.stopListening();
                    }
                    break;
            }
            // Returning true keeps the touch sequence, so this view still receives the ACTION_UP
            // or ACTION_CANCEL that stops listening.
            return true;
        };
        binding.llPress.setOnTouchListener(pressListener);
        binding.ivPress.setOnTouchListener(pressListener);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        data = new ArrayList<>();
        adapter = new ChatWeatherAdapter(data);
        binding.rvChat.setLayoutManager(new LinearLayoutManager(this));
        binding.rvChat.setAdapter(adapter);
        // Without stored user info no avatar is set on the adapter.
        GetUserInfoBean userInfoBean = AppStateUtil.getInstance().getUserInfo();
        if (null != userInfoBean) {
            adapter.setAvatar(userInfoBean.getHeadimgurl());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            onBackPressed();
        }
    }

    private void sendQuestion(String str) {
        // An empty question, including a voice result with no text, gives the send_error toast and
        // no request.
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(this, getString(R.string.send_error), Toast.LENGTH_SHORT).show();
            return;
        }
        // The question is shown before the request goes out. "0" marks the user's side, and the
        // "1" passed in onResponse marks the bot's.
        addItem(str, "0");
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // The reply arrives through the listener. A success with an empty or missing answer adds
        // nothing, and a failure shows its error text only when there is some.
        CommonLoader.get(new VWeatherInfoParam(BaseConfig.BOT_ID_WEATHER, str, date), this, new CommonLoader.OnResponseListener() {
            @Override
            public void onResponse(RequestResult requestResult) {
                if (requestResult.succ()) {
                    AnswerBean bean = requestResult.getFormatedBean(AnswerBean.class);
                    if (bean != null && !TextUtils.isEmpty(bean.answer)) {
                        addItem(bean.answer, "1");
                    }
                } else if (!TextUtils.isEmpty(requestResult.getErrorMsg())) {
                    Toast.makeText(ChatWeatherActivity.this, requestResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void addItem(String message, String isAdmin) {
        GetChatListBean.ListBean item = new GetChatListBean.ListBean();
        item.setMessage(message);
        // Every item gets type "1" here, so only is_admin tells the question and the answer apart.
        item.setType("1");
        item.setIs_admin(isAdmin);
        adapter.addData(item);
        // Scrolls to the new last item, index getItemCount() - 1, so the newest message stays in
        // view.
        binding.rvChat.scrollToPosition(adapter.getItemCount() - 1);
    }

    private void startVoice() {
        // Devices without a recognition service get a toast and no permission prompt.
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            Toast.makeText(this, "当前设备不支持语音识别", Toast.LENGTH_SHORT).show();
            return;
        }
        XXPermissions.with(this).permission(Permission.RECORD_AUDIO).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                // The permission dialog can still be open when the finger lifts. Checking pressing
                // keeps listening from starting after the release, and a partial grant does
                // nothing.
                if (!isAll || !pressing) {
                    return;
                }
                // One recognizer is made on the first granted press and reused for later presses.
                if (recognizer == null) {
                    recognizer = SpeechRecognizer.createSpeechRecognizer(ChatWeatherActivity.this);
                    recognizer.setRecognitionListener(new VoiceListener());
                }
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                // Free-form language model with input expected as Chinese as used in China.
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
                recognizer.startListening(intent);
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                Toast.makeText(ChatWeatherActivity.this, "请允许录音权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, so the recognizer is released together with the
        // screen.
        if (recognizer != null) {
            recognizer.destroy();
        }
        super.onDestroy();
    }

    private class VoiceListener implements RecognitionListener {
        @Override
        public void onResults(Bundle results) {
            // A missing or empty result list becomes "", which sendQuestion rejects with its
            // toast.
            List<String> list = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // The first result is the best match.
            sendQuestion(list == null || list.isEmpty() ? "" : list.get(0));
        }

        /**
         * Errors, partial results and level changes are ignored; only onResults acts.
         */
        @Override public void onReadyForSpeech(Bundle params) { }
        @Override public void onBeginningOfSpeech() { }
        @Override public void onRmsChanged(float rmsdB) { }
        @Override public void onBufferReceived(byte[] buffer) { }
        @Override public void onEndOfSpeech() { }
        @Override public void onError(int error) { }
        @Override public void onPartialResults(Bundle partialResults) { }
        @Override public void onEvent(int eventType, Bundle params) { }
    }

    /** data of vWeatherInfo; only the answer is shown. */
    private static class AnswerBean {
        private String answer;
    }
}
