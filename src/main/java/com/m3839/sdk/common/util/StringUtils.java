/*
 * A string check that treats null and "" alike as empty.
 */
package com.m3839.sdk.common.util;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
