/*
 * Obtains the device OAID, VAID and AAID through MdidSdkHelper_25 and announces them to other
 * components by broadcast. startGet calls the helper with a listener, and getMSAStr reports the
 * helper's return code. When that code says the answer comes asynchronously, getMSAStr queues a
 * 1.5 second wait-counter message. The listener stores the ids in static fields and
 * SharedPreferences and broadcasts them, while a 10 second handler message broadcasts the current
 * static values if no supported result arrived. All state is static and shared between the
 * handler, the listener and getInstance.
 */
package com.zallazo.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.zallazo.sdk.oaid.MdidSdkHelper_25;

import java.util.concurrent.atomic.AtomicBoolean;

public class OaidSDK {
    /**
     * Bound to the looper of the thread that first calls getInstance; message 0 is the result
     * timeout and message 1008614 counts waits after an asynchronous init code.
     */
    private static class OaidHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    try {
                        // A supported result from the listener sets isSupport, which suppresses
                        // this fallback broadcast; otherwise the current static ids, possibly
                        // still empty, are sent and the stored context is released.
                        if (!isSupport) {
                            Intent intent = new Intent();
                            intent.setAction(OAID_ACTION);
                            intent.putExtra(OAID, oaid);
                            intent.putExtra(VAID, vaid);
                            intent.putExtra(AAID, aaid);
                            context.sendBroadcast(intent);
                            context = null;
                        }
                    } catch (Exception e) {
                        Log.e("oaid", e.toString());
                        e.printStackTrace();
                    }
                    break;
                case 1008614:
                    //累计异步等待次数，超过5次后重新获取oaid
                    failNum++;
                    if (5 < failNum) {
                        startGet(context);
                    }
                    break;
            }
        }
    }

    public static String OAID_CODE_ACTION = "com.onlysdk.core.OAID_CODE_ACTION";
    public static String MSG = "msg";
    public static String MSG_CODE = "msg_code";
    public static String IS_SUPPORT = "isSupport";
    public static String OAID_ACTION = "com.onlysdk.core.OAID_ACTION";
    public static String OAID = "oaid";
    public static String VAID = "vaid";
    public static String AAID = "aaid";
    public static boolean isSupport = false;
    public static String oaid = "";
    public static String vaid = "";
    public static String aaid = "";
    /**
     * Set once startGet has finished calling the helper, whether or not that call threw.
     */
    public static AtomicBoolean isVoid = new AtomicBoolean(false);
    private static OaidSDK instance;//保证真正执行操作的OAID唯一
    private static OaidHandler handler;
    private static Context context;
    private static int failNum = 0;

    /**
     * The handler is created together with the instance, so startGet needs getInstance to have run
     * first.
     */
    public static OaidSDK getInstance() {
        if (instance == null) {
            handler = new OaidHandler();
            instance = new OaidSDK();
        }
        return instance;
    }


    public void init(Context context) {
        Log.e("oaid", "inited  start get oaid");
        startGet(context);
    }


    public static void startGet(Context context) {
        int code;
        try {
            code = MdidSdkHelper_25.InitSdk(context, true, new IIdentifierListener() {

                @SuppressLint("LongLogTag")
                @Override
                public void OnSupport(boolean isSupport, IdSupplier supplier) {
                    // Any answer cancels the pending timeout and wait-counter messages, so they
                    // cannot broadcast or retry after it.
                    if (handler != null)
                        handler.removeCallbacksAndMessages(null);
                    // No supplier means no ids: isSupport is cleared and empty strings are stored
                    // and broadcast.
                    if (supplier == null) {
                        OaidSDK.isSupport = false;
                        OaidSDK.sendMsg(context, "", "", "");
                        return;
                    }
                    OaidSDK.isSupport = true;
                    oaid = supplier.getOAID();
                    vaid = supplier.getVAID();
                    aaid = supplier.getAAID();
                    OaidSDK.sendMsg(context, oaid, vaid, aaid);
                }
            });
            Log.i("oaid", "oaid init code:" + code);
            getMSAStr(context, code);
        } catch (Exception t) {
            Log.e("oaid", "1025-" + t.toString());
            t.printStackTrace();
        }
        // The context is kept for the timeout broadcast and for retries started by the handler.
        isVoid.set(true);//初始化完成
        OaidSDK.context = context;
        handler.sendEmptyMessageDelayed(0, 10000);
        Log.i("oaid", " waiting return oaid result");
    }


    @SuppressLint("LongLogTag")
    private static void sendMsg(Context context, String oaid, String vaid, String aaid) {
        try {
            // Ids are saved in the private "oaid" preferences before broadcasting; a failure here
            // is only logged, so the broadcast still goes out.
            final SharedPreferences sp = OnlySDK.getInstance().getApplication().getSharedPreferences("oaid", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorSp = sp.edit();
            editorSp.putString(OAID, oaid);
            editorSp.putString(VAID, vaid);
            editorSp.putString(AAID, aaid);
            editorSp.apply();
            Log.e("oaid", "oaid apply to sp-oaid.xml");
        } catch (Exception e) {
            Log.e("oaid", e.toString());
        }
        try {
            Log.e("oaid", "oaid:" + oaid + "-vaid:" + vaid + "-aaid:" + aaid);
            Intent intent = new Intent();
            intent.setAction(OAID_ACTION);
            intent.putExtra(OAID, oaid);
            intent.putExtra(VAID, vaid);
            intent.putExtra(AAID, aaid);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Log.e("oaid", e.toString());
            e.printStackTrace();
        }
    }


    @SuppressLint("LongLogTag")
    public static void getMSAStr(Context context, int code) {
        String msg = null;
        boolean isSupport = false;
        // The code decides the message; only 1008614 sets isSupport, meaning the result will come
        // through the listener.
        if (code == 1008612) {
            msg = "不支持的设备";
        } else if (code == 1008613) {
            msg = "加载配置文件出错";
        } else if (code == 1008611) {
            msg = "不支持的设备厂商";
        } else if (code == 1008614) {
            msg = "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程";
            isSupport = true;
        } else if (code == 1008615) {
            msg = "反射调用出错";
        } else {
            msg = "OAID获取异常:" + msg;
        }
        Log.e("oaid", msg);
        //isSupport为true表明此次获取OAID后等待回调返回，不需要发广播给其它进程
        if (code != 1008614) {
            try {
                Intent intent = new Intent();
                intent.setAction(OAID_CODE_ACTION);
                intent.putExtra(MSG, msg);
                intent.putExtra(MSG_CODE, code);
                intent.putExtra(IS_SUPPORT, isSupport);
                context.sendBroadcast(intent);
            } catch (Exception e) {
                Log.e("oaid", e.toString());
                e.printStackTrace();
            }
        } else {
            handler.sendEmptyMessageDelayed(1008614, 1500);
        }
    }
}
