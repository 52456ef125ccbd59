/*
 * Stand-in for the vivo union SDK (sign-in, payment, exit dialog, channel info), written from the
 * project's calls alone. It answers later on the main looper, as the service does. Payment answers
 * unpaid; only a test sets paid, and a paid order stays unfinished until reportOrderComplete names it.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers login, exit, payment and channel info on the main looper with no screen, where the vivo
 * union SDK shows its login, payment and exit screens; login always succeeds with one uid per
 * process, exit always confirms, and onPrivacyAgreed does nothing.
 */
public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static final String CHANNEL_INFO = UUID.randomUUID().toString();
    private static final String UID = UUID.randomUUID().toString();
    private static final Map<String, OrderResultInfo> unfinished = new ConcurrentHashMap<>();
    private static VivoAccountCallback accountCallback;
    /** Unpaid by default; a test alone sets it to answer paid. */
    public static boolean paid = false;

    private static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void onPrivacyAgreed(Context context) {
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        later(() -> callback.onReadResult(CHANNEL_INFO));
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        String token = UUID.randomUUID().toString();
        later(() -> accountCallback.onVivoAccountLogin("player_" + UID.substring(0, 8), UID, token));
    }

    public static void reportRoleInfo(VivoRoleInfo info) {
        Log.i(TAG, "reportRoleInfo roleId=" + info.roleId + " roleLevel=" + info.roleLevel + " roleName=" + info.roleName
                + " serverId=" + info.serverId + " serverName=" + info.serverName);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        later(callback::onExitConfirm);
    }

    public static void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        Log.i(TAG, "payV2 appId=" + info.appId + " cpOrderNo=" + info.cpOrderNo + " notifyUrl=" + info.notifyUrl
                + " orderAmount=" + info.orderAmount + " productDesc=" + info.productDesc + " productName=" + info.productName
                + " vivoSignature=" + info.vivoSignature + " extUid=" + info.extUid);
        OrderResultInfo order = new OrderResultInfo(info.cpOrderNo, UUID.randomUUID().toString());
        boolean answerPaid = paid;
        if (answerPaid) {
            unfinished.put(order.getTransNo(), order);
        }
        later(() -> callback.onVivoPayResult(answerPaid ? 0 : -1, order));
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        List<OrderResultInfo> orders = new ArrayList<>(unfinished.values());
        if (!orders.isEmpty()) {
            later(() -> handler.process(orders));
        }
    }

    public static void reportOrderComplete(List<String> transNos) {
        unfinished.keySet().removeAll(transNos);
        Log.i(TAG, "reportOrderComplete " + transNos);
    }
}
