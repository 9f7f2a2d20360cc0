/*
 * Receives the callbacks that the igexin push SDK delivers to this GTIntentService subclass, and
 * mostly just logs them under tags that start with "dev". Only the pass-through message handler
 * acts on what it receives. It decodes the payload bytes to text, parses them with Gson into
 * ReceivePushBean, and opens WeatherMsgActivity when the type is "enter_push_msg". Command
 * receipts are told apart by their action code, which decides the message subclass each one is
 * cast to before logging. No fields or shared state are kept, so the callbacks do not depend on
 * their order.
 */
package com.ixnotix.smartweather.service;

import android.content.Context;
import android.util.Log;

import com.ixnotix.smartweather.api.model.bean.ReceivePushBean;
import com.ixnotix.smartweather.ui.activity.WeatherMsgActivity;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */

public class WeatherIntentService extends GTIntentService {

    /**
     * A public no-argument constructor is needed because Android creates the service itself
     * through reflection.
     */
    public WeatherIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        // The process id is only logged and is not kept anywhere.
        Log.e("dev\n 开始接受消息", "PID : " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.e("dev\n 穿透消息", "Appid = " + appid + "\nTaskid = " + taskid + "\nMessageid = " + messageid +
                "\nPkg = " + pkg + "\nCid = " + cid);

        // A missing payload is logged and nothing else happens, so no activity is opened.
        if (payload == null) {
            Log.e("dev\n 穿透消息", "receiver payload = null");
        } else {
            // The one-argument String constructor decodes with the platform default charset, which
            // is UTF-8 on Android.
            String data = new String(payload);
            Log.e("dev\n 穿透消息", "receiver payload = " + data);
            // Malformed JSON is caught here and only printed, so one bad message cannot crash the
            // service. So is an empty payload, for which Gson returns null and getType then
            // throws.
            try {
                Gson gson = new Gson();
                ReceivePushBean pushBean = gson.fromJson(data, ReceivePushBean.class);
                // Calling equals on the constant means a bean without a type simply fails the
                // check; any other type value is ignored.
                if ("enter_push_msg".equals(pushBean.getType())) {
                    WeatherMsgActivity.start(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is logged but not stored, so no other code can read it from here.
        Log.e("dev\n 消息CID", "CID : " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.e("dev\n 上线消息", "Online : " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        int action = cmdMessage.getAction();
        Log.e("dev\n 消息回执", "Msg : " + cmdMessage + "\nAction : " + action);

        // 10006 三方反馈, 10009 设置 Tag, 10010 绑定 Alias, 10011 解绑 Alias
        if (action == 10006) {
            // The cast is correct only because the action code names the subclass; an action
            // outside these four codes is logged above and otherwise dropped.
            FeedbackCmdMessage feedbackCmdMsg = (FeedbackCmdMessage) cmdMessage;
            String appid = feedbackCmdMsg.getAppid();
            String taskid = feedbackCmdMsg.getTaskId();
            String actionid = feedbackCmdMsg.getActionId();
            String result = feedbackCmdMsg.getResult();
            long timestamp = feedbackCmdMsg.getTimeStamp();
            String cid = feedbackCmdMsg.getClientId();
            Log.e("dev\n 消息回执", "三方反馈\nappid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                    + "\ntimestamp = " + timestamp + "\ncid = " + cid);

        } else if (action == 10009) {
            SetTagCmdMessage setTagCmdMsg = (SetTagCmdMessage) cmdMessage;
            String sn = setTagCmdMsg.getSn();
            String code = setTagCmdMsg.getCode();
            Log.e("dev\n 消息回执", "设置 Tag\nsn = " + sn + "\ncode = " + code);

        } else if (action == 10010) {
            BindAliasCmdMessage bindAliasCmdMessage = (BindAliasCmdMessage) cmdMessage;
            String sn = bindAliasCmdMessage.getSn();
            String code = bindAliasCmdMessage.getCode();
            Log.e("dev\n 消息回执", "绑定 Alias\nsn = " + sn + "\ncode = " + code);

        } else if (action == 10011) {
            UnBindAliasCmdMessage unBindAliasCmdMessage = (UnBindAliasCmdMessage) cmdMessage;
            String sn = unBindAliasCmdMessage.getSn();
            String code = unBindAliasCmdMessage.getCode();
            Log.e("dev\n 消息回执", "解绑 Alias\nsn = " + sn + "\ncode = " + code);

        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // The arrival and the click of a notification are both only logged; a click opens no
        // screen from this class.
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.e("dev\n 接收消息", "Appid = " + appid + "\nTaskid = " + taskid + "\nMessageid = " + messageid + "\nPkg = " + pkg + "\nCid = " + cid
                + "\nTitle = " + msg.getTitle() + "\nContent = " + msg.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        Log.e("dev\n 点击消息", "Appid = " + appid + "\nTaskid = " + taskid + "\nMessageid = " + messageid + "\nPkg = " + pkg + "\nCid = " + cid
                + "\nTitle = " + msg.getTitle() + "\nContent = " + msg.getContent());
    }
}
