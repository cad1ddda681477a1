/*
 * Keeps the SDK's process-wide state in one eagerly created instance: the game id, the application
 * Context and the anti-addiction environment. PreferencesUtils and ToastUtil read the Context from
 * here, so setContext must run before either is used.
 */
package com.m3839.sdk.common;

import android.content.Context;

import com.m3839.sdk.common.enumerate.AntiEnvEnum;

/**
 * SDK 公共状态：游戏 ID、应用 Context、防沉迷环境
 */
public final class CommonMananger {

    private static final CommonMananger INSTANCE = new CommonMananger();

    private String gameId;
    private Context context;
    private AntiEnvEnum antiEnvEnum;

    private CommonMananger() {
    }

    public static CommonMananger getInstance() {
        return INSTANCE;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAntiEnvEnum(AntiEnvEnum antiEnvEnum) {
        this.antiEnvEnum = antiEnvEnum;
    }
}
