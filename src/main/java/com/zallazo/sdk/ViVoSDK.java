/*
 * Wraps the vivo union SDK for login, role reporting, payment, exit and order recovery, relaying
 * outcomes to OnlySDK. initSDK stores the app id and fetches channel info asynchronously.
 * initOnCreate registers the account and missed-order callbacks, which login depends on. Login
 * results are encoded as JSON and record the openid, which pay later sends as the external uid.
 * Successful payments and missed orders both go through checkMissOrderStatus, which asks OnlySDK
 * for the order state and reports finished orders back to the union SDK.
 */
package com.zallazo.sdk;

import android.util.Log;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ViVoSDK {
    private static ViVoSDK instance;
    private ViVoSDK() {
    }

    public static ViVoSDK getInstance() {
        if (instance == null) {
            instance = new ViVoSDK();
        }
        return instance;
    }
    private String appID;
    /**
     * Stays empty until the channel info callback fires; VivoAdChannel.getAidEnc returns this
     * value as it is.
     */
    String channelInfo = "";
    public void initSDK(SDKParams params) {
        try {
            // Failures reading Vivo_AppID or requesting channel info are printed and ignored,
            // leaving appID unset for pay.
            appID = params.getString("Vivo_AppID");
            VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
                @Override
                public void onReadResult(String channelInfo) {
                    ViVoSDK.this.channelInfo = channelInfo;
                }
            });
        }catch (Exception mE) {
            mE.printStackTrace();
        }
    }
    public static final String KEY_SWITCH_ACCOUNT = "switchAccount";
    public static final String KEY_LOGIN_RESULT = "LoginResult";
    public static final int REQ_CODE_LOGIN = 1000;
    public static final int REQ_CODE_SWITCH = 1001;
    public static final int REQ_CODE_PAY = 1002;
    /**
     * Blocks repeated login calls while one is pending; the account callbacks and logout clear it.
     */
    private boolean isLogining = false;
    // 退出登陆
    public void logout() {
        isLogining = false;
        OnlySDK.getInstance().onLogout();
    }

    public void initOnCreate() {
        // 向 VIVO 注册隐私协议
        VivoUnionSDK.onPrivacyAgreed(OnlySDK.getInstance().getApplication());
        // Login, logout and cancel all clear isLogining so login can be called again; on success
        // the uid is passed as the openid of the JSON result.
        VivoUnionSDK.registerAccountCallback(OnlySDK.getInstance().getContext(), new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String username, String uid, String token) {
                isLogining = false;
                Log.d("OnlySDK", "vivo VivoAccountLogin."); 
                OnlySDK.getInstance().onLoginResult(encodeLoginResult(uid, username, token));

            }

            @Override
            public void onVivoAccountLogout(int i) {
                isLogining = false;
                OnlySDK.getInstance().onLogout();
            }

            @Override
            public void onVivoAccountLoginCancel() {
                isLogining = false;
                Log.d("OnlySDK", "login canceled."); 
                OnlySDK.getInstance().onResult(5, "login canceled");
            }
        });
        
        isLogining = false;
        // Init success is reported right after registering the account callback, without waiting
        // for an answer from the union SDK. The result codes used in this class are 1 for init, 5
        // for cancelled login, 10 for pay success and 11 for pay failure.
        OnlySDK.getInstance().onResult(1, "init success");
        // Each order the union SDK hands over here is checked through checkMissOrderStatus.
        VivoUnionSDK.registerMissOrderEventHandler(OnlySDK.getInstance().getApplication(), new MissOrderEventHandler() {
            @Override
            public void process(List<OrderResultInfo> list) {
                for (OrderResultInfo orderResultInfo : list) {
                    if (orderResultInfo == null) {
                        return;
                    } else {
                        checkMissOrderStatus(orderResultInfo);
                    }
                }
            }
        });
    }

    public void login(){
        if (!isLogining) {
            Log.d("OnlySDK", "vivo login.");
            isLogining = true;
            // 登陆前调用隐私方法
            VivoUnionSDK.onPrivacyAgreed(OnlySDK.getInstance().getContext());
            VivoUnionSDK.login(OnlySDK.getInstance().getContext());
        }

    }
    
    private String openID;
    /**
     * Stores openid for pay and builds JSON with openid, name and token keys; a JSON error is
     * printed and the partial object is still returned.
     */
    private String encodeLoginResult(String openid, String name, String token) {
        openID = openid;
        JSONObject loginData = new JSONObject();
        try {
            loginData.put("openid", openid);
            loginData.put("name", name);
            loginData.put("token", token);
        } catch (JSONException mE) {
            mE.printStackTrace();
        }
        return loginData.toString();
    }

    /**
     * 上报角色信息
     */
    public void submitExtraData(UserExtraData data) {
        // The server id is turned into a string; the other role fields pass through unchanged.
        VivoRoleInfo vivoRoleInfo = new VivoRoleInfo(data.getRoleID(), data.getRoleLevel(), data.getRoleName(), data.getServerID()+"", data.getServerName());
        VivoUnionSDK.reportRoleInfo(vivoRoleInfo);
    }

    // 退出
    public void sdkExit() {
        VivoUnionSDK.exit(OnlySDK.getInstance().getContext(),new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                // Confirming exit finishes the current activity and then ends the process with
                // status 0; cancelling does nothing.
                OnlySDK.getInstance().getContext().finish();
                System.exit(0);
            }

            @Override
            public void onExitCancel() {
            }
        });
    }

    public void pay(final PayParams params) {
        try {
            Log.e("OnlySDK", "The pay extension is " + params.getExtension());
            // The extension must be JSON; its accessKey value becomes the order signature, and a
            // parse error ends in the catch with result 11.
            JSONObject jsonObject = new JSONObject(params.getExtension());
            String vivoSignature = jsonObject.optString("accessKey");
           
            // appID comes from initSDK and openID from the last login, so both must have happened
            // for the order to carry them.
            VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
            .setAppId(appID)
            .setCpOrderNo(params.getOrderID())
            .setNotifyUrl(params.getPayNotifyUrl())
            .setOrderAmount(String.valueOf(params.getPrice()))
            .setProductDesc(params.getProductDesc())
            .setProductName(params.getProductName())
            .setVivoSignature(vivoSignature)
            .setExtUid(openID)
            .build();
          
          VivoUnionSDK.payV2(OnlySDK.getInstance().getContext(), vivoPayInfo, new VivoPayCallback() {
                    @Override
                    public void onVivoPayResult(final int resultCode, final OrderResultInfo orderResultInfo) {
                        Log.e("OnlySDK", "Code = " + resultCode + "  msg=" + orderResultInfo.toString());
                        // Only result code 0 is reported to OnlySDK, and other codes are just
                        // logged. On success the order is rechecked after 3000 ms on a Timer
                        // thread, which ends once that check has run.
                        if (resultCode == 0) {
                            OnlySDK.getInstance().onResult(10,"pay success");
                          
                            //延迟3秒查询订单状态
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    checkMissOrderStatus(orderResultInfo);
                                }
                            }, 3000);
                        }
                
                 }
         
        });
      
        
        } catch (Exception e) {
            e.printStackTrace();
            OnlySDK.getInstance().onResult(11, "pay failed. exception:" + e.getMessage());
        }
    }
    
    /**
     * Asks OnlySDK for the state of one order by the vivo transNo and the game order number; when
     * the order is finished, the outer transNo is reported complete to the union SDK.
     */
    static void checkMissOrderStatus(OrderResultInfo orderResultInfo) {
        try {
            String transNo = orderResultInfo.getTransNo(); // vivo 方订单id
            String cpOrderNo = orderResultInfo.getCpOrderNumber(); // 游戏厂商方订单id
            String logStr = "vivo sdk要求补单：transNo：" + transNo + ", cpOrderNumber:" + cpOrderNo;
            com.zallazo.sdk.log.Log.d("OnlySDK", logStr);
         
            OnlySDK.getInstance().getMissOrderStatus(transNo, cpOrderNo, new IMissOrderStatus() {
                @Override
                public void onResult(String transNo2, String cpOrderNumber, boolean order_status) {
                    try {
                        String logStr = "补单接口回调：transNo：" + transNo2 + ", cpOrderNumber:" + cpOrderNumber + ", finished" + order_status;
                        com.zallazo.sdk.log.Log.d("OnlySDK", logStr);
                        if (order_status) {
                            ArrayList<String> arrayList = new ArrayList<>();
                            arrayList.add(transNo);
                            VivoUnionSDK.reportOrderComplete(arrayList);
                        }
                    } catch (Exception e) {
                        // Errors inside the status callback are rethrown unchecked, while errors
                        // setting up the query are logged as warnings.
                        throw new RuntimeException(e);
                    }
                }
            });
        } catch (Exception e) {
            com.zallazo.sdk.log.Log.w("OnlySDK", Log.getStackTraceString(e));
        }
    }
}
