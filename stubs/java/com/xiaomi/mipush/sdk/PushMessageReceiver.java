// Stand-in for the Xiaomi push client SDK's receiver (not served). It delivers nothing by itself: a message
// reaches it only as the broadcast the SDK would send. The payload travels as a Serializable extra under
// EXTRA_PAYLOAD ("mipush_payload"), dispatched by action:
//   "com.xiaomi.mipush.RECEIVE_MESSAGE" + MiPushMessage        -> onReceivePassThroughMessage (passThrough 1)
//                                                                 or onNotificationMessageClicked (otherwise)
//   "com.xiaomi.mipush.MESSAGE_ARRIVED" + MiPushMessage        -> onNotificationMessageArrived
//   "com.xiaomi.mipush.RECEIVE_MESSAGE" or "com.xiaomi.mipush.ERROR" + MiPushCommandMessage
//                                                              -> onCommandResult, and for "register" also
//                                                                 onReceiveRegisterResult (a success records the reg id)
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";
    public static final String EXTRA_PAYLOAD = "mipush_payload";

    /**
     * Callbacks run right here, on the thread that delivers the broadcast; the Xiaomi SDK instead
     * hands the intent to its own service and calls them from there.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Serializable payload = intent.getSerializableExtra(EXTRA_PAYLOAD);
        if (payload instanceof MiPushMessage) {
            MiPushMessage message = (MiPushMessage) payload;
            if (ACTION_MESSAGE_ARRIVED.equals(action)) {
                onNotificationMessageArrived(context, message);
            } else if (ACTION_RECEIVE_MESSAGE.equals(action)) {
                if (message.getPassThrough() == 1) {
                    onReceivePassThroughMessage(context, message);
                } else {
                    onNotificationMessageClicked(context, message);
                }
            }
        } else if (payload instanceof MiPushCommandMessage
                && (ACTION_RECEIVE_MESSAGE.equals(action) || ACTION_ERROR.equals(action))) {
            MiPushCommandMessage message = (MiPushCommandMessage) payload;
            onCommandResult(context, message);
            if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
                if (message.getResultCode() == 0 && !message.getCommandArguments().isEmpty()) {
                    MiPushClient.setRegId(message.getCommandArguments().get(0));
                }
                onReceiveRegisterResult(context, message);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
