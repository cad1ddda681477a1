/*
 * Immutable record of a logged-in user.
 */
package com.m3839.sdk.single;

/**
 * 登录用户信息
 */
public final class UnionFcmUser {

    private final String userId;
    private final String nick;
    private final int type;
    private final String accessToken;

    public UnionFcmUser(String userId, String nick, int type, String accessToken) {
        this.userId = userId;
        this.nick = nick;
        this.type = type;
        this.accessToken = accessToken;
    }

    @Override
    public String toString() {
        // Gives e.g. UnionFcmUser{userId='10086', nick='n', type=1, accessToken='t'}; the tests
        // match on the userId part.
        return "UnionFcmUser{userId='" + userId + "', nick='" + nick + "', type=" + type
                + ", accessToken='" + accessToken + "'}";
    }
}
