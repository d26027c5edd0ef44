/*
 * Handles push SDK callbacks. A successful registration stores the device token through
 * SPUtils.setChannelid and logs it, and a failed one logs its error code. A tapped notification,
 * action type 0, launches WelcomeActivity. Every other callback, including a cleared notification,
 * does nothing.
 */
package com.gardetix.shangkatong.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.gardetix.shangkatong.ui.WelcomeActivity;
import com.gardetix.shangkatong.utils.SPUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

/**
 * 推送消息回调实现
 */
public class MessageReceiver extends XGPushBaseReceiver {
    public static final String LogTag = "TPushReceiver";

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
    }

    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
    }

    // 通知点击回调 actionType=1为该消息被清除，actionType=0为该消息被点击
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        // Both arguments are needed: context starts the activity and message supplies the action
        // type.
        if (context == null || message == null) {
            return;
        }
        //启动应用
        if (message.getActionType() == 0) {
            updateContent(context);
        } else if (message.getActionType() == 1) {
        }

    }

    // 注册结果
    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // An errorCode of 0 is treated as success, and only then is the token saved.
        if (errorCode == 0) {
            // The message object is joined into the log text through its toString.
            text = message + "注册成功";
            SPUtils.setChannelid(context, message.getToken());
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d(LogTag, text);
    }

    // 消息透传
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
    }

    /**
     * Opens WelcomeActivity from the application context.
     */
    private void updateContent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context.getApplicationContext(), WelcomeActivity.class);
        // NEW_TASK is required because the activity is started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode,
                                  String tagName) {

    }

}
