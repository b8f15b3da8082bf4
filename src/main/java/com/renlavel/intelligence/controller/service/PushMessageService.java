/*
 * Receives push messages, parses the "body" extra as JSON into a QMCMessage and posts it as a
 * system notification.
 */
package com.renlavel.intelligence.controller.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renlavel.intelligence.R;
import com.renlavel.intelligence.model.QMCMessage;
import com.umeng.message.UmengMessageService;

import util.JsonUtils;
import util.LogUtils;

/**
 * 友盟推送消息：消息体中的JSON解析为QMCMessage后以通知显示
 */
public class PushMessageService extends UmengMessageService {

    private static final String CHANNEL_ID = "push";

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            QMCMessage message = JsonUtils.parseObject(intent.getStringExtra("body"), QMCMessage.class);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists does not add a second one, so calling this on
            // every message is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送", NotificationManager.IMPORTANCE_DEFAULT));
            Notification notification = new Notification.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(message.getTitle())
                    .setContentText(message.getContent())
                    .build();
            // Notification ids come from the message id's hash, so a repeated id replaces its
            // earlier notification, and all messages without an id share slot 0.
            manager.notify(message.getMsgId() == null ? 0 : message.getMsgId().hashCode(), notification);
        } catch (Exception e) {
            // Any failure, including an unparsable body, is only logged and shows no notification.
            LogUtils.log("PushMessageService", e.toString());
        }
    }
}
