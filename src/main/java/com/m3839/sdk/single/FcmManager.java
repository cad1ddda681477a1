/*
 * Runs the single-player anti-addiction start-up from one singleton held in InstanceHolder. start
 * records the activity, param and listener, checks that the hykb_anti.ini asset exists, and asks
 * the presenter for the policy. The presenter then calls back handleLoginPolicy or
 * showErrorDialog, and handleLoginPolicy may show the policy dialog before it starts the login
 * SDK. Init and login results become listener codes. The fields activity, param, policy and
 * policyDialog are shared with LoginResultListener, so start must run before any other method.
 */
package com.m3839.sdk.single;

import android.app.Activity;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.bean.ErrorBean;
import com.m3839.sdk.common.dialog.NetworkBadDialog;
import com.m3839.sdk.common.enumerate.AntiEnvEnum;
import com.m3839.sdk.common.util.AssetsUtils;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.PreferencesUtils;
import com.m3839.sdk.common.util.ToastUtil;
import com.m3839.sdk.login.HykbLogin;
import com.m3839.sdk.login.bean.HykbUser;
import com.m3839.sdk.login.listener.HykbInitListener;
import com.m3839.sdk.single.ui.ConfigErrorDialogFragment;
import com.m3839.sdk.single.ui.FcmLoginPolicyDialogFragment;

/**
 * 防沉迷管理
 */

public final class FcmManager implements FcmView {

    public Activity activity;
    public UnionFcmParam param;
    public FcmPolicy policy;
    public UnionFcmListener listener;
    public FcmLoginPolicyDialogFragment policyDialog;
    public final AntiInitPresenter presenter = new AntiInitPresenter(this);
    public NetworkBadDialog networkBadDialog;

    public static final class InstanceHolder {
        public static final FcmManager instance = new FcmManager();
    }

    public UnionFcmUser getLoginUser() {
        HykbUser user = HykbLogin.getUser();
        UnionFcmUser loginUser = null;
        if (user != null) {
            loginUser = new UnionFcmUser(user.getUserId(), user.getNick(), user.getType(),
                    user.getAccessToken());
        }

        return loginUser;
    }

    /**
     * 初始化防沉迷SDK
     *
     * @param activity  主activity
     * @param param     参数
     * @param listener  初始化结果回调
     */
    public void start(Activity activity, UnionFcmParam param, UnionFcmListener listener) {
        this.activity = activity;
        this.param = param;
        this.listener = listener;

        CommonMananger.getInstance().setGameId(param.getGameId());
        CommonMananger.getInstance().setContext(activity.getApplicationContext());

        // When the asset is missing, the user only sees a toast: the presenter is never called and
        // the listener gets no result.
        if (!AssetsUtils.hasConfig(activity, "hykb_anti.ini")) {
            ToastUtil.showToast("找不到该功能的配置文件，请查看SDK的接入文档");
            return;
        }

        presenter.loadAntiInit(param.getGameId());
    }

    //防沉迷配置加载成功
    public void handleLoginPolicy(FcmPolicy policy) {
        this.policy = policy;

        // A validity of zero or less skips the cache check entirely and always shows the policy
        // dialog.
        if (policy.getValidity() > 0) {
            long firstTime = PreferencesUtils.getFirstTime(activity);
            // validity is multiplied by 86400, and the check below multiplies by 1000 to compare
            // with currentTimeMillis, so firstTime and expireTime are in seconds. For example,
            // firstTime 1000 with validity 7 gives 1000 + 7×86400 = 605800.
            long expireTime = firstTime + policy.getValidity() * 24L * 3600L;
            long currentTime = System.currentTimeMillis();

            String[] info = PreferencesUtils
                    .getUserState(activity).split("\\|");
            LogUtils.i("m3839", "info = " + info + ", expireTime = " + expireTime
                    + ",currentTime = " + currentTime + ", firstTime = " + firstTime);
            // The cached start counts only while now lies strictly between firstTime and
            // expireTime. In that window, a stored user whose real-name status is not 3 skips the
            // dialog and goes straight to the login SDK, while status 3 still falls through to the
            // dialog. Outside the window the cache is cleared.
            if (firstTime > 0 && expireTime * 1000 > currentTime && firstTime * 1000 < currentTime) {
                if (info.length > 0) {
                    if (PreferencesUtils.getRealNameStatus(activity, info[0]) != 3){
                        initLoginSdk();
                        return;
                    }
                }
            } else {
                PreferencesUtils.clearCache(activity);
            }
        }

        policyDialog = FcmLoginPolicyDialogFragment.newInstance(policy.getContent());
        policyDialog.show(activity.getFragmentManager(), "com.fcm.sdk:login.policy");
        initLoginSdk();
    }

    public void showErrorDialog(int code) {
        // Code 1101 gets the config error dialog. Any other code reuses one lazily created
        // NetworkBadDialog whose confirm button is wired to NetworkBadConfirmListener.
        if (code == 1101) {
            new ConfigErrorDialogFragment().show(activity.getFragmentManager(),
                    "com.fcm.sdk:config.error");
        } else {
            if (networkBadDialog == null) {
                networkBadDialog = new NetworkBadDialog();
                networkBadDialog.setOnConfirmClickListener(new NetworkBadConfirmListener(this));
            }

            networkBadDialog.show(activity, code);
        }
    }

    public void initLoginSdk() {
        CommonMananger.getInstance().setAntiEnvEnum(AntiEnvEnum.SINGLE);
        HykbLogin.initSdk(activity, param.getGameId(), param.getOrientation(),
                new HykbInitListener() {
                    @Override
                    public void onInitError(int code, String msg) {
                        // Codes 1102 and 2005 are both reported as 2005 "Exit Game", 2006 starts
                        // an interactive login, and any other error is passed through unchanged.
                        if (1102 == code
                                || 2005 == code) {
                            notifyResult(2005, "Exit Game");
                        } else if (2006 == code) {
                            login(FcmManager.this);
                        } else {
                            notifyResult(code, msg);
                        }
                    }

                    @Override
                    public void onInitSuccess(HykbUser user) {
                        // A null user means nobody is signed in yet, so the login flow starts. A
                        // signed-in user is reported as 100, which UnionFcmSDK.init treats as
                        // success.
                        if (user == null) {
                            login(FcmManager.this);
                        } else {
                            notifyResult(100, "Login Success");
                            if (policyDialog != null) {
                                policyDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onSwitchUser(boolean didLogout, int i, HykbUser hykbUser) {
                        // A user switch always reports 100; the policy dialog is dismissed only
                        // when the switch logged the previous user out.
                        if (didLogout && policyDialog != null) {
                            policyDialog.dismiss();
                        }

                        notifyResult(100, "Login Success");
                    }
                });
    }

    /**
     * The result goes to LoginResultListener, which reads and replaces this manager's policy
     * dialog and calls its listener directly.
     */
    public static void login(final FcmManager view) {

        HykbLogin.login(view.activity, new LoginResultListener(view));
    }

    public boolean isFinishing() {
        return false;
    }

    public void showNetworkBadDialog(ErrorBean errorBean) {
    }

    /**
     * Results are dropped when start has not yet set a listener.
     */
    public void notifyResult(int code, String msg) {
        if (listener != null) {
            listener.onFcm(code, msg);
        }
    }

    public void setDebugMode(boolean mode) {
        LogUtils.setDebug(mode);
    }

    public void releaseLoginSdk() {
        HykbLogin.releaseSDK();
    }
}
