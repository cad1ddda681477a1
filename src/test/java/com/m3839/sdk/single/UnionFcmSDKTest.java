/*
 * Drives the SDK end to end under Robolectric. Each test starts an activity and calls init through
 * HykbSdkHelper or UnionFcmSDK. It then runs the main looper until dialogs show or the listener
 * reports, and asserts on dialog texts, logs, preferences and the game ids the config server
 * received. One server serves all tests. release resets the SDK, login settings, preferences and
 * dialogs after each test, and tests with several phases also call it between phases. Outcomes are
 * recorded as "succeed" or "code msg".
 */
package com.m3839.sdk.single;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cocos.elfadventure.HykbSdkHelper;
import com.m3839.sdk.common.http.loader.HttpLoader;
import com.m3839.sdk.common.util.PreferencesUtils;
import com.m3839.sdk.login.HykbLogin;
import com.m3839.sdk.stub.AntiConfigServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The SDK's jobs through HykbSdkHelper and UnionFcmSDK, against the config server and login
 * stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class UnionFcmSDKTest {

    /** Part of game 10001's notice in stubs/games.tsv. */
    private static final String NOTICE = "请先登录并完成实名认证";
    /**
     * One day in seconds (86400), the unit KEY_FIRST_TIME is stored in.
     */
    private static final long DAY = 24 * 3600;

    /**
     * Static, so every test shares one server and its running list of requested game ids.
     */
    private static AntiConfigServer server;

    private final List<String> results = new ArrayList<>();
    private Activity activity;

    /** Without the config asset. */
    public static class NoAssetsActivity extends Activity {
        @Override
        public AssetManager getAssets() {
            return new AssetManager();
        }
    }

    /** Whose package holds no hykb_game_id. */
    public static class OtherPackageActivity extends Activity {
        @Override
        public String getPackageName() {
            return "com.example.none";
        }
    }

    @Before
    public void startServer() throws IOException {
        // Started only once, so request counts are always compared with a count read earlier in
        // the same test.
        if (server == null) {
            server = new AntiConfigServer(new File("stubs/games.tsv"), 0);
            System.setProperty("hykb.api.host", server.host());
        }
    }

    @After
    public void release() {
        // Clears the started flag and the user, so the next init is not ignored.
        UnionFcmSDK.releaseSDK();
        // These login settings are static and would otherwise carry over into the next test.
        HykbLogin.initErrorCode = 0;
        HykbLogin.loginFailureCode = 0;
        // commit rather than apply, so the clear is written before the next test reads.
        preferences().edit().clear().commit();
        // Forgets this test's dialogs, so showing and getShownDialogs see only the next test's
        // dialogs.
        ShadowDialog.reset();
        results.clear();
    }

    @Test
    public void helperInitShowsTheNoticeThenLogsIn() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        HykbSdkHelper.init(activity);
        // The notice shows first, and the request carried game 10001, which the helper supplies
        // itself.
        runUntil(() -> !showing().isEmpty());
        assertEquals("10001", last(server.gameIds));
        assertTrue(texts(), texts().contains(NOTICE));

        // After the notice the login completes, the helper logs the user and no dialog stays up.
        runUntil(() -> !ShadowLog.getLogsForTag("HykbFcm").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("HykbFcm").get(0).msg.contains("UnionFcm init succeed: UnionFcmUser{userId='10086'"));
        assertTrue(showing().isEmpty());
        assertTrue(UnionFcmSDK.getUser().toString().contains("10086"));

        // onDestroy releases the SDK, which clears the started flag and the user.
        HykbSdkHelper.onDestroy(activity);
        assertFalse(SdkState.isStarted());
        assertNull(UnionFcmSDK.getUser());
    }

    @Test
    public void helperWithoutGameIdSkipsTheSdk() {
        // For this package the helper finds no game id, logs that it is skipping and never starts
        // the SDK.
        activity = Robolectric.buildActivity(OtherPackageActivity.class).setup().get();
        HykbSdkHelper.init(activity);
        assertEquals("PROP_HYKB_GAME_ID 未配置，跳过单机防沉迷 SDK 初始化",
                ShadowLog.getLogsForTag("HykbFcm").get(0).msg);
        assertFalse(SdkState.isStarted());
    }

    @Test
    public void unknownGameShowsConfigErrorWhoseButtonEndsTheApp() {
        // The server does not know 99999, which leads to the config error dialog.
        init("99999");
        runUntil(() -> !showing().isEmpty());
        assertEquals("接入提示\n防沉迷sdk接入流程有异常（未在开发者平台申请开通平台防沉迷服务），请检查确认。\n退出游戏", texts());

        // Its only button finishes the activity and kills the own process.
        showing().get(0).findViewById(R.id.dlg_btn_negative).performClick();
        runUntil(() -> showing().isEmpty());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void networkFailureReplaysTheCacheElseShowsTheCodeAndRetries() throws IOException {
        // The model belongs to FcmManager's single instance, which outlives the test, so the
        // working loader is kept here and restored in finally.
        AntiInitModel model = FcmManager.InstanceHolder.instance.presenter.model;
        HttpLoader reachable = model.loader;
        HttpLoader unreachable;
        // A port bound and then freed, so connecting fails without any HTTP answer.
        try (ServerSocket closed = new ServerSocket(0)) {
            unreachable = new HttpLoader("http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        // Answers 200 with an HTML page instead of a config reply.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] page = "<html>Bad Gateway</html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        try {
            // A 200 answer that is not a valid config reply still ends in the network dialog with
            // NETWORK_ERROR.
            model.loader = new HttpLoader("http://127.0.0.1:" + gateway.getAddress().getPort() + "/");
            init("10001");
            runUntil(() -> !showing().isEmpty());
            assertTrue(texts(), texts().contains("错误码：" + HttpLoader.NETWORK_ERROR));
            release();

            // With no answer but a cached reply, the cached notice is shown.
            model.loader = unreachable;
            cache("{\"code\":1000,\"data\":{\"contentNet\":\"cached notice\"}}");
            init("10001");
            runUntil(() -> !showing().isEmpty());
            assertTrue(texts(), texts().contains("cached notice"));
            release();

            // With no answer and an unreadable cache, the network dialog shows again.
            cache("not json");
            init("10001");
            runUntil(() -> !showing().isEmpty());
            assertTrue(texts(), texts().contains("错误码：" + HttpLoader.NETWORK_ERROR));
            release();

            // release cleared the cache, so no answer and no cache gives the network dialog; its
            // retry button then sends exactly one new request through the working loader, and the
            // notice appears.
            init("10001");
            runUntil(() -> !showing().isEmpty());
            assertTrue(texts(), texts().contains("错误码：" + HttpLoader.NETWORK_ERROR));
            int requests = server.gameIds.size();
            model.loader = reachable;
            ((AlertDialog) showing().get(0)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            runUntil(() -> texts().contains(NOTICE));
            assertEquals(requests + 1, server.gameIds.size());
        } finally {
            model.loader = reachable;
            gateway.stop(0);
        }
    }

    @Test
    public void wrongSignIsRefusedAndShownInTheNetworkDialog() {
        // The server refuses game 10002's sign with 1003, and that code shows in the network
        // dialog.
        init("10002");
        runUntil(() -> !showing().isEmpty());
        assertTrue(texts(), texts().contains("错误码：1003"));
    }

    @Test
    public void validityWindowSkipsTheDialogUnlessRealNameIsPending() {
        // In seconds, the same unit saveUserState stores.
        long now = System.currentTimeMillis() / 1000;
        // With debug on the skip path logs under m3839; with debug off in the next phase nothing
        // is logged.
        UnionFcmSDK.setDebug(true);
        // A login one day old falls inside the window, so init succeeds without any dialog.
        preferences().edit().putString(PreferencesUtils.KEY_USER_STATE, "10086|nick")
                .putLong(PreferencesUtils.KEY_FIRST_TIME, now - DAY).commit();
        init("10001");
        runUntil(() -> !results.isEmpty());
        assertEquals("succeed", results.get(0));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertFalse(ShadowLog.getLogsForTag("m3839").isEmpty());
        release();

        UnionFcmSDK.setDebug(false);
        // The login is just as old, but real-name status 3 for user 10086 still brings up the
        // notice.
        preferences().edit().putString(PreferencesUtils.KEY_USER_STATE, "10086|nick")
                .putLong(PreferencesUtils.KEY_FIRST_TIME, now - DAY)
                .putInt(PreferencesUtils.KEY_REAL_NAME_STATUS + "10086", 3).commit();
        ShadowLog.clear();
        init("10001");
        runUntil(() -> !showing().isEmpty());
        assertTrue(texts().contains(NOTICE));
        assertTrue(ShadowLog.getLogsForTag("m3839").isEmpty());
        release();

        // A login eight days old falls outside the window, so the login state is wiped and the
        // notice shows.
        preferences().edit().putString(PreferencesUtils.KEY_USER_STATE, "10086|nick")
                .putLong(PreferencesUtils.KEY_FIRST_TIME, now - 8 * DAY).commit();
        init("10001");
        runUntil(() -> !showing().isEmpty());
        assertEquals("", PreferencesUtils.getUserState(activity));
        assertTrue(texts().contains(NOTICE));
    }

    @Test
    public void loginResultsReachTheGame() {
        // With failure 2003 the notice stays up, and after twice the login screen time no second
        // dialog has been added.
        HykbLogin.loginFailureCode = 2003;
        init("10001");
        runUntil(() -> !showing().isEmpty());
        idleFor(2 * HykbLogin.LOGIN_SCREEN_MILLIS);
        assertEquals(1, showing().size());
        release();

        HykbLogin.loginFailureCode = 2003;
        init("10001");
        runUntil(() -> !showing().isEmpty());
        // With 2003 set, dismissing the notice brings up a second dialog, and only one is showing
        // at a time.
        showing().get(0).findViewById(R.id.tv_know).performClick();
        runUntil(() -> !showing().isEmpty() && ShadowDialog.getShownDialogs().size() == 2);
        assertEquals(1, showing().size());
        release();

        // Code 2001 reaches onFailed unchanged.
        HykbLogin.loginFailureCode = 2001;
        init("10001");
        runUntil(() -> !results.isEmpty());
        assertEquals("2001 login failed", results.get(0));
        release();

        // A login init error of 1102 reaches the game as "2005 Exit Game".
        HykbLogin.initErrorCode = 1102;
        init("10001");
        runUntil(() -> !results.isEmpty());
        assertEquals("2005 Exit Game", results.get(0));
        release();

        // Init error 2006 still ends in success.
        HykbLogin.initErrorCode = 2006;
        init("10001");
        runUntil(() -> !results.isEmpty());
        assertEquals("succeed", results.get(0));
    }

    @Test
    public void secondInitWhileStartedIsIgnoredUntilReleased() {
        // A second init while started sends no request and gives no second result, even after a
        // long wait.
        init("10001");
        runUntil(() -> !results.isEmpty());
        int requests = server.gameIds.size();
        init("10001");
        idleFor(4 * HykbLogin.LOGIN_SCREEN_MILLIS);
        assertEquals(requests, server.gameIds.size());
        assertEquals(1, results.size());

        // After release a new init runs in full: one more request and one more result.
        UnionFcmSDK.releaseSDK();
        init("10001");
        runUntil(() -> results.size() == 2);
        assertEquals(requests + 1, server.gameIds.size());
    }

    @Test
    public void missingConfigAssetShowsAToastAndSendsNothing() {
        int requests = server.gameIds.size();
        // Empty assets: the missing config file gives a toast and sends no request, and a null
        // listener is accepted on this path.
        activity = Robolectric.buildActivity(NoAssetsActivity.class).setup().get();
        UnionFcmSDK.init(activity, new UnionFcmParam.Builder().setGameId("10001").build(), null);
        assertEquals("找不到该功能的配置文件，请查看SDK的接入文档", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, server.gameIds.size());
    }

    @Test
    public void deprecatedInitSdkPassesCodesOnUnchanged() {
        // The older initSDK passes code 100 and its message through as they come.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnionFcmSDK.initSDK(activity, new UnionFcmParam.Builder().setGameId("10001").build(),
                (code, msg) -> results.add(code + " " + msg));
        runUntil(() -> !results.isEmpty());
        assertEquals("100 login success", results.get(0));
    }

    /**
     * Starts a fresh activity for each call and records every outcome in results.
     */
    private void init(String gameId) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnionFcmSDK.init(activity, new UnionFcmParam.Builder().setGameId(gameId).build(),
                new UnionV2FcmListener() {
                    @Override
                    public void onSucceed(UnionFcmUser user) {
                        results.add(user != null ? "succeed" : "succeed without user");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        results.add(code + " " + msg);
                    }
                });
    }

    /**
     * Seeds the cached config reply that the SDK shows when the server gives no answer.
     */
    private static void cache(String response) {
        preferences().edit().putString(PreferencesUtils.KEY_OFFLINE_ANTI_INIT, response).commit();
    }

    private static SharedPreferences preferences() {
        // The same file PreferencesUtils uses; mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesUtils.NAME, 0);
    }

    /** Runs the main looper, taking in the answers of the HTTP thread, until done or 10 s pass. */
    private static void runUntil(BooleanSupplier done) {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // A 10 s limit in all.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            // poll blocks up to 50 ms for posts from the HTTP thread; idleFor runs tasks due in
            // the next 100 ms of fake time.
            looper.poll(50);
            looper.idleFor(Duration.ofMillis(100));
        }
        // Fails loudly, so a stuck flow cannot pass quietly.
        assertTrue("the flow did not settle", done.getAsBoolean());
        // Runs what is already queued, so follow-up tasks of the last step finish before the
        // assertions.
        looper.idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<Dialog> showing() {
        // getShownDialogs also keeps dismissed dialogs, so this keeps only the ones still up.
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    /** The texts of the showing dialogs, a line each. */
    private static String texts() {
        StringBuilder texts = new StringBuilder();
        for (Dialog dialog : showing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        // trim drops the trailing newline, so an exact assertEquals on the text works.
        return texts.toString().trim();
    }

    private static void collect(View view, StringBuilder texts) {
        // Button extends TextView, so button labels are included, as the config error assertion
        // shows.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static String last(List<String> list) {
        // The latest entry; throws on an empty list.
        return list.get(list.size() - 1);
    }
}
