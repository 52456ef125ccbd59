/*
 * Drives the vivo channel under Robolectric: setUp gives OnlySDK a recording Game and runs
 * ViVoSDK's init, then each test checks what reached the game, what was logged by tag, or what was
 * broadcast. Answers posted to the main looper run only inside idle(), so a check made before any
 * idle() shows that a step answered synchronously.
 */
package com.zallazo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.vivo.push.PushClient;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.zallazo.sdk.plugin.OnlyOaid;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class VivoChannelTest {
    /** The game's part: records what the SDK tells it and answers order states with finished. */
    static class Game implements IOnlySDKListener {
        /**
         * Results, login JSON and logouts in arrival order; index 0 is setUp's init result.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Blocking, so a test can wait with a timeout for a question not yet asked.
         */
        final BlockingQueue<String> asked = new LinkedBlockingQueue<>();
        volatile boolean finished;

        public void onResult(int code, String msg) {
            events.add(code + " " + msg);
        }

        public void onLoginResult(String result) {
            events.add(result);
        }

        public void onLogout() {
            events.add("logout");
        }

        /**
         * Records transNo and cpOrderNo joined by a space, then answers at once with finished.
         */
        public void getMissOrderStatus(String transNo, String cpOrderNo, IMissOrderStatus callback) {
            asked.add(transNo + " " + cpOrderNo);
            callback.onResult(transNo, cpOrderNo, finished);
        }
    }

    private final Game game = new Game();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Expected back later as appId=app-7 in payment and appKey=key-3, channelId=sub-5 in
        // tracking.
        SDKParams params = new SDKParams(Map.of("Vivo_AppID", "app-7", "ad_log_ti_appKey", "key-3", "sub_channel", "sub-5"));
        // OnlySDK needs the listener first, so init's result reaches game.events.
        OnlySDK.getInstance().init(activity, params, game);
        ViVoSDK.getInstance().initSDK(params);
        ViVoSDK.getInstance().initOnCreate();
        idle();
    }

    private static void idle() {
        // Runs main-looper tasks until none is left; without it no posted answer reaches its
        // callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String logs(String tag) {
        // Joins in logged order, so one string checks the entries and their order.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    /**
     * Reads the login JSON as the last event after idle().
     */
    private String login() throws Exception {
        ViVoSDK.getInstance().login();
        idle();
        return new JSONObject(game.events.get(game.events.size() - 1)).getString("openid");
    }

    private PayParams order(String orderId, String extension) {
        PayParams params = new PayParams();
        params.setOrderID(orderId);
        params.setProductName("gems");
        params.setProductDesc("60 gems");
        params.setPrice(600);
        params.setPayNotifyUrl("https://game.test/notify");
        params.setExtension(extension);
        return params;
    }

    @Test
    public void channelInfoComesBackFromTheUnionSdk() {
        VivoAdChannel channel = new VivoAdChannel();
        assertFalse(channel.getAidEnc().isEmpty());
        assertNull(channel.getAid());
        assertTrue(channel.isSupportMethod("getAidEnc"));
    }

    @Test
    public void initTellsTheGame() {
        assertEquals(List.of("1 init success"), game.events);
    }

    @Test
    public void loginAnswersOnceWhilePending() throws Exception {
        // Both calls precede the looper run; two events, init and one login, show the pending
        // second call answers nothing.
        ViVoSDK.getInstance().login();
        ViVoSDK.getInstance().login();
        idle();
        assertEquals(2, game.events.size());
        JSONObject result = new JSONObject(game.events.get(1));
        assertFalse(result.getString("openid").isEmpty());
        assertFalse(result.getString("name").isEmpty());
        assertFalse(result.getString("token").isEmpty());
    }

    @Test
    public void logoutLetsLoginAgain() {
        ViVoSDK.getInstance().login();
        // logout reaches the game at once, at index 1, while both logins wait for idle(), giving 4
        // events.
        ViVoSDK.getInstance().logout();
        ViVoSDK.getInstance().login();
        idle();
        assertEquals("logout", game.events.get(1));
        assertEquals(4, game.events.size());
    }

    @Test
    public void roleIsReported() {
        UserExtraData data = new UserExtraData();
        data.setRoleID("r1");
        data.setRoleLevel("12");
        data.setRoleName("Hero");
        data.setServerID(3);
        data.setServerName("S3");
        // Logged synchronously; serverID 3 appears as serverId=3.
        ViVoSDK.getInstance().submitExtraData(data);
        assertEquals("reportRoleInfo roleId=r1 roleLevel=12 roleName=Hero serverId=3 serverName=S3", logs("VivoUnionSDK"));
    }

    @Test
    public void unpaidOrderIsSentAndOnlyLogged() throws Exception {
        String openid = login();
        // accessKey becomes vivoSignature and extUid the login openid; price 600 stays
        // orderAmount=600.
        ViVoSDK.getInstance().pay(order("o-1", "{\"accessKey\":\"sig-9\"}"));
        idle();
        assertEquals("payV2 appId=app-7 cpOrderNo=o-1 notifyUrl=https://game.test/notify orderAmount=600 productDesc=60 gems"
                + " productName=gems vivoSignature=sig-9 extUid=" + openid, logs("VivoUnionSDK"));
        // payV2 answers -1 while paid is false, and no event follows init and login.
        assertEquals(2, game.events.size());
    }

    @Test
    public void payExtensionThatIsNotJsonFails() {
        // sig-9 is not JSON; code 11 is expected at index 1 before any idle().
        ViVoSDK.getInstance().pay(order("o-2", "sig-9"));
        assertTrue(game.events.get(1).startsWith("11 pay failed. exception:"));
    }

    @Test
    public void paidOrderIsCheckedThenMissedOrderCompletedWhenFinished() throws Exception {
        // payV2 captures paid when called, so its answer posted for idle() is still paid after the
        // reset.
        VivoUnionSDK.paid = true;
        try {
            ViVoSDK.getInstance().pay(order("o-3", "{}"));
        } finally {
            VivoUnionSDK.paid = false;
        }
        idle();
        assertEquals("10 pay success", game.events.get(1));
        // ask is transNo and cpOrderNo; with finished false nothing is reported and the order
        // stays unfinished in VivoUnionSDK.
        String ask = game.asked.poll(5, TimeUnit.SECONDS);
        assertTrue(ask.endsWith(" o-3"));
        assertFalse(logs("VivoUnionSDK").contains("reportOrderComplete"));

        game.finished = true;
        // A second initOnCreate is expected to ask again and, now finished, report the order by
        // transNo.
        ViVoSDK.getInstance().initOnCreate();
        idle();
        assertEquals(ask, game.asked.poll());
        // The first part of ask is the transNo; the list logs as [transNo].
        assertTrue(logs("VivoUnionSDK").endsWith("reportOrderComplete [" + ask.split(" ")[0] + "]"));
    }

    @Test
    public void exitConfirmFinishesAndEndsTheProcess() {
        int[] status = {-1};
        SecurityManager old = System.getSecurityManager();
        // checkExit records the exit status and throws so the JVM keeps running; the empty
        // checkPermission lets the manager be set and restored.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            ViVoSDK.getInstance().sdkExit();
            idle();
        } catch (RuntimeException expected) {
        } finally {
            System.setSecurityManager(old);
        }
        // status stays -1 unless exit ran, so 0 shows exit(0).
        assertEquals(0, status[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trackingStartsOnceWithTheOaidAndSendsEvents() {
        // The OAID the tracker reads is stored only after idle().
        OaidSDK.getInstance().init(activity);
        idle();
        AdTrackingIoImpl tracking = new AdTrackingIoImpl();
        tracking.init();
        // A second init logs nothing.
        tracking.init();
        tracking.register("u1", "phone", true, "c", false);
        // isNewUser true logs register, false logs login.
        tracking.register("u1", "phone", false, "c", false);
        tracking.purchase("p", "gems", "gem", 60, "Game", "u1", true, 648, "o-4", false);
        // Only the paid purchase logs; 648 becomes amount 6.48, and createOrder's 600 becomes 6.0
        // CNY.
        tracking.purchase("p", "gems", "gem", 60, "Game", "u1", false, 648, "o-5", false);
        tracking.createOrder("o-6", 600);
        tracking.setOnDestroy();
        assertEquals("init appKey=key-3 channelId=sub-5 oaid=" + OaidSDK.oaid + "\n"
                + "register userId=u1\n"
                + "login userId=u1\n"
                + "payment orderId=o-4 gameName=Game userId=u1 amount=6.48\n"
                + "order orderId=o-6 currency=CNY amount=6.0\n"
                + "exit", logs("Tracking"));
    }

    @Test
    public void blankOrZeroOaidGoesToTheTrackerAsNull() {
        for (String oaid : new String[]{"", "00000000-0000-0000-0000-000000000000"}) {
            // commit writes before the new AdTrackingIoImpl reads; a fresh instance each time
            // because one instance inits once.
            activity.getSharedPreferences("oaid", 0).edit().putString(OaidSDK.OAID, oaid).commit();
            new AdTrackingIoImpl().init();
        }
        assertEquals("init appKey=key-3 channelId=sub-5 oaid=null\ninit appKey=key-3 channelId=sub-5 oaid=null", logs("Tracking"));
    }

    @Test
    public void pushRegistersAndStops() {
        VivoPushImpl push = new VivoPushImpl();
        List<String> registered = new ArrayList<>();
        // After idle() the listener hears channel vivo with PushClient's regId, once.
        push.startPush((channel, regId) -> registered.add(channel + " " + regId));
        idle();
        String regId = PushClient.getInstance(activity).getRegId();
        assertNotNull(regId);
        assertEquals(List.of("vivo " + regId), registered);
        // stopPush clears the regId without idle(); isSupportMethod is true for stopPush, false
        // for addTags.
        push.stopPush();
        assertNull(PushClient.getInstance(activity).getRegId());
        assertTrue(push.isSupportMethod("stopPush"));
        assertFalse(push.isSupportMethod("addTags"));
    }

    @Test
    public void pushReceiverGetsTheRegistrationId() {
        // A null listener is tolerated, and the broadcast carries the same regId to the app's
        // receiver.
        new VivoPushImpl().startPush(null);
        idle();
        assertEquals("onReceiveRegId " + PushClient.getInstance(activity).getRegId(), logs("OpenClientPushMessageReceiver"));
    }

    @Test
    public void oaidIsStoredAndBroadcast() {
        // OnlyOaid reads back, from the oaid preferences, the same value the broadcast carries.
        OaidSDK.getInstance().init(activity);
        idle();
        Intent sent = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(OaidSDK.OAID_ACTION, sent.getAction());
        assertFalse(OaidSDK.oaid.isEmpty());
        assertEquals(OaidSDK.oaid, sent.getStringExtra(OaidSDK.OAID));
        assertEquals(OaidSDK.oaid, OnlyOaid.getInstance().getOaid());
    }

    @Test
    public void msaCodeOtherThanAsyncIsBroadcast() {
        // Broadcast at once, with 1008612 unchanged under MSG_CODE and a message under MSG.
        OaidSDK.getMSAStr(activity, 1008612);
        Intent sent = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(OaidSDK.OAID_CODE_ACTION, sent.getAction());
        assertEquals(1008612, sent.getIntExtra(OaidSDK.MSG_CODE, 0));
        assertNotNull(sent.getStringExtra(OaidSDK.MSG));
    }
}
